/*
 * Lists daily gift users in pages of 10 fetched from the node API, with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. Refresh empties the list and resets the page counter
 * before loading page 0, while load-more asks for the page after the last one that returned data.
 * listData, currentPageIndex and the adapter are shared by both paths, and only a successful
 * non-empty response moves the counter forward.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.MyGiftListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.UserGiftInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DailyGiftActivity extends BaseActivity {
    private INodeApi mNodeApi;
    private List<UserGiftInfo.GiftItem> listData;
    private MyGiftListAdapter mAdapter;
    /**
     * Index of the next page to request. refresh resets it to 0, and it rises by one for each
     * non-empty page.
     */
    private int currentPageIndex = 0;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_gift);

        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        mAdapter = new MyGiftListAdapter(listData, getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // autoRefresh fires onRefresh, so the first page arrives through refresh rather than a
        // direct loadData call.
        smartRefreshLayout.autoRefresh();
    }

    private void loadData(){
        ObservableExtension.create(mNodeApi.fetchDailyGiftUsers(currentPageIndex,10))
                .subscribe(new ApiObserver<UserGiftInfo>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(UserGiftInfo userGiftInfo) {
                        smartRefreshLayout.finishRefresh();
                        List<UserGiftInfo.GiftItem> listItem = userGiftInfo.getData();
                        // A missing or empty page ends paging. The empty-list background is set
                        // only when nothing has been loaded at all, for example when page 0 has no
                        // items.
                        if (listItem == null || listItem.size() == 0){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            if (listData.size() == 0){
                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            }
                            return;
                        }
                        // Rows are appended to the same list handed to the adapter, and
                        // notifyDataSetChanged then redraws it.
                        listData.addAll(listItem);
                        mAdapter.notifyDataSetChanged();
                        currentPageIndex ++;
                        // A short page is the last one. With 23 items, pages 0 and 1 return 10
                        // each and page 2 returns 3, which stops load-more with the counter at 3.
                        // With exactly 20 items, page 2 comes back empty and the branch above
                        // stops it.
                        if (listItem.size() < 10){
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void refresh(){
        // Clearing and notifying before the request drops the old rows while page 0 loads, and the
        // reset counter makes loadData ask for page 0.
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    @OnClick(R.id.btn_nav_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
