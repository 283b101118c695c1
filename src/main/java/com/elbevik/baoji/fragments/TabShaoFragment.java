/*
 * Shows articles in a two-column staggered grid, filtered by customer id, list mode, search key
 * and theme, with an optional header showing today's, yesterday's and total counts. Filters are
 * kept in fields and sent with every page request, so the methods that change them call refresh()
 * to restart from page 0. refresh() empties listData, bumps mLoadGeneration and fetches page 0 of
 * ten; onScroll fetches later pages while none is pending and the end is not reached, and
 * callbacks from an older generation are dropped. Item clicks put the list, page index and
 * position into ElbevikCache and open ShaoActivity; icon clicks toggle agree or confirm and
 * delete.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.ShaoActivity;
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
import com.elbevik.webapi.model.ArticleStatsBase;
import com.elbevik.webapi.model.base.ResponseBase;
import com.etsy.android.grid.StaggeredGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TabShaoFragment extends BaseFragment implements AbsListView.OnScrollListener{
    private static final String TAG = "TabFragment";
    private ICustomer mCustomer;
    private IGlobalInfo mGlobalInfo;
    private WaterfallListAdapter mAdapter;

    private int is_mylist;
    /**
     * Sent with every list request and with the statistics request; also compared with the
     * logged-in user id to decide isUserSelf.
     */
    private String customer_id;
    /**
     * Stays null until a search method sets it; kept across refreshes and passed to ShaoActivity
     * on item click.
     */
    private String search_key;
    /**
     * Stays null until loadDataByTheme or loadDataBy sets it; sent with every page request.
     */
    private Integer theme_id;
    private int currentPageIndex = 0;
    /**
     * True while a scroll-started page load is pending, which blocks further scroll loads; cleared
     * by the current generation's callbacks and by refresh.
     */
    private boolean mHasRequestedMore;
    /**
     * Incremented by refresh; loadData captures it, and its callbacks return early when it has
     * changed since.
     */
    private int mLoadGeneration;
    /**
     * Set when a page is empty or shorter than 10 items, which stops scroll loading until refresh
     * clears it.
     */
    private boolean hasNoMore = false;
    private boolean isUserSelf;
    /**
     * Read from the "isShowHeader" argument; a missing key gives false, so the header stays
     * hidden.
     */
    private boolean isShowHeader;

    private List<ArticleInfo.ArticleItem> listData;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.staggered_view)
    StaggeredGridView staggeredView;

    @BindView(R.id.ly_header)
    LinearLayout lyHeader;

    @BindView(R.id.tv_count_today)
    TextView tvCountToday;

    @BindView(R.id.tv_count_yestoday)
    TextView tvCountYestoday;

    @BindView(R.id.tv_count_total)
    TextView tvCountTotal;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shao_tab;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mCustomer = WebapiProvider.getService(ICustomer.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        // Created before the argument check, so it exists even without arguments, although the
        // adapter and listeners are only set up when arguments are present.
        listData = new ArrayList<>();
        if (getArguments() != null) {
            is_mylist = this.getArguments().getInt("is_mylist");
            customer_id = this.getArguments().getString("customer_id");
            isShowHeader = this.getArguments().getBoolean("isShowHeader");

            // Runs once the bound views exist; when the header is shown it also starts the
            // statistics request, which is separate from the list paging.
            initUI();

            // Requires both list mode 1 and a customer_id equal to the logged-in id;
            // TextUtils.equals treats two nulls as equal.
            isUserSelf = is_mylist == 1 && TextUtils.equals(customer_id, SessionManager.getInstance().getUserId());
            mAdapter = new WaterfallListAdapter(listData, isUserSelf, getContext());

            staggeredView.setAdapter(mAdapter);

            // Load-more in the layout is off; paging comes from onScroll, and the layout only does
            // pull-down refresh.
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                }
            });
            staggeredView.setOnScrollListener(this);

            // The intent carries is_mylist, customer_id and search_key; the cached list, page
            // index and position let ShaoActivity start from the tapped item.
            mAdapter.setOnItemClickListener(new WaterfallListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int shaoCurrentPosition) {
                    ElbevikCache.articleItemList = listData;
                    ElbevikCache.shaoCurrentPageIndex = currentPageIndex;
                    ElbevikCache.shaoCurrentPosition = shaoCurrentPosition;

                    Intent intent = new Intent();
                    intent.putExtra("is_mylist", is_mylist);
                    intent.putExtra("customer_id", customer_id);
                    intent.putExtra("search_key", search_key);
                    AppRouteHelper.routeTo(getContext(), ShaoActivity.class, intent);
                }

                @Override
                public void onIconClick(int position, ArticleInfo.ArticleItem item, AppConstant.CellActionType type) {
                    // ACTION_AGREE and ACTION_DELETE are handled; any other action type does
                    // nothing.
                    switch (type) {
                        case ACTION_AGREE:
                            toggleAgree(position, item);
                            break;
                        case ACTION_DELETE:
                            shouldDeleteArticle(position, item);
                            break;
                    }
                }
            });

            // 自动下拉刷新
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Any is_agree other than 1 counts as not agreed, so the wanted state is the opposite of 1.
     * With no logged-in user the login screen opens instead; failures are shown in a dialog.
     */
    private void toggleAgree(final int position, final ArticleInfo.ArticleItem item) {
        int currentAgree = item.getIs_agree();
        final int is_agree = currentAgree == 1  ? 0 : 1;

        String customerId = SessionManager.getInstance().getUserId();
        if (customerId == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        ObservableExtension.create(mGlobalInfo.toggleAgreeArticle(customerId, item.getId(), is_agree))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        if (responseBase.isOk()) {
                            item.setIs_agree(is_agree);
                            if (is_agree == 1) {
                                // The count is adjusted locally, not fetched again: 5 becomes 6 on
                                // agreeing and 4 on withdrawing.
                                item.setAgree_count(item.getAgree_count() + 1);
                            } else {
                                item.setAgree_count(item.getAgree_count() - 1);
                            }
                            // The reference check confirms the slot still holds this object, since
                            // a refresh or deletion may have shifted the list during the request.
                            if (position < listData.size() && listData.get(position) == item) {
                                listData.set(position, item);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Replaces only the search key; the theme is kept, and the list restarts from page 0.
     */
    public void doSearchByKeyword(String key) {
        search_key = key;
        refresh();
    }

    /**
     * Replaces only the theme; the search key is kept, and the list restarts from page 0.
     */
    public void loadDataByTheme(Integer theme) {
        theme_id = theme;
        refresh();
    }

    /**
     * Sets both filters together, so only one refresh and one page-0 request are made.
     */
    public void loadDataBy(Integer theme, String key) {
        theme_id = theme;
        search_key = key;
        refresh();
    }

    /**
     * Reads the item by position at call time, flips is_follow the same way as the agree toggle,
     * and refuses an article whose creator id, as a string, equals the logged-in user id.
     */
    private void toggleFollow(final int position) {
        final ArticleInfo.ArticleItem item = listData.get(position);
        int currentFollow = item.getIs_follow();
        final int is_follow = currentFollow == 1  ? 0 : 1;

        String customerId = SessionManager.getInstance().getUserId();
        if (customerId == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        if (customerId.equals(String.valueOf(item.getCreated_user_id()))) {
            AppDialogHelper.failed(getContext(), "无需收藏自己的文章");
            return;
        }

        ObservableExtension.create(mGlobalInfo.toggleFollowArticle(customerId, item.getId(), is_follow))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String s) {
                        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        if (responseBase.isOk()) {
                            item.setIs_follow(is_follow);
                            if (is_follow == 1) {
                                // The follow count changes by one locally after the server answers
                                // ok: 3 becomes 4 on following and 2 on unfollowing.
                                item.setFollow_count(item.getFollow_count() + 1);
                            } else {
                                item.setFollow_count(item.getFollow_count() - 1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Clearing mHasRequestedMore lets scrolling work again even if an older load never answers,
     * since its callbacks are dropped once the generation has moved. The increment comes before
     * loadData so the new request captures the new value.
     */
    public void refresh() {
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        hasNoMore = false;
        // Clears the refresh layout's own no-more state, which is separate from hasNoMore.
        smartRefreshLayout.resetNoMoreData();
        mHasRequestedMore = false;
        mLoadGeneration++;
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
     * Removes by the item object, not by position, so a list that shifted during the request still
     * loses the right entry.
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

    /**
     * The header's visibility is set once from the creation arguments; later refreshes do not
     * reload the statistics.
     */
    private void initUI() {
        if (isShowHeader) {
            lyHeader.setVisibility(View.VISIBLE);
            loadStatisData();
        } else {
            lyHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Without the header flag, Bundle.getBoolean returns false in onCreateView, so the header is
     * hidden.
     */
    public static TabShaoFragment newInstance(String customer_id, int is_mylist) {
        TabShaoFragment fragment = new TabShaoFragment();
        Bundle args = new Bundle();
        args.putInt("is_mylist", is_mylist);
        args.putString("customer_id", customer_id);
        fragment.setArguments(args);
        return fragment;
    }

    public static TabShaoFragment newInstance(String customer_id, int is_mylist, boolean isShowHeader) {
        TabShaoFragment fragment = new TabShaoFragment();
        Bundle args = new Bundle();
        args.putInt("is_mylist", is_mylist);
        args.putString("customer_id", customer_id);
        args.putBoolean("isShowHeader", isShowHeader);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, onCreateView builds no adapter and loads nothing.
     */
    public static TabShaoFragment newInstance() {
        return new TabShaoFragment();
    }

    /**
     * Requests counts for customer_id and writes them as text into the three header views; a
     * response that is not ok shows its server message instead.
     */
    private void loadStatisData() {
        Log.d(TAG, "loadStatisData() called");

        ObservableExtension.create(mCustomer.getArticleStatistics(customer_id))
                .subscribe(new ApiObserver<ArticleStatsBase>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);
                    }

                    @Override
                    protected void accept(ArticleStatsBase articleStatsBase) {
                        if (articleStatsBase.isOk()) {
                            tvCountToday.setText(String.valueOf(articleStatsBase.getToday_record_count()));
                            tvCountYestoday.setText(String.valueOf(articleStatsBase.getYestoday_record_count()));
                            tvCountTotal.setText(String.valueOf(articleStatsBase.getTotal_record_count()));
                        } else {
                            AppDialogHelper.failed(getContext(), articleStatsBase.getMessage());
                        }
                    }
                });
    }

    private void loadData() {
        Log.d(TAG, "loadData() called" + currentPageIndex);
        final int generation = mLoadGeneration;
        // Every page request repeats the current filters with the page index and a page size of
        // 10, so filters changed without a refresh would only affect later pages.
        ObservableExtension.create(mGlobalInfo.getShaoArticleList(customer_id, is_mylist, search_key, theme_id,
                                        currentPageIndex, 10))
                .subscribe(new ApiObserver<ArticleInfo>() {
                    @Override
                    protected void onError(String s) {
                        // A stale error is dropped without touching the spinner or the pending
                        // flag.
                        if (generation != mLoadGeneration) {
                            return;
                        }
                        AppDialogHelper.failed(getContext(), s);
                        // The index was not advanced, so clearing the flag lets the next scroll
                        // retry the same page.
                        mHasRequestedMore = false;
                        smartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void accept(ArticleInfo articleInfo) {
                        if (generation != mLoadGeneration) {
                            return;
                        }

                        smartRefreshLayout.finishRefresh();

                        List<ArticleInfo.ArticleItem> itemList = articleInfo.getItemList();
                        if (itemList == null
                                || itemList.size() == 0) {
                            // An empty page clears the pending flag and marks the end without
                            // advancing the index.
                            mHasRequestedMore = false;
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

                        // Cleared after the append so the next scroll can ask for the following
                        // page; a page of, say, 6 items also sets hasNoMore, which blocks it.
                        mHasRequestedMore = false;
                        if (itemList.size() < 10) {
                            hasNoMore = true;
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 3 with RESULT_OK and an "isRefresh" extra of true reloads from page 0;
        // other results are ignored.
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
        // and the next page loads; a total of 0 never triggers here, so the first page comes only
        // from refresh.
        boolean lastInScreen = (firstVisibleItem + visibleItemCount >= totalItemCount);
        if (!mHasRequestedMore && lastInScreen
                && totalItemCount != 0 && !hasNoMore) {
            Log.d(TAG, "onScroll lastInScreen - so load more");

            mHasRequestedMore = true;
            loadData();
        }
    }
}
