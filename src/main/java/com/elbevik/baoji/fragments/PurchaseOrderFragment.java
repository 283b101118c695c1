/*
 * Shows the signed-in user's purchase orders in a paged list with pull-to-refresh. onCreateView
 * builds the list, wires the refresh and load-more callbacks and requests the first page. loadData
 * asks the web service for ten orders at currentPageIndex, using the session's user id and session
 * id. It appends the reply to listData and moves to the next page. The adapter holds the same list
 * object as the fragment, so appending and then notifying is enough to redraw. A page with fewer
 * than ten orders switches load-more off.
 */
package com.elbevik.baoji.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.PurchaseOrderInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private ICustomer mCustomer;
    private OrderListAdapter mAdapter;
    private List<PurchaseOrderInfo.OrderItem> listData;
    /**
     * Zero-based page to request next. It advances only after a non-null page arrives and goes
     * back to 0 on refresh.
     */
    private int currentPageIndex = 0;

    public PurchaseOrderFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    public static PurchaseOrderFragment newInstance() {
        return new PurchaseOrderFragment();
    }


    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mCustomer = WebapiProvider.getService(ICustomer.class);

        listData = new ArrayList<>();
        // The adapter gets listData itself rather than a copy, so later clear and addAll calls on
        // listData change what the list shows.
        mAdapter = new OrderListAdapter(listData);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Footer texts for the list: the first shows while a page loads, the second once
        // setNoMore(true) has been called.
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before the page index is reset. setNoMore(false)
                // turns load-more back on after an earlier short page switched it off.
                listData.clear();
                mAdapter.notifyDataSetChanged();

                currentPageIndex = 0;
                mRecyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        //获取列表数据
        loadData();


    }

    private void loadData() {

        ObservableExtension
                .create(mCustomer.getPurseOrders(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), 10, currentPageIndex))
                .subscribe(new ApiObserver<PurchaseOrderInfo>() {
                    @Override
                    protected void accept(PurchaseOrderInfo pointInfo) {
                        // Both indicators are stopped because this callback cannot tell whether a
                        // refresh or a load-more started the request.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        List<PurchaseOrderInfo.OrderItem> itemList = pointInfo.getItemList();
                        // A null item list leaves the page index unchanged, so the next load-more
                        // asks for the same page again.
                        if (itemList == null) return;
                        currentPageIndex++;
                        listData.addAll(itemList);

                        mAdapter.notifyDataSetChanged();
                        // Example: with a page size of 10, a reply of 7 items switches load-more
                        // off. Exactly 10 items keeps it on, and the next request decides.
                        if (itemList.size() < 10) {
                            mRecyclerView.setNoMore(true);
                        }

                    }

                    @Override
                    protected void onError(String message) {
                        // On failure only the indicators stop. The page index and the list stay as
                        // they were, so the same page can be requested again.
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                    }
                });
    }


    /**
     * 订单列表Adapter
     */
    private class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {


        /**
         * Starts as an empty list, but the constructor or setDatas replaces it with the list
         * passed in.
         */
        public List<PurchaseOrderInfo.OrderItem> datas = new ArrayList<>();

        public OrderListAdapter(List<PurchaseOrderInfo.OrderItem> list) {
            datas = list;
        }

        public void setDatas(List<PurchaseOrderInfo.OrderItem> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Rows use the listitem_point layout, and the ViewHolder below expects tv_title,
            // tv_time and tv_point in it.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_point, parent, false);
            return new ViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each row shows the product name, the creation time and the amount after a ¥ sign.
            // The click listener set here does nothing.
            PurchaseOrderInfo.OrderItem item = datas.get(position);
            holder.mTitle.setText(item.getProduct_name());
            holder.mTime.setText(item.getCreated_time());
            holder.mPoint.setText("¥" + item.getAmount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // The superclass version calls the two-argument onBindViewHolder, so payload updates
            // bind the whole row again.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTitle;
            public TextView mTime;
            public TextView mPoint;

            public ViewHolder(View v) {
                super(v);
                mTitle = v.findViewById(R.id.tv_title);
                mTime = v.findViewById(R.id.tv_time);
                mPoint = v.findViewById(R.id.tv_point);
            }
        }
    }
}
