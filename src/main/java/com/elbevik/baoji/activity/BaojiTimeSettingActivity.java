/*
 * Lets the user pick a timer length from a grid of six options and returns the chosen duration, in
 * seconds, to the calling activity. onCreate turns each entry of timeList into a map under the key
 * "title" and hands the list to the adapter. A tap marks that position in the adapter, converts
 * the index to seconds and passes it to SetTime, which sets the result and closes the screen.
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
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.adapter.TimeGridListAdpater;
import com.elbevik.baoji.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaojiTimeSettingActivity extends BaseActivity {

    @BindView(R.id.grid_view)
    GridView mGridView;

    private AppConstant.VAdStatus mVadStatus = AppConstant.VAdStatus.UNLOAD;

    private TimeGridListAdpater mAdapter;
    /**
     * The order matters: the click handler turns an index into seconds, so index 0 must stay the
     * 30-minute entry and index i (i ≥ 1) must read i hours.
     */
    private String timeList[] = new String[]{
            "30分钟",
            "1小时",
            "2小时",
            "3小时",
            "4小时",
            "5小时",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoji_time_setting);
        List<Map<String, Object>> mFilterList = new ArrayList<>();
        // 初始化 list
        for (int i = 0; i < timeList.length; i++) {
            Map<String, Object> filter = new HashMap<>();
            filter.put("title", timeList[i]);
            mFilterList.add(filter);
        }

        mAdapter = new TimeGridListAdpater(mFilterList, getContext());
        // The adapter starts at -1, a position that matches no grid index.
        mAdapter.setmPosition(-1);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mAdapter.setmPosition(i);
                // The adapter is notified before SetTime finishes the activity.
                mAdapter.notifyDataSetChanged();
                // Index 0 is the only entry that is not a whole number of hours.
                if(0 == i){
                    SetTime(30* 60);
                }else{
                    // For example, tapping index 2 ("2小时") sends 2 * 60 * 60 = 7200 seconds.
                    SetTime(i *60 *60);
                }
            }
        });
    }

    // 退出 页面
    @OnClick(R.id.btn_nav_back)
    public void onClickBack() {
        finish();
    }

    /**
     * The caller reads the value from the "BAOJI_SETTING_TIME" extra of a RESULT_OK result. The
     * activity closes immediately, so one tap is one choice.
     */
    public void SetTime(int timer){
        Intent intent = new Intent();
        intent.putExtra("BAOJI_SETTING_TIME", timer);
        setResult(RESULT_OK, intent);
        finish();
    }
}
