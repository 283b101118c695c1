/*
 * Lists evaluations for the tags and price range passed in the intent, five per request, fetched
 * from the earphone service into a RecyclerView under a pull-to-refresh layout. refresh starts
 * over from page 0, while loadData appends the next page and updates hasNoMore and the exchange
 * button's label. The exchange button either swaps in the next batch or, once nothing is left,
 * starts over. Tapping an item looks up the themes of its model and opens the article screen for
 * the first one.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.EvalueListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EvalueInfo;
import com.elbevik.webapi.model.ThemeInfo;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EvalListActivity extends BaseActivity {

    private final String TAG = "EvalListActivity";

    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_exchange)
    RTextView tvExchange;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private EvalueListAdapter mAdapter;
    private IEarphone mEarphoneService;//耳机相关的接口
    private IGlobalInfo mGlobalInfo;
    private List<EvalueInfo.EvalueItem> listData;
    private String tags;
    /**
     * Boxed so that a missing bound can be passed as null rather than 0.
     */
    private Integer price_min;
    private Integer price_max;
    /**
     * Zero-based page sent with each request; it advances only after a page arrives with a
     * non-null list.
     */
    private int currentPageIndex;
    /**
     * Becomes true once a page comes back null or shorter than five items, or when the list is
     * still empty after a page; it switches the exchange button from loading the next batch to a
     * full refresh.
     */
    private boolean hasNoMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eval_list);
        mEarphoneService = WebapiProvider.getService(IEarphone.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();
        tags = getIntent().getStringExtra("tags");
        price_min = getIntent().getIntExtra("price_min", 0);
        price_max = getIntent().getIntExtra("price_max", 0);
        // An absent or 0 extra means no bound: for example, price_min 0 and price_max 500 send
        // null and 500.
        if (price_min == 0) price_min = null;
        if (price_max == 0) price_max = null;
        mAdapter = new EvalueListAdapter(listData, 1, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-load-more is turned off; further pages come only from the exchange button.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mAdapter.setOnItemClickListener(new EvalueListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(EvalueInfo.EvalueItem evalueItem, int position) {
                goShaoThemeActivity(evalueItem);
            }

            @Override
            public void onIconCLick(EvalueInfo.EvalueItem evalueItem, int position, AppConstant.CellActionType actionType) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Fires the refresh listener, so the first page loads through refresh() rather than
        // through a direct loadData call.
        smartRefreshLayout.autoRefresh();
    }

    private void refresh() {
        // Resets the paging state and the button label before loading, so starting over after the
        // last page requests page 0 again.
        listData.clear();
        currentPageIndex = 0;
        hasNoMore = false;
        tvExchange.setText("换一批");
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        Log.d(TAG, "loadData() called");
        // Requests page currentPageIndex with a page size of 5; the other null arguments are
        // passed as null.
        ObservableExtension.create(mEarphoneService.getEarphoneEavalList(SessionManager.getInstance().getUserId(), null,
                tags, price_min, price_max, null, currentPageIndex, 5)).subscribe(new ApiObserver<EvalueInfo>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                smartRefreshLayout.finishRefresh(false);
            }

            @Override
            protected void accept(EvalueInfo evalueInfo) {
                List<EvalueInfo.EvalueItem> itemList = evalueInfo.getItemList();
                // A null list ends the listing without advancing the page, so the next exchange
                // tap starts over.
                if (itemList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    hasNoMore = true;
                    tvExchange.setText("重置");
                    return;
                }
                currentPageIndex++;
                listData.addAll(itemList);
                // Because listData is cleared before each exchange load, an empty page after a
                // swap also shows the empty-list background.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    hasNoMore = true;
                    tvExchange.setText("重置");
                }
                mAdapter.notifyDataSetChanged();
                // A short page means the source is used up: for example, 3 items ends paging and
                // resets the label, while exactly 5 keeps the next page available even if it later
                // turns out to be empty.
                if (itemList.size() < 5) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    hasNoMore = true;
                    tvExchange.setText("重置");
                } else {
                    smartRefreshLayout.finishRefresh(); //完成刷新（成功）
                }
            }
        });
    }

    private void goShaoThemeActivity(EvalueInfo.EvalueItem evalueItem) {
        // Fetches up to 10 themes for this item's model starting at page 0, and only the first one
        // is used.
        ObservableExtension.create(mGlobalInfo.getShaoThemeList(null, null, null, 1, evalueItem.getModel_id()
                , 0, 10))
                .subscribe(new ApiObserver<ThemeInfo>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ThemeInfo themeInfo) {
                        List<ThemeInfo.ThemeItem> themeItemList = themeInfo.getItemList();
                        // A null or empty result shows a failure dialog instead of opening the
                        // article screen.
                        if (themeItemList == null || themeItemList.size() == 0) {
                            AppDialogHelper.failed(getContext(), "当前耳机主题还在建设中...");
                            return;
                        }
                        ThemeInfo.ThemeItem themeItem = themeItemList.get(0);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("themeItem", themeItem);
                        bundle.putInt("relation_type", 1);
                        bundle.putInt("relation_id", evalueItem.getModel_id());
                        intent.putExtras(bundle);
                        AppRouteHelper.routeTo(getContext(), ShaoThemeArticleActivity.class, intent);
                    }
                });
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.tv_exchange:
                // Before the end, the list is emptied and the next page replaces the current
                // batch; after the end, refresh starts again from page 0.
                if (!hasNoMore) {
                    listData.clear();
                    mAdapter.notifyDataSetChanged();
                    loadData();
                } else {
                    refresh();
                }
                break;
        }
    }
}
