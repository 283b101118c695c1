/*
 * Shows the current user's collected articles in a two-column staggered grid, fetched from
 * getShaoCollectArticleList ten items per page. The automatic refresh at creation and every
 * pull-down run refresh(), which empties listData, rewinds the page index, bumps mLoadGeneration
 * and fetches page 0. Scrolling to the bottom calls loadData for the next page while no load is
 * pending and the end has not been reached. Both load callbacks compare the generation captured at
 * request time with the current one, so answers that arrive after a refresh are dropped. Agree and
 * delete responses change items in the shared listData and then redraw through the adapter.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.adapter.WaterfallListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.etsy.android.grid.StaggeredGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TabShaoCollectFragment extends BaseFragment implements AbsListView.OnScrollListener {
    private static final String TAG = "TabShaoCollectFragment";
    /**
     * Read from the "is_mylist" argument; the value 1 makes the adapter treat the list as the
     * current user's own.
     */
    private int is_mylist;
    private ICustomer mCustomer;
    private IGlobalInfo mGlobalInfo;
    private WaterfallListAdapter mAdapter;
    /**
     * Zero-based number of the next page to request. It only grows after a non-empty page arrives,
     * so after two full pages it is 2.
     */
    private int currentPageIndex = 0;
    /**
     * Set by onScroll before it starts a load and cleared by either callback of the current
     * generation; while true, more scroll events start no further request.
     */
    private boolean mHasRequestedMore = false;
    /**
     * Set when a page comes back empty or with fewer than 10 items, which stops onScroll from
     * loading; refresh clears it.
     */
    private boolean hasNoMore = false;
    /**
     * Advanced by refresh(); a response whose request began under an older value is ignored.
     */
    private int mLoadGeneration = 0;

    /**
     * The one list behind the adapter; refresh clears it in place instead of replacing it, so the
     * adapter and ElbevikCache keep the same object.
     */
    private List<ArticleInfo.ArticleItem> listData;
    private boolean isUserSelf;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.staggered_view)
    StaggeredGridView staggeredView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shao_tab;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        // Services must exist before autoRefresh below, because the refresh path calls loadData,
        // which uses mGlobalInfo.
        mCustomer = WebapiProvider.getService(ICustomer.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);

        // Without arguments, as from the no-argument newInstance, none of the setup runs: listData
        // and mAdapter stay null and nothing is loaded.
        if (getArguments() != null) {
            is_mylist = this.getArguments().getInt("is_mylist");
            listData = new ArrayList<>();

            isUserSelf = is_mylist == 1; // 收藏列表默认为当前用户的列表
            mAdapter = new WaterfallListAdapter(listData, isUserSelf, getContext());
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            staggeredGridLayoutManager.invalidateSpanAssignments();

            // The layout's load-more footer is off; paging is driven by onScroll, so the layout
            // only handles pull-down refresh.
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                }
            });
            staggeredView.setOnScrollListener(this);

            staggeredView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new WaterfallListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int shaoCurrentPosition) {
                    // Hands ElbevikCache the live list itself, not a copy, together with the next
                    // page index and the clicked position.
                    ElbevikCache.articleItemList = listData;
                    ElbevikCache.shaoCurrentPageIndex = currentPageIndex;
                    ElbevikCache.shaoCurrentPosition = shaoCurrentPosition;
                }

                @Override
                public void onIconClick(int position, ArticleInfo.ArticleItem item, AppConstant.CellActionType type) {
                    // Only ACTION_AGREE acts here; any other action type falls through with no
                    // effect.
                    switch (type) {
                        case ACTION_AGREE:
                            toggleAgree(item, position);
                            break;
                    }
                }
            });

            // 自动下拉刷新
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Any is_agree other than 1 counts as not agreed, so 1 becomes 0 and 0 (or 2) becomes 1. With
     * no logged-in user id the login screen opens and no request is sent.
     */
    private void toggleAgree(ArticleInfo.ArticleItem item, final int position) {
        int currentAgree = item.getIs_agree();
        final int is_agree = currentAgree == 1  ? 0 : 1;

        String customerId = SessionManager.getInstance().getUserId();
        if (customerId == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // The request carries the wanted end state, not a toggle, so the local item is changed
        // only after the server answers ok.
        ObservableExtension.create(mGlobalInfo.toggleAgreeArticle(customerId, item.getId(), is_agree))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String s) {
                        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        if (responseBase.isOk()) {
                            item.setIs_agree(is_agree);
                            if (is_agree == 1) {
                                // The count is adjusted locally rather than fetched again: a count
                                // of 5 becomes 6 on agreeing and 4 on withdrawing.
                                item.setAgree_count(item.getAgree_count() + 1);
                            } else {
                                item.setAgree_count(item.getAgree_count() - 1);
                            }
                            // The reference check makes sure the slot still holds this same
                            // object, since a refresh or removal may have shifted the list while
                            // the request ran; the item was already changed in place above.
                            if (position < listData.size() && listData.get(position) == item) {
                                listData.set(position, item);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Always sends follow state 0 and, on success, drops the item from listData through
     * List.remove, which matches by equals.
     */
    private void toggleFollow(ArticleInfo.ArticleItem item, final int position) {
        String customerId = SessionManager.getInstance().getUserId();
        if (customerId == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        ObservableExtension.create(mGlobalInfo.toggleFollowArticle(customerId, item.getId(), 0))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String s) {
                        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        if (responseBase.isOk()) {
                            item.setIs_follow(0);
                            listData.remove(item);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The generation goes up first so that callbacks of any load still in flight are ignored; the
     * cleared list is redrawn at once so old items vanish before page 0 arrives.
     */
    private void refresh() {
        mLoadGeneration++;
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        hasNoMore = false;
        // Clears the refresh layout's own no-more state, which is kept apart from the hasNoMore
        // field.
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    /**
     * Only the confirm button sends the delete; cancel closes the dialog without a request.
     */
    private void shouldDeleteArticle(final int position, final ArticleInfo.ArticleItem item) {

        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确认删除", "删除后无法恢复", "确认", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                doDeleteArticle(position, item);
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * Removal goes by the item object rather than by position, so it still finds the right entry
     * if the list has shifted.
     */
    public void doDeleteArticle(final int position, final ArticleInfo.ArticleItem item) {
        String customerId = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mGlobalInfo.deleteShaoArticle(customerId, item.getId()))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String s) {
                        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        if (responseBase.isOk()) {
                            listData.remove(item);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public TabShaoCollectFragment() {
    }

    /**
     * The value is stored under "is_mylist", the key onCreateView reads back.
     */
    public static TabShaoCollectFragment newInstance(int is_mylist) {
        TabShaoCollectFragment fragment = new TabShaoCollectFragment();
        Bundle args = new Bundle();
        args.putInt("is_mylist", is_mylist);
        fragment.setArguments(args);
        return fragment;
    }

    public static TabShaoCollectFragment newInstance() {
        return new TabShaoCollectFragment();
    }


    /**
     * The generation is captured when the request is built; the request asks for page
     * currentPageIndex with a page size of 10 for the logged-in user.
     */
    private void loadData() {
        final int generation = mLoadGeneration;
        String customerId = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mGlobalInfo.getShaoCollectArticleList(customerId, null,
                currentPageIndex, 10))
                .subscribe(new ApiObserver<ArticleInfo>() {
                    @Override
                    protected void onError(String s) {
                        // A stale error is discarded without touching the refresh layout or the
                        // pending flag.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        AppDialogHelper.failed(getContext(), s);
                        // finishRefresh(false) ends the spinner as failed; clearing the pending
                        // flag lets the next scroll retry the same page, because the index was not
                        // advanced.
                        smartRefreshLayout.finishRefresh(false);
                        mHasRequestedMore = false;
                    }

                    @Override
                    protected void accept(ArticleInfo articleInfo) {

                        if (generation != mLoadGeneration) {
                            return;
                        }

                        smartRefreshLayout.finishRefresh();
                        mHasRequestedMore = false;

                        List<ArticleInfo.ArticleItem> itemList = articleInfo.getItemList();
                        if (itemList == null
                                || itemList.size() == 0) {
                            // An empty page ends paging without advancing the index.
                            hasNoMore = true;
                            return;
                        }

                        // to prevent load more for same page
                        currentPageIndex++;

                        // to prevent duplicate items are inserted into listData
                        if (!listData.containsAll(itemList)) {
                            listData.addAll(itemList);
                            mAdapter.notifyDataSetChanged();
                        }

                        // A page shorter than the requested 10 is the last one: 7 items are
                        // appended, then hasNoMore blocks further scroll loads.
                        if (itemList.size() < 10) {
                            hasNoMore = true;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 3 with RESULT_OK and an "isRefresh" extra of true reloads from page 0;
        // any other result is ignored.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK
                    && data != null) {
                boolean isRefresh = data.getBooleanExtra("isRefresh", false);
                if (isRefresh) {
                    refresh();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d(TAG, "onScrollStateChanged:" + scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        Log.d(TAG, "onScroll firstVisibleItem:" + firstVisibleItem +
                " visibleItemCount:" + visibleItemCount +
                " totalItemCount:" + totalItemCount);

        // With firstVisibleItem 16, visibleItemCount 4 and totalItemCount 20, 16 + 4 >= 20 holds
        // and the next page is fetched; an empty grid (total 0) never triggers a load here.
        boolean lastInScreen = (firstVisibleItem + visibleItemCount >= totalItemCount);
        if (!mHasRequestedMore && lastInScreen
        && totalItemCount != 0 && !hasNoMore) {
            Log.d(TAG, "onScroll lastInScreen - so load more");

            mHasRequestedMore = true;
            loadData();
        }
    }
}
