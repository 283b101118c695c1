/*
 * Shows a paged list of articles for one theme, fetched ten at a time. theme_id arrives through
 * the arguments set by newInstance. currentPageIndex counts the pages loaded so far and is sent as
 * the page parameter, so pull-to-refresh clears the list and restarts at 0, while load-more asks
 * for the next index. Load-more is marked finished when a page is empty or shorter than ten.
 * Tapping an article stores the list and positions in ElbevikCache and opens ShaoActivity.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ShaoActivity;
import com.elbevik.baoji.adapter.ShaoListViewAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.ArticleInfo.ArticleItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShaoListFragment extends BaseFragment{

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;

    private ShaoListViewAdapter mAdapter;
    private IGlobalInfo mGlobalInfo;
    /**
     * Stays 0 when there are no arguments or the key is absent.
     */
    private int theme_id;

    /**
     * Counts the non-empty pages appended since the last refresh. For example, after pages of 10,
     * 10 and 4 items it is 3, and listData holds 24 items.
     */
    private int currentPageIndex;
    private List<ArticleItem> listData;
    private final String TAG = "ShaoListFragment";

    @Override
    protected void onCreateView(View rootView){
        super.onCreateView(rootView);

        // This list uses WebapiProvider and IGlobalInfo, not the node API used by the other
        // fragments.
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);

        listData = new ArrayList<ArticleItem>();
        mAdapter = new ShaoListViewAdapter(listData,getContext());

        if (getArguments() != null) {
            theme_id = getArguments().getInt("theme_id", 0);
        }

        LinearLayoutManager manager;
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ShaoListViewAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick(ArticleItem item, int shaoCurrentPosition)
            {
                // The live list and paging position go through static ElbevikCache fields so that
                // ShaoActivity can continue from here. It is the same list object, so a later
                // refresh empties it there too.
                ElbevikCache.articleItemList = listData;
                ElbevikCache.shaoCurrentPageIndex = currentPageIndex;
                ElbevikCache.shaoCurrentPosition = shaoCurrentPosition;
                Intent intent = new Intent();
                // customer_id is passed exactly as SessionManager returns it, with no null check.
                // search_key is an empty string and is_mylist is 0.
                intent.putExtra("is_mylist", 0);
                intent.putExtra("theme_id", theme_id);
                intent.putExtra("customer_id", SessionManager.getInstance().getUserId());
                intent.putExtra("search_key", "");
                AppRouteHelper.routeTo(getContext(), ShaoActivity.class, intent);
            }
        });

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
        // autoRefresh triggers onRefresh, so the first page is loaded through refresh() and starts
        // from a cleared list at index 0.
        smartRefreshLayout.autoRefresh();

    }

    /**
     * The order matters. Clearing the list and zeroing the index before loadData makes the request
     * ask for page 0, and resetNoMoreData re-enables load-more after an earlier short page had
     * ended it.
     */
    private void refresh(){
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    /**
     * Putting theme_id in the arguments Bundle keeps it available when the system re-creates the
     * fragment, unlike a constructor parameter.
     */
    public static ShaoListFragment newInstance(int theme_id) {
        ShaoListFragment fragment = new ShaoListFragment();
        Bundle args = new Bundle();
        args.putInt("theme_id", theme_id);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData(){
        Log.d(TAG, "loadData() called" + currentPageIndex);

        // The last two arguments are the page index and the page size of 10, and the size must
        // match the check against 10 below.
        ObservableExtension.create(mGlobalInfo.getShaoArticleList(SessionManager.getInstance().getUserId(),
                0, null, theme_id, currentPageIndex, 10)).
                subscribe(new ApiObserver<ArticleInfo>(){
                    @Override
                    protected void accept(ArticleInfo obj) {
                        smartRefreshLayout.finishRefresh();
                        List<ArticleItem> ariticles = obj.getItemList();
                        if (ariticles == null || ariticles.size() == 0){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }

                        listData.addAll(ariticles);
                        // The index advances only when the page had items, so an empty or failed
                        // response leaves the next load-more asking for the same page.
                        currentPageIndex ++;
                        mAdapter.notifyDataSetChanged();
                        // A page of 7 items marks no more data and stops load-more, while a full
                        // page of 10 leaves it open. If the total is an exact multiple of ten, the
                        // end is found only when one more request returns empty.
                        if (ariticles.size() < 10) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On error the index and the list are unchanged. Both indicators finish
                        // with false, so whichever one was active stops.
                        AppDialogHelper.failed(getContext(), errorMsg);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }
                });

    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_shao_list;
    }
}
