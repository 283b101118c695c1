/*
 * Shows a pull-to-refresh vertical list of coupons fetched from the global-info service, and lets
 * a logged-in user exchange a coupon for points after confirming. onCreateView gets both web-API
 * services, hands the shared listData to the adapter, turns off load-more, and calls loadData
 * once. loadData only appends to listData, so refresh clears the list before reloading. Tapping an
 * item either routes to login or opens a confirm dialog whose confirm button sends the exchange
 * request and shows the server's message in a success or failure dialog.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.adapter.BaojiCouponListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.CouponInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BaojiCouponFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;

    /**
     * Same list instance the adapter renders, so changing it and calling notifyDataSetChanged
     * updates the screen; reassigning it after onCreateView would detach it from the adapter.
     */
    private List<CouponInfo.CouponItem>             listData;
    private BaojiCouponListAdapter                  mAdapter;
    private IGlobalInfo                             mGlobalInfo;
    private ICustomer                               mCustomer;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoji_coupon;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // Both services must be set before loadData or an item click uses them, which is why they
        // are fetched first here.
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mCustomer = WebapiProvider.getService(ICustomer.class);
        listData = new ArrayList<>();

        // The adapter keeps this reference to listData rather than a copy of its items at this
        // point.
        mAdapter = new BaojiCouponListAdapter(listData, getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaojiCouponListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(CouponInfo.CouponItem item, int position) {
                showConfirmDialog(item);
            }
        });

        // Load-more is off because getCouponList takes no paging argument, so one call returns
        // everything and only a pull-down refresh reloads.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Initial fill; listData is empty here, so appending gives exactly one response's items.
        loadData();
    }

    /**
     * Clearing first is required because loadData appends; without it each pull would duplicate
     * every coupon. resetNoMoreData undoes the no-more-data state a previous null item list may
     * have set.
     */
    private void refresh(){
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    public static BaojiCouponFragment newInstance() {
        return new BaojiCouponFragment();
    }

    private void loadData() {
        ObservableExtension.create(mGlobalInfo.getCouponList())
                .subscribe(new ApiObserver<CouponInfo>() {
                    @Override
                    protected void onError(String message) {
                        // Passing false ends the spinner as a failed refresh; after a pull-down
                        // refresh the list stays empty because it was already cleared.
                        smartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void accept(CouponInfo couponInfo) {
                        // The spinner is stopped for every response, including one where isOk is
                        // false, which leaves the list unchanged.
                        smartRefreshLayout.finishRefresh();
                        if (couponInfo.isOk()) {
                            List<CouponInfo.CouponItem> tmpList = couponInfo.getItemList();
                            // A null item list counts as no coupons: the list is left as it is and
                            // the layout is marked as having no more data.
                            if(tmpList == null){
                                smartRefreshLayout.finishRefreshWithNoMoreData();
                                return;
                            }

                            listData.addAll(tmpList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    private void showConfirmDialog(final CouponInfo.CouponItem item) {
        // Without a session user no dialog is shown; the user is sent to LoginActivity instead.
        if(SessionManager.getInstance().getUser() == null){
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // The title embeds the coupon's product name; the message is empty and the two button
        // labels are the confirm and cancel texts.
        final ComfirmDialog dialog = new ComfirmDialog(getContext(),
                "确认兑换" + item.getProduct_name() +"",
                "",
                "确认", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                // Sends the session's user id and session id with the coupon id; the outcome is
                // only shown in a dialog, and the coupon list is not reloaded.
                ObservableExtension.create(mCustomer.exchangeCouponByPoints(
                        SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), item.getId())).subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        if(responseBase.isOk()){
                            AppDialogHelper.success(getContext(), responseBase.getMessage());
                        }
                        else{
                            AppDialogHelper.failed(getContext(), responseBase.getMessage());
                        }
                    }
                });
            }

            @Override
            public void cancel(Dialog dialog) {
            }
        });
        dialog.show();
    }
}
