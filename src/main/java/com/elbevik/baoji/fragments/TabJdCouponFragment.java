/*
 * Shows a paged, sortable coupon list from the node API in a RecyclerView inside a pull-to-refresh
 * layout. Arguments set by newInstance pick the category (eliteId, is_earphone). onCreateView
 * wires the adapter and refresh listeners, then selects the count sort, which triggers the first
 * refresh. refresh resets listData, the page index and the no-more-data state, then calls
 * loadData, which appends one page of up to 10 items per successful response; pull-to-load-more
 * calls loadData directly for the next page. searchGeneration is bumped on every refresh, so a
 * success response from an older query is ignored.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.JdCouponListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.JdCouponInfo;
import com.elbevik.webapi.model.JdLinkInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TabJdCouponFragment extends BaseFragment {
    private static final String TAG = "TabJdCouponFragment";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btn_count)
    TextView btnCount;
    @BindView(R.id.iv_arrow_count)
    ImageView ivArrowCount;
    @BindView(R.id.fy_count)
    FrameLayout fyCount;
    @BindView(R.id.btn_price)
    TextView btnPrice;
    @BindView(R.id.iv_arrow_price)
    ImageView ivArrowPrice;
    @BindView(R.id.fy_price)
    FrameLayout fyPrice;
    @BindView(R.id.btn_discount)
    TextView btnDiscount;
    @BindView(R.id.iv_arrow_discount)
    ImageView ivArrowDiscount;
    @BindView(R.id.fy_discount)
    FrameLayout fyDiscount;
    @BindView(R.id.btn_comment)
    TextView btnComment;
    @BindView(R.id.iv_arrow_comment)
    ImageView ivArrowComment;
    @BindView(R.id.fy_comment)
    FrameLayout fyComment;
    @BindView(R.id.ly_sort)
    LinearLayout lySort;

    private JdCouponListAdapter mAdapter;
    private INodeApi mNodeApi;
    private ElbevikLoadingDialog mLoadingDialog;

    /**
     * Backing list shared with the adapter; every change here is followed by notifyDataSetChanged.
     */
    private List<JdCouponInfo.JdCouponItem> listData;
    /**
     * Zero-based page number sent to the API; it advances only when a non-empty page arrives.
     */
    private int currentPageIndex = 0;
    /**
     * Snapshotted in loadData and compared in accept; an older number marks a response to a
     * superseded query.
     */
    private int searchGeneration = 0;
    private int eliteId;
    private int is_earphone;
    private String keywords;
    /**
     * Starts on the count column. With sort at 1, the first onClick(fyCount) flips sort to -1, so
     * the initial list is requested with -1 and shows the down arrow.
     */
    private String sortName = "inOrderCount30DaysSku";
    /**
     * Direction flag shared by all four sort columns. Every tap toggles it between 1 and -1, even
     * when the tap switches to another column.
     */
    private int sort = 1;

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        mLoadingDialog = new ElbevikLoadingDialog(getContext());

        // Without arguments nothing below runs, so the adapter, listeners and first load are set
        // up only through newInstance(int, int), which newInstance() calls for the unfiltered list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            eliteId = bundle.getInt("eliteId");
            is_earphone = bundle.getInt("is_earphone");
            mAdapter = new JdCouponListAdapter(listData, getContext());

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);

            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new JdCouponListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(JdCouponInfo.JdCouponItem item, int position) {
                    goJdView(item);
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

            // The unfiltered list (both values 0) starts without the sort bar; doSearchByKeyword
            // later shows the bar for a non-null keyword.
            if (eliteId == 0 && is_earphone == 0) {
                lySort.setVisibility(View.GONE);
            }

            // Acts as a tap on the count column: it highlights the column, sets sortName and sort,
            // and starts the first load through refresh.
            onClick(fyCount);
        }
    }

    private void goJdView(JdCouponInfo.JdCouponItem item) {
        // Looks up a link for the item's id and opens its click URL; a failure shows the error
        // text in a dialog.
        ObservableExtension.create(mNodeApi.getJdLink(item.get_id(), "and")).subscribe(new ApiObserver<JdLinkInfo>() {
            @Override
            protected void onError(String t) {
                AppDialogHelper.failed(getContext(), t);
            }

            @Override
            protected void accept(JdLinkInfo taobaoEliteListInfo) {
                JdLinkInfo.Info data = taobaoEliteListInfo.getData();
                AppRouteHelper.routeToJD(getContext(), data.getClickURL());
            }
        });
    }

    /**
     * Null keywords hide the sort bar. The loading dialog shown here is hidden by the next
     * loadData response. refresh uses mAdapter, so the fragment must have been set up from
     * newInstance arguments first.
     */
    public void doSearchByKeyword(String keywords) {
        this.keywords = keywords;
        mLoadingDialog.show();
        lySort.setVisibility(this.keywords == null ? View.GONE : View.VISIBLE);
        refresh();
    }

    public void refresh() {
        // Invalidates any request still in flight before clearing, so a late success cannot append
        // stale rows to the new list.
        searchGeneration++;
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        // Re-enables load-more after an earlier page marked the list as complete.
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    public static TabJdCouponFragment newInstance() {
        return newInstance(0, 0);
    }

    public static TabJdCouponFragment newInstance(int eliteId, int is_earphone) {
        TabJdCouponFragment fragment = new TabJdCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("eliteId", eliteId);
        bundle.putInt("is_earphone", is_earphone);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadData() {
        Log.d(TAG, "loadData() called" + currentPageIndex);
        // Captured per request and compared with the field when the response arrives.
        final int generation = searchGeneration;

        // Requests page currentPageIndex with 10 items, using the current category, keywords and
        // sort. The 10 must match the short-page test further down.
        ObservableExtension.create(mNodeApi.getJdCouponList(eliteId, is_earphone, keywords, sortName, sort, currentPageIndex, 10)).subscribe(new ApiObserver<JdCouponInfo>() {

            @Override
            protected void onError(String t) {
                mLoadingDialog.hide();
                AppDialogHelper.failed(getContext(), t);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            protected void accept(JdCouponInfo jdCouponInfo) {
                // Discards responses to requests made before the latest refresh.
                if (generation != searchGeneration) return;
                mLoadingDialog.hide();
                smartRefreshLayout.finishRefresh(true);
                smartRefreshLayout.finishLoadMore(true);
                List<JdCouponInfo.JdCouponItem> dataInfo = jdCouponInfo.getData();
                // An empty page ends paging; the empty-list background is shown only when nothing
                // has been loaded at all.
                if (dataInfo == null || dataInfo.size() == 0) {
                    if (listData.size() == 0) {
                        mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    }
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                // The index advances before the duplicate check. A page whose items are all
                // already present still moves the index forward without adding rows.
                currentPageIndex++;
                // containsAll relies on JdCouponItem's equals; a page that is only partly present
                // is appended whole.
                if (!listData.containsAll(dataInfo)) {
                    listData.addAll(dataInfo);
                }

                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                }else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }

                mAdapter.notifyDataSetChanged();
                // A page shorter than 10 is treated as the last. For example, 7 items stop further
                // load-more, while exactly 10 leave it enabled for another request.
                if (dataInfo.size() < 10) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jd_coupon_tab;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroyView() {
        // Hides the dialog before the view is torn down, so it is not left showing over a detached
        // fragment.
        mLoadingDialog.hide();
        super.onDestroyView();
    }

    @OnClick({R.id.fy_count, R.id.fy_price, R.id.fy_discount, R.id.fy_comment})
    public void onClick(View view) {
        // Corner radius is 14 dp converted to pixels, for example 28 px at density 2.
        float density = WindowHelper.getWinDensity(getContext());

        // One neutral drawable is shared by all four buttons, clearing the previous highlight
        // before the tapped button gets the theme-colored drawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(14 * density);
        gradientDrawable.setColor(getResources().getColor(R.color.tabBlack));

        btnCount.setBackground(gradientDrawable);
        btnPrice.setBackground(gradientDrawable);
        btnDiscount.setBackground(gradientDrawable);
        btnComment.setBackground(gradientDrawable);

        GradientDrawable btnGradientDrawable = new GradientDrawable();
        btnGradientDrawable.setCornerRadius(14 * density);
        btnGradientDrawable.setColor(SessionManager.getInstance().getThemeColor());

        switch (view.getId()) {
            case R.id.fy_count:
                sortName = "inOrderCount30DaysSku";
                // Example: sort is -1 after the first load. Tapping price sets sort to 1 and shows
                // the up arrow; tapping price again returns it to -1 and the down arrow. Only the
                // tapped column's arrow changes, and the others keep their last icon.
                sort = sort * -1;
                btnCount.setBackground(btnGradientDrawable);
                ivArrowCount.setImageResource(sort == -1 ? R.drawable.icon_arrow_down_white : R.drawable.icon_arrow_up_white);
                refresh();
                break;
            case R.id.fy_price:
                sortName = "price";
                sort = sort * -1;
                btnPrice.setBackground(btnGradientDrawable);
                ivArrowPrice.setImageResource(sort == -1 ? R.drawable.icon_arrow_down_white : R.drawable.icon_arrow_up_white);
                refresh();
                break;
            case R.id.fy_discount:
                sortName = "discount";
                sort = sort * -1;
                btnDiscount.setBackground(btnGradientDrawable);
                ivArrowDiscount.setImageResource(sort == -1 ? R.drawable.icon_arrow_down_white : R.drawable.icon_arrow_up_white);
                refresh();
                break;
            case R.id.fy_comment:
                sortName = "comment";
                sort = sort * -1;
                btnComment.setBackground(btnGradientDrawable);
                ivArrowComment.setImageResource(sort == -1 ? R.drawable.icon_arrow_down_white : R.drawable.icon_arrow_up_white);
                refresh();
                break;
            default:
                break;
        }
    }
}
