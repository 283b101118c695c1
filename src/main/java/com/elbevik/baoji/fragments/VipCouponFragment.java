/*
 * Shows the signed-in user's coupons as a paged, pull-to-refresh list and lets the user redeem
 * one. onCreateView builds the shared list and adapter, wires the refresh layout and loads the
 * first page. loadData fetches five items per page from the customer service and appends them,
 * advancing currentPageIndex only when a page arrives. refresh empties the list and restarts from
 * page zero. Tapping a usable row opens a confirmation dialog whose confirm button calls useTicket
 * and, on success, marks that row used in place.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.OrderInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VipCouponFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private OrderListAdapter mAdapter;
    /**
     * The adapter holds this same list instance. Every change is made in place and followed by
     * notifyDataSetChanged, so assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<OrderInfo.OrderItem> listData;
    private ICustomer mCustomer;

    /**
     * Zero-based page to request next. It advances once per response with a non-null item list and
     * goes back to zero in refresh.
     */
    private int currentPageIndex;

    public VipCouponFragment(){
        currentPageIndex = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    /**
     * Clears the rows and notifies the adapter before reloading, so stale items do not stay on
     * screen while page zero is fetched. resetNoMoreData turns load-more back on after an earlier
     * short page had switched it off.
     */
    private void refresh(){
        this.listData.clear();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        mAdapter.notifyDataSetChanged();
        this.loadData();
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mCustomer = WebapiProvider.getService(ICustomer.class);
        listData = new ArrayList<>();
        mAdapter = new OrderListAdapter(listData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Scrolling near the end calls onLoadMore on its own, which fetches the next page; a pull
        // calls refresh, which starts over.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });

        loadData();
    }

    public static VipCouponFragment newInstance() {
        return new VipCouponFragment();
    }

    /**
     * Requests page currentPageIndex with a page size of 5. For example, page 0 returning 5 items
     * moves the index to 1 and leaves load-more on; page 1 then returning 3 items moves it to 2
     * and turns load-more off.
     */
    private void loadData() {
        ObservableExtension.create(mCustomer.getOrderList(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(),
                5,
                this.currentPageIndex))
                .subscribe(new ApiObserver<OrderInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        // Both refresh and load-more are finished as failed, so whichever spinner
                        // started this request stops.
                        AppDialogHelper.failed(getContext(), errorMessage);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(OrderInfo orderInfo) {
                        List<OrderInfo.OrderItem> itemList = orderInfo.getItemList();
                        // A null item list ends both refresh and load-more as having no more data,
                        // without touching the page index or the list.
                        if(itemList == null){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        currentPageIndex ++;
                        listData.addAll(itemList);
                        // The empty-list background appears only when no rows at all are held
                        // after a page arrives.
                        if(listData.size() > 0){
                            mRecyclerView.setBackground(null);
                        }else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than the requested 5 means the server has no further
                        // items.
                        if(itemList.size() < 5){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    private class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder>{

        public List<OrderInfo.OrderItem> datas = new ArrayList<>();

        public OrderListAdapter(List<OrderInfo.OrderItem> datas) {
            this.datas = datas;
        }

        public void setDatas(List<OrderInfo.OrderItem> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_coupon_vip, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OrderInfo.OrderItem orderItem = datas.get(position);
            holder.mName.setText(orderItem.getProduct_name());

            holder.mTime.setText("过期时间："+orderItem.getExpired_date());
            String statusTxt;
            if(orderItem.getIs_expired() == 1 && orderItem.getIs_complete() != 1){
                statusTxt = "已过期";
            }else if(orderItem.getIs_complete() != 1){
                statusTxt = "点击使用";
            }else {
                statusTxt = "已使用";
            }
            // Visibility is set in both branches because holders are reused for other rows.
            if(orderItem.getExpired_date() == null){
                holder.mTime.setVisibility(View.GONE);
            }else {
                holder.mTime.setVisibility(View.VISIBLE);
            }
            if(orderItem.getIs_complete() == 1 || orderItem.getIs_expired() == 1){
                holder.mImgMain.setImageResource(R.drawable.coupon_disabled);
                holder.mName.setTextColor(getResources().getColor(R.color.colorHintPrimary));
                holder.mStatus.setTextColor(getResources().getColor(R.color.colorHintPrimary));
                holder.mTime.setTextColor(getResources().getColor(R.color.colorHintPrimary));
            }else {
                holder.mImgMain.setImageResource(R.drawable.coupon_active);
                holder.mName.setTextColor(getResources().getColor(R.color.white));
                holder.mStatus.setTextColor(SessionManager.getInstance().getThemeColor());
                holder.mTime.setTextColor(getResources().getColor(R.color.white));
            }
            holder.mStatus.setText(statusTxt);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tap-to-use status opens the confirm dialog; any other row just
                    // toasts the coupon's status text.
                    if(statusTxt.equals("点击使用")){
                        showConfirmModal(position);
                    }else{
                        Toast.makeText(getContext(), "该券"+statusTxt, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            public TextView mName,mStatus;
            public TextView mTime;
            public ImageView mImgMain;
            public ViewHolder(View itemView) {
                super(itemView);
                mName = itemView.findViewById(R.id.tv_name);
                mTime = itemView.findViewById(R.id.tv_time);
                mStatus = itemView.findViewById(R.id.tv_status);
                mImgMain = itemView.findViewById(R.id.img_main);
            }
        }
    }

    /**
     * Requires a signed-in user and otherwise routes to LoginActivity without opening the dialog.
     * On confirm it redeems the coupon by its id. On success it shows the server's message, sets
     * is_complete to 1 on the item already held at that position and notifies the adapter, so the
     * row rebinds as used and greyed out.
     */
    private void showConfirmModal(int position) {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        OrderInfo.OrderItem orderItem = this.listData.get(position);
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确认使用" + orderItem.getProduct_name(), "", "使用", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                ObservableExtension.create(mCustomer.useTicket(SessionManager.getInstance().getUserId(),
                        SessionManager.getInstance().getSessionId(),
                        orderItem.getId()))
                        .subscribe(new ApiObserver<ResponseBase>() {
                            @Override
                            protected void accept(ResponseBase responseBase) {
                                Toast.makeText(getContext(), responseBase.getMessage(), Toast.LENGTH_LONG).show();
                                orderItem.setIs_complete(1);
                                VipCouponFragment.this.listData.set(position, orderItem);
                                VipCouponFragment.this.mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            protected void onError(String s) {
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
