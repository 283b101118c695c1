/*
 * Lists the signed-in user's coupons in pages of ten inside a SmartRefreshLayout. onCreateView
 * wires the adapter, click handling and refresh/load-more, then loads the first page and registers
 * on EventBus; onDestroy unregisters. Refresh clears the list and page counter before loading
 * again, and a UseCouponEvent marked as used triggers the same refresh. Tapping a usable coupon
 * either returns it to a PayCouponActivity host or opens VipCenterActivity with it.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.PayCouponActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.adapter.UserCouponListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.UseCouponEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.UserCouponInfo;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCouponFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
    /**
     * Shared with the adapter by reference; loadData appends to it and refresh clears it.
     */
    private List<UserCouponInfo.UserCouponItem> listData;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private UserCouponListAdapter mAdapter;
    /**
     * Zero-based page to request next; starts at 0 and grows by one per non-empty page.
     */
    private int currentPageIndex;

    private INodeApi mNodeApi;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        mAdapter = new UserCouponListAdapter(listData, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new UserCouponListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(UserCouponInfo.UserCouponItem item, int position) {
                // Checks run in order: an expired coupon that was not used shows one failure
                // dialog, and any used coupon, expired or not, shows the other; only an unused,
                // unexpired coupon goes on to be passed along.
                if (RelativeDateFormat.isExpired(item.getExpiredAt())
                        && !item.isIs_used()) {
                    AppDialogHelper.failed(getContext(), "该优惠券已过期");
                    return;
                }
                if (item.isIs_used()) {
                    AppDialogHelper.failed(getContext(), "该优惠券已使用");
                    return;
                }

                // Hosted in PayCouponActivity with intentFrom 14, the coupon goes back as the
                // activity result and the host finishes; in any other host or with any other value
                // it opens VipCenterActivity with the coupon instead.
                PayCouponActivity payCouponActivity = getActivity() instanceof PayCouponActivity ? (PayCouponActivity) getActivity() : null;
                if (payCouponActivity != null && payCouponActivity.getIntentFrom() == 14) {
                    Intent intent = new Intent();
                    intent.putExtra("userCoupon", item);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("userCoupon", item);
                    AppRouteHelper.routeTo(getContext(), VipCenterActivity.class, intent);
                }
            }
        });

        smartRefreshLayout.setEnableAutoLoadMore(true); // 是否开启自动加载功能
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
        // The first page is requested directly rather than through refresh, since the list and
        // page counter already start empty.
        loadData();
        // Pairs with the unregister in onDestroy; while registered, appWechatPayEvent can call
        // refresh on this fragment.
        EventBus.getDefault().register(this);
    }

    private void refresh(){
        listData.clear();
        currentPageIndex = 0;
        // Clears an earlier no-more-data state so load-more works again after the reload.
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appWechatPayEvent(UseCouponEvent event) {
        // Only events reporting the coupon as used reload the list; others are ignored.
        if(event.isUsed())
            refresh();
    }

    public UserCouponFragment() {

    }

    public static UserCouponFragment newInstance() {
        return new UserCouponFragment();
    }

    private void loadData() {

        // Page size sent to the server and compared with the result to detect the last page.
        int MaxCount = 10;
        Observable<UserCouponInfo> observable =
                mNodeApi.fetchCouponList(currentPageIndex, MaxCount, SessionManager.getInstance().getUserId());
        ObservableExtension.create(observable).subscribe(new ApiObserver<UserCouponInfo>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
                // Passing false ends both indicators as failed; the page counter is untouched, so
                // the next attempt asks for the same page.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(UserCouponInfo userCouponInfo) {
                smartRefreshLayout.finishRefresh();
                List<UserCouponInfo.UserCouponItem> listresult = userCouponInfo.getData();
                // An empty or missing page ends paging without advancing the counter; the
                // empty-list background appears only when nothing was loaded before, so a later
                // empty page keeps the earlier rows.
                if (listresult == null || listresult.size() == 0) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (listData.size() == 0)
                        mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // Removes the empty-list background left by an earlier empty result.
                mRecyclerView.setBackgroundResource(0);
                listData.addAll(listresult);
                currentPageIndex++;
                // With 23 coupons, pages 0 and 1 return 10 each and page 2 returns 3, which marks
                // no more data; a full page keeps load-more enabled.
                if (listresult.size() < MaxCount) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMore(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hands the recycler view to ScrollableHelper as the scrolling child of this container.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreateView, so no further events reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
