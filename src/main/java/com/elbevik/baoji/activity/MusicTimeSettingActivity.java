/*
 * Lets the user pick an hour from a grid and returns it to the caller. The current choice arrives
 * in the time_hour extra and decides which cell is highlighted. Tapping a cell highlights it,
 * returns its position in time_hour with RESULT_OK, and closes the screen. Back closes the screen
 * without setting a result.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.TimeGridListAdpater;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.RelativeDateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicTimeSettingActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView mGridView;

    /**
     * The grid labels come from RelativeDateFormat; the result is a label's position in this
     * array, not its text.
     */
    private String[] timeList = RelativeDateFormat.getTimeList();
    private TimeGridListAdpater mAdapter;
    private int time_hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_time_setting);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; it is used directly as a grid position, so it
        // should fall within 0 to timeList.length - 1.
        time_hour = intent.getIntExtra("time_hour",0);
        // 数据源用来存放每个GridView item项目需要的数据
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        // Each cell's data is a map that holds its label under the key title.
        for(int i=0;i<timeList.length;i++){
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("title", timeList[i]);
            data_list.add(item);
        }

        mAdapter = new TimeGridListAdpater(data_list, getContext());
        mAdapter.setmPosition(time_hour);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The highlight moves to the tapped cell before setTime closes the screen.
                mAdapter.setmPosition(i);
                mAdapter.notifyDataSetChanged();
                setTime(i);
            }
        });
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickBack(){
        finish();
    }

    /**
     * hour is the tapped grid position; the caller gets it in the time_hour extra with RESULT_OK.
     */
    private void setTime(int hour){
        Intent intent= new Intent();
        intent.putExtra("time_hour",hour);
        setResult(RESULT_OK,intent);
        finish();
    }
}
