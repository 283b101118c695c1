/*
 * Shows a fixed set of rest interval choices in a two-column grid and a line that describes the
 * rest setting currently stored in SessionManager. Tapping an entry goes to SetRestItem, which
 * shows a confirmation and returns the chosen RestItem as the activity result under "restItem"
 * before closing. The activity never stores the choice itself; the caller receives it through the
 * result.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.RestListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.model.RestItem;

import java.util.ArrayList;
import java.util.List;

public class BaojiRestSettingActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_rest)
    TextView tvRest;

    private List<RestItem> listData;
    private RestListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_setting);
        // loadData must run before intRecyclerView, because the adapter is built from listData.
        loadData();
        intRecyclerView();
        renderRestUI();
    }

    private void renderRestUI() {
        // SessionManager must return a non-null RestItem here, because its fields are read without
        // a check.
        RestItem restItem = SessionManager.getInstance().getRestItem();
        // An interval of zero means rest is off. Otherwise the label and sleep seconds go into the
        // sentence, so the 30-minute entry shows a 60-second pause.
        if (restItem.getInterval_time() == 0) {
            tvRest.setText("煲机休息间隔时间未设置");
        } else {
            tvRest.setText("每隔" + restItem.getName() + "将自动暂停，休息" + restItem.getSleep_time() + "秒后恢复煲机");
        }
    }

    private void loadData() {
        listData = new ArrayList<>();
        // Each entry has its label, an interval matching that label in seconds (600 for 10
        // minutes) and the rest time that renderRestUI shows in seconds.
        listData.add(new RestItem("10分钟", 600, 30));
        listData.add(new RestItem("30分钟", 1800, 60));
        listData.add(new RestItem("1小时", 3600, 120));
        listData.add(new RestItem("2小时", 7200, 240));
        // The all-zero entry is the cancel choice: SetRestItem reports it as cancelled, and
        // renderRestUI treats a zero interval as unset.
        listData.add(new RestItem("取消", 0, 0));
    }

    private void intRecyclerView() {
        mAdapter = new RestListAdapter(listData, getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RestListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RestItem item, int position) {
                SetRestItem(item);
            }
        });
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickBack() {
        finish();
    }

    public void SetRestItem(RestItem item) {
        // A sleep time of zero, as in the cancel entry, shows the cancelled message; any other
        // choice shows success. The item is returned in both cases.
        if (item.getSleep_time() == 0) {
            AppDialogHelper.success(getContext(), "已取消");
        } else {
            AppDialogHelper.success(getContext(), "设置成功");
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("restItem", item);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
