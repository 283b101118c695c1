/*
 * Lists the signed-in user's orders ten at a time from the customer service, using the user and
 * session ids held by SessionManager. onCreateView builds listData and the inner adapter around
 * the same list, sets up the recycler and requests page 0. Pulling down clears the list and page
 * counter and reloads, while reaching the end requests the next page. Each successful page is
 * appended to listData, and a page shorter than ten marks the list as finished.
 */
package com.elbevik.baoji.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.OrderInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {
    /**
     * Same list instance the adapter renders; only appended to or cleared here.
     */
    private List<OrderInfo.OrderItem> listData;
    private ICustomer mCustomer;
    /**
     * Index of the next page to request; starts at 0 and grows by one for each reply that carries
     * a list.
     */
    private int currentPageIndex = 0;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private OrderListAdapter mAdapter;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mCustomer = WebapiProvider.getService(ICustomer.class);
        listData = new ArrayList<>();
        // The adapter holds this exact list, so changes made here show up after
        // notifyDataSetChanged.
        mAdapter = new OrderListAdapter(listData);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());//Recyle需要用layoutManager加载
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            /*下拉刷新*/
            @Override
            public void onRefresh() {
                // The list, counter and no-more flag are all reset before the request so the reply
                // lands as page 0 on an empty list.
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

        // First page is requested as soon as the view is created.
        loadData();
    }

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    private void loadData() {
        // Ids are read on every call, so each page uses the session current at that moment.
        String userId = SessionManager.getInstance().getUserId();
        String sessionId = SessionManager.getInstance().getSessionId();
        //每页条数
        int pageSize = 10;

        // Arguments go as page size then page index.
        ObservableExtension.create(mCustomer.getOrderList(userId, sessionId, pageSize, currentPageIndex)).subscribe(new ApiObserver<OrderInfo>() {
            @Override
            protected void accept(OrderInfo accept) {
                // Both the refresh and load-more indicators are ended, whichever one started this
                // request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                List<OrderInfo.OrderItem> orders = accept.getItemList();
                if (orders == null) {
                    return;
                }

                // The counter only advances for a non-null list, so a reply without one is
                // requested again on the next load-more.
                currentPageIndex++;
                listData.addAll(orders);
                mAdapter.notifyDataSetChanged();
                // The literal 10 matches pageSize; e.g. a reply of 4 orders disables load-more
                // until a pull-down resets it.
                if (orders.size() < 10) {
                    mRecyclerView.setNoMore(true);
                }
            }

            @Override
            protected void onError(String message) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // The toast is shown only while the fragment still has a context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods;
    }

    /**
     * Renders each order as a listitem_point row showing its name, creation time and point price;
     * its item count follows the fragment's listData because it holds that same list.
     */
    private class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
        public List<OrderInfo.OrderItem> datas = new ArrayList<>();

        public OrderListAdapter(List<OrderInfo.OrderItem> datas) {
            this.datas = datas;
        }

        public void setDatas(List<OrderInfo.OrderItem> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //先把布局加载进来
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_point,
                    parent, false);
            //创建一个holder 把view传入里面
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            OrderInfo.OrderItem orderItem = datas.get(position);
            holder.mTitle.setText(orderItem.getProduct_name());//名字
            holder.mTime.setText(orderItem.getCreated_time());//时间
            // The point price is followed by the suffix 积分, e.g. 200 is shown as "200积分".
            holder.mPoint.setText(orderItem.getPay_point_price() + "积分");
            //设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // The base implementation forwards to the two-argument bind, so payload updates rebind
            // the whole row.
            super.onBindViewHolder(holder, position, payloads);

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Looks up the three text views once per created row, so binding only sets text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTitle;
            public TextView mTime;
            public TextView mPoint;

            public ViewHolder(View view) {
                super(view);
                mTitle = (TextView) view.findViewById(R.id.tv_title);
                mTime = (TextView) view.findViewById(R.id.tv_time);
                mPoint = (TextView) view.findViewById(R.id.tv_point);

            }
        }


    }
}
