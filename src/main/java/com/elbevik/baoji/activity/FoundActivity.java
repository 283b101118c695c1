/*
 * Shows paged search results filtered by tags and a price range taken from the intent. loadData
 * requests pages of 10 from the node API starting at currentPageIndex. Each successful page is
 * appended to listData, advances the index, updates the title count and tells the refresh layout
 * whether more may follow. Pull-to-refresh clears everything and reloads from page 0, while
 * load-more just calls loadData again. Tapping an item opens a web page for its model.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.FoundListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.FoundInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FoundActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The next page to request. It starts at 0 and advances only after a response with non-null
     * data, so a failed request is retried with the same index.
     */
    private int currentPageIndex;

    private List<FoundInfo.FoundItem> listData;
    private FoundListAdapter mAdapter;
    private String tags;
    /**
     * Integer rather than int, so that null can stand for "no bound" in the request.
     */
    private Integer price_min;
    private Integer price_max;

    private INodeApi mNodeApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        tags = getIntent().getStringExtra("tags");
        price_min = getIntent().getIntExtra("price_min", 0);
        price_max = getIntent().getIntExtra("price_max", 0);
        // 0 means no price bound
        if (price_min == 0) price_min = null;
        if (price_max == 0) price_max = null;

        mAdapter = new FoundListAdapter(listData, getContext());
        // rawUrl combines the session colour query and the item's model id. shareUrl adds the user
        // id on top, and the web route receives both URLs.
        mAdapter.setOnItemClickListener(new FoundListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(FoundInfo.FoundItem itemData, int position) {

                String rawUrl = "https://h5.example/h5/earphone.html" + SessionManager.getInstance().getColorQuery() + "&modelIds=" + itemData.getModel_id();
                String shareUrl = rawUrl + "&uid=" + SessionManager.getInstance().getUserId();
                String title = itemData.getName() + "到底怎么样？";
                String content = "不妨看宝耳APP打分做个参考";
                String imgUrl = itemData.getImage_url();
                AppRouteHelper.routeToWeb(getContext(), shareUrl, "详情", rawUrl, title, content, imgUrl);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Both pull-to-refresh and load-more are active. Load-more fetches the next page, and
        // refresh starts over.
        smartRefreshLayout.setEnableLoadMore(true);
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

        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }


    /**
     * Clearing and notifying before the request removes stale rows at once. resetNoMoreData turns
     * load-more back on after an earlier short page had disabled it.
     */
    private void refresh() {
        listData.clear();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        mAdapter.notifyDataSetChanged();
        loadData();
    }



    private void loadData() {
        // The page size of 10 must stay equal to the 10 in the end-of-data check in accept.
        ObservableExtension.create(mNodeApi.getChosenList(tags, price_min, price_max, currentPageIndex, 10)).subscribe(new ApiObserver<FoundInfo>() {
            @Override
            protected void onError(String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(FoundInfo entity) {
                List<FoundInfo.FoundItem> newData = entity.getData();
                // A null data list is treated as the end of the results. The list, title and page
                // index are left untouched.
                if (newData == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                tvTitle.setText("匹配结果(" + entity.getTotalCount() +"）");
                currentPageIndex ++;
                listData.addAll(newData);
                // The empty-list background shows only when nothing has been loaded at all, for
                // example when the first page returns an empty list.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                mAdapter.notifyDataSetChanged();
                // A short page means the end. For example, 7 items disables further loading.
                // Exactly 10 allows one more request, which may come back short or empty.
                if(newData.size() < 10) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }



    @OnClick(R.id.btn_nav_back)
    public void onClickBack(View view) {
        finish();
    }
}
