/*
 * Shows a pull-to-refresh list of gift items fetched page by page from the node API, and lets a
 * signed-in user join a gift for points or rob it outright. loadData appends each page to
 * listData, the list handed to the adapter. refresh empties that list and resets currentPageIndex
 * to 0 before fetching again. Joining runs as a chain: a confirm dialog, then JoinGift, then
 * deductPoints on the customer service, then refresh. Robbing calls quickRob, refreshes, and
 * offers a jump to the coupon screen.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.CouponActivity;
import com.elbevik.baoji.activity.DailyGiftActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.adapter.GiftListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.GiftInfo;
import com.elbevik.webapi.model.GiftPointInfo;
import com.elbevik.webapi.model.addPointResponse;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RobGiftFragment extends BaseFragment {

    /**
     * Butter Knife fills these fields from the given ids; iv_question, iv_point and iv_rank are
     * also routed to onClick.
     */
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.iv_rank)
    ImageView ivRank;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    private GiftListAdapter mAdapter;
    /**
     * Passed to GiftListAdapter at creation; loadData appends pages to it and refresh clears it.
     */
    private List<GiftInfo.GiftItem> listData;
    private GiftPointInfo.PointResult pointResult;
    private ICustomer mCustomerService;
    private INodeApi mNodeApi;
    /**
     * Zero-based page for the next fetch: it advances only after a non-empty page arrives, and
     * refresh sets it back to 0.
     */
    private int currentPageIndex = 0;
    private AppConstant.VAdStatus mVadStatus = AppConstant.VAdStatus.UNLOAD;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // The services must exist before autoRefresh at the end of this method, which leads
        // through refresh to a request on mNodeApi.
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        mCustomerService = WebapiProvider.getService(ICustomer.class);

        listData = new ArrayList<>();
        mAdapter = new GiftListAdapter(listData, getContext());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        tvTime.setText(StringHelper.getTodayString());

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GiftListAdapter.ItemClickListener() {
            @Override
            public void onJoinBtnClick(GiftInfo.GiftItem item, int position) {
                // A null profile means no signed-in user, so the tap opens the login screen
                // instead of the dialog; this also keeps JoinGift from reading a null profile.
                if (AppConfigSettings.getInstance().getUserProfile() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }

                // The dialog states the item's point cost; confirming calls JoinGift, and
                // cancelling does nothing.
                ComfirmDialog dialog = new ComfirmDialog(getContext(), "温馨提示", "参与需要" + item.getPoint() + "积分", "确认参与", "取消");
                dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                    @Override
                    public void success(Dialog dialog) {
                        JoinGift(item);
                    }

                    @Override
                    public void cancel(Dialog dialog) {

                    }
                });
                dialog.show();
            }

            @Override
            public void onRobBtnClick(GiftInfo.GiftItem item, int position) {
                robGift(item);
            }
        });

        // Load-more is disabled here, so the list is filled by the refresh path, which restarts at
        // page 0; onLoadMore would fetch the next page only if load-more were enabled.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(false);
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
        // Starts the first load as soon as the view is set up, with the refresh spinner showing.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Precondition: a user profile exists, as the caller checks, because its VIP remaining days go
     * with the request. On success, deductPoints charges the item's points and shows the server
     * text plus a note of the deducted amount; a 50-point gift reports that 50 points were
     * deducted.
     */
    private void JoinGift(final GiftInfo.GiftItem item){
        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
        ObservableExtension.create(mNodeApi.joinGift(item.getGift_id(), SessionManager.getInstance().getUserId(), userProfile.getVipRemaindays()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        // A failed join shows the server error and charges nothing, since
                        // deductPoints runs only on success.
                        ElbevikAlertDialog elbevikAlertDialog = new ElbevikAlertDialog(getContext(), "温馨提示", errorMessage, "我知道了");
                        elbevikAlertDialog.show();
                    }

                    @Override
                    protected void accept(NodeResponseBase base) {
                        deductPoints("参与速抢礼品卡", item.getPoint(), base.getMsg() + ",已扣除" + item.getPoint() + "积分");
                    }
                });
    }

    private void robGift(GiftInfo.GiftItem item) {
        // The login check here mirrors the one for joining; without a profile the user is sent to
        // log in and no request is made.
        if (AppConfigSettings.getInstance().getUserProfile() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        ObservableExtension.create(mNodeApi.quickRob(item.getGift_id(),SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        ElbevikAlertDialog elbevikAlertDialog = new ElbevikAlertDialog(getContext(), "温馨提示", errorMessage, "我知道了");
                        elbevikAlertDialog.show();
                    }

                    @Override
                    protected void accept(NodeResponseBase base) {
                        // The list reloads from page 0 while the result dialog is up; the dialog's
                        // confirm button opens the coupon screen.
                        refresh();
                        ElbevikAlertDialog elbevikAlertDialog = new ElbevikAlertDialog(getContext(), "温馨提示", base.getMsg(), "前往查看");
                        elbevikAlertDialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                            @Override
                            public void success(Dialog dialog) {
                                AppRouteHelper.routeTo(getContext(), CouponActivity.class);
                            }
                        });
                        elbevikAlertDialog.show();
                    }
        });
    }

    /**
     * Order matters: the list, the page index and the no-more-data flag are reset before loadData,
     * so the fetch asks for page 0 and its items are not appended after stale ones.
     */
    private void refresh() {
        listData.clear();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    public static RobGiftFragment newInstance() {
        return new RobGiftFragment();
    }

    /**
     * Fetches page currentPageIndex, passing 10 and 1 with it, and appends the result. Example:
     * after refresh the index is 0; a reply of 10 items leaves listData with 10 and the index at
     * 1. An empty or null data list instead ends the refresh with no-more-data and leaves the
     * index unchanged.
     */
    private void loadData() {
        ObservableExtension.create(mNodeApi.fetchGiftList(currentPageIndex, 10, 1))
                .subscribe(new ApiObserver<GiftInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        // On failure the spinner stops marked as failed, and the list stays as it
                        // was, which is empty if this load came from refresh.
                        AppDialogHelper.failed(getContext(), errorMessage);
                        smartRefreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void accept(GiftInfo giftInfo) {
                        // The spinner stops and the adapter is notified on any reply. If isOk is
                        // false, nothing else changes.
                        smartRefreshLayout.finishRefresh();
                        mAdapter.notifyDataSetChanged();

                        if(giftInfo.isOk()){
                            List<GiftInfo.GiftItem> dataList = giftInfo.getData();
                            if (dataList == null || dataList.size() == 0 ){
                                smartRefreshLayout.finishRefreshWithNoMoreData();
                                return;
                            }

                            listData.addAll(dataList);

                            ++currentPageIndex;
                            smartRefreshLayout.finishLoadMore(true);
                            mAdapter.notifyDataSetChanged();

                            // The adapter gets the user id only when the session has one;
                            // otherwise it keeps whatever uid it already had.
                            if(SessionManager.getInstance().getUserId() != null){
                                mAdapter.setUid(SessionManager.getInstance().getUserId());
                            }

                        }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rob_gift;
    }

    /**
     * Dispatches on the tapped view id: iv_rank opens the daily gift screen, and iv_question opens
     * the gift instructions page by URL with a title.
     */
    @OnClick({R.id.iv_question, R.id.iv_point, R.id.iv_rank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rank: {
                AppRouteHelper.routeTo(getContext(), DailyGiftActivity.class);
                break;
            }

            case R.id.iv_question: {
                AppRouteHelper.routeToWeb(getContext(),
                        "https://h5.app.example/h5/instruction.html?ins_id=INS_GIFT",
                        "礼品活动说明");
                break;
            }
        }
    }


    /**
     * Charges point from the signed-in user through the customer service, with memo describing the
     * charge. On success it shows the prepared message and refreshes the list; on failure it shows
     * the server error and leaves the list untouched.
     */
    private void deductPoints(String memo, int point, final String message) {
        ObservableExtension.create(mCustomerService.deductPoints(SessionManager.getInstance().getUserId(), memo, point))
                .subscribe(new ApiObserver<NodeResponseBase>() {

                    @Override
                    protected void onError(String errorMessage) {
                        ElbevikAlertDialog elbevikAlertDialog = new ElbevikAlertDialog(getContext(), "温馨提示", errorMessage, "我知道了");
                        elbevikAlertDialog.show();
                    }

                    @Override
                    protected void accept(NodeResponseBase base) {
                        ElbevikAlertDialog elbevikAlertDialog = new ElbevikAlertDialog(getContext(), "温馨提示", message, "我知道了");
                        elbevikAlertDialog.show();
                        refresh();
                    }
                });
    }


    /**
     * Credits point to the user, sending the session id and the fixed value 3. Only a successful
     * reply goes on to addGiftPoint, so a failure ends the chain with an error dialog.
     */
    private void addPoints(String reason, int point) {
        ObservableExtension.create(mCustomerService.addPoints(
                SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(),
                3, reason, point))
                .subscribe(new ApiObserver<addPointResponse>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(addPointResponse response) {
                        addGiftPoint();
                    }
                });
    }

    /**
     * Second step of the credit chain: it calls the node API's addGiftPoint for the user and shows
     * the server message on success or the error on failure.
     */
    private void addGiftPoint() {
        ObservableExtension.create(mNodeApi.addGiftPoint(SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(NodeResponseBase base) {
                        AppDialogHelper.success(getContext(), base.getMsg());
                    }
                });
    }
}
