/*
 * Lists, in a vertical RecyclerView, the devices of the user whose uid comes as an intent extra.
 * onCreate sets up an adapter over an empty list and calls loadData. That fetches the devices,
 * then puts the nickname extra and the device count in the title, or shows an empty-list
 * background. Tapping an item builds a web page address from the colour query, the item's
 * earphone_id and the signed-in user's id, and opens it through AppRouteHelper.routeToWeb with
 * share text and image. The back button finishes.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.UserEarphoneListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.MyDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class UserEarphoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private String uid;
    private INodeApi mNodeApi;
    private UserEarphoneListAdapter mAdapter;
    private List<MyDeviceInfo.DeviceItem> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_earphone);

        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        listData = new ArrayList<>();
        mAdapter = new UserEarphoneListAdapter(listData, getContext());
        mAdapter.setOnItemClickListener(new UserEarphoneListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MyDeviceInfo.DeviceItem item, int position) {
                // &earphone_id is appended straight after getColorQuery, so that value has to open
                // the query string. Only shareUrlTab adds the signed-in user's id from
                // SessionManager; url goes on without it.
                final String url = "https://www.app.example/h5/uearphone" + SessionManager.getInstance().getColorQuery() + "&earphone_id=" + item.getEarphone_id();
                String shareUrlTab = url + "&uid=" + SessionManager.getInstance().getUserId();
                String shareTitle = item.getModel_name() + "煲机详情";
                String shareSign = item.getImg_url();
                AppRouteHelper.routeToWeb(getContext(), shareUrlTab, item.getNickname() + "详情", url, shareTitle, "煲耳机、选耳机、上宝耳APP", shareSign);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        loadData();
    }

    private String getIntentUserId() {
        return getIntent().getStringExtra("uid");
    }

    private String getNickName() {
        return getIntent().getStringExtra("nickname");
    }

    private void loadData() {

        // With no uid extra the request is skipped, and the list stays empty without the
        // empty-list background.
        String uid = getIntentUserId();
        if (uid == null) {
            return;
        }

        ObservableExtension.create(mNodeApi.getMyDeviceList(uid)).subscribe(new ApiObserver<MyDeviceInfo>() {
            @Override
            protected void accept(MyDeviceInfo myDeviceInfo) {

                // Appends into listData, the list the adapter was built on, so
                // notifyDataSetChanged below is enough to show the rows.
                listData.addAll(myDeviceInfo.getItemList());

                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                    // Example: 3 devices give the nickname followed by 的设备（3); a missing nickname
                    // extra prints as null.
                    tvTitle.setText(getNickName() + "的设备（" + listData.size() + ")");
                } else {
                    // The title keeps its layout text when there are no devices.
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.btn_nav_back})
    public void onClickBackBtn(View view) {
        finish();
    }
}
