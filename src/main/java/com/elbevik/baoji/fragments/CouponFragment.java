/*
 * Shows a vertical list of coupons fetched from the global-info service and lets a logged-in user
 * exchange one for points. onCreateView creates the service proxies, the list, its adapter and the
 * refresh and load-more callbacks, then starts the first fetch. loadData appends each response to
 * listData, which the adapter holds as the same object, so changing that list and then calling
 * notifyDataSetChanged is how the screen updates. Tapping a row opens a confirmation dialog, or
 * opens login when there is no session user. The fragment also gives its list to the scrollable
 * layout as the view that scrolls.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.CouponInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    @BindView(R.id.ly_main)
    LinearLayout lyMain;

    /**
     * Service proxies are assigned in onCreateView, so loadData and the exchange request depend on
     * that having run first.
     */
    private IGlobalInfo mGlobalInfo;
    private ICustomer mCustomer;

    private OrderListAdapter mAdapter;
    /**
     * The fragment owns this list and passes the same object to the adapter, which reads it
     * directly. Every clear or addAll here must be followed by a notify call before the list is
     * drawn again.
     */
    private List<CouponInfo.CouponItem> listData;


    @Override
    protected int getLayoutId() {
        // The layout is shared with the goods screen and must contain the recyclerview and ly_main
        // ids that the binding looks up.
        return R.layout.fragment_goods;
    }


    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mCustomer = WebapiProvider.getService(ICustomer.class);


        listData = new ArrayList<>();
        mAdapter = new OrderListAdapter(listData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Footer texts for the state while more is loading and for the state after
        // setNoMore(true).
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh empties the list first because loadData only appends. The no-more flag
                // is reset so the footer can load again.
                listData.clear();
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setNoMore(false);
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Load-more runs the same full fetch, and its result is appended to whatever is
                // already in the list.
                loadData();
            }
        });

        loadData();
    }


    public static CouponFragment newInstance() {
        return new CouponFragment();
    }


    /**
     * Fetches the whole coupon list in one call. Both callbacks stop the refresh and load-more
     * indicators before anything else, so the spinner ends on either outcome. A non-ok response
     * changes nothing. A null item list returns before setNoMore, so paging stays enabled.
     */
    private void loadData() {
        ObservableExtension.create(mGlobalInfo.getCouponList())
                .subscribe(new ApiObserver<CouponInfo>() {
                    @Override
                    protected void accept(CouponInfo couponInfo) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        if (couponInfo.isOk()) {
                            List<CouponInfo.CouponItem> mListData = couponInfo.getItemList();
                            if (mListData == null) {
                                return;
                            }
                            listData.addAll(mListData);
                            // the whole list arrives in one response, so there is nothing more to page
                            mRecyclerView.setNoMore(true);
                            mAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    protected void onError(String err) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // Shows the error text that ApiObserver passes in, for the long toast
                        // duration.
                        Toast.makeText(getContext(), err, Toast.LENGTH_LONG).show();
                    }
                });
    }


    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    /**
     * Binds each CouponItem to a listitem_coupon row. It holds the list by reference, and setDatas
     * swaps that reference without notifying the view.
     */
    private class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

        public List<CouponInfo.CouponItem> datas = new ArrayList<>();

        public OrderListAdapter(List<CouponInfo.CouponItem> data) {
            this.datas = data;
        }

        public void setDatas(List<CouponInfo.CouponItem> datas) {

            this.datas = datas;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_coupon, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The row shows the name, the description and the point price followed by a suffix.
            // For example, a point price of 50 is shown as "50A币".
            CouponInfo.CouponItem couponItem = datas.get(position);


            holder.mName.setText(couponItem.getProduct_name());
            holder.mContent.setText(couponItem.getDescription());
            holder.mPrice.setText(couponItem.getPoint_price() + "A币");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click uses the position captured when the row was bound, and
                    // showConfirmDialog uses it to look the item up in listData.
                    showConfirmDialog(position);
                }
            });


        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // The base implementation forwards to the two-argument onBindViewHolder, so payload
            // updates rebind the whole row.
            super.onBindViewHolder(holder, position, payloads);

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mName;
            public TextView mContent;
            public TextView mPrice;

            public ImageView mImgMain;

            public ViewHolder(View view) {
                super(view);
                mName = (TextView) view.findViewById(R.id.tv_name);
                mContent = (TextView) view.findViewById(R.id.tv_content);
                mPrice = (TextView) view.findViewById(R.id.tv_price);
                mImgMain = (ImageView) view.findViewById(R.id.img_main);
            }
        }

    }

    /**
     * A logged-in user is required. Without one, it opens LoginActivity and returns. Otherwise it
     * shows a confirm or cancel dialog that names the product. Confirming sends the user id,
     * session id and coupon id to exchangeCouponByPoints, and the server message is toasted
     * whether or not the response is ok.
     */
    private void showConfirmDialog(int position) {

        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // The item is resolved once and held as final, so the dialog callback exchanges the coupon
        // chosen at tap time.
        final CouponInfo.CouponItem item = listData.get(position);
        ComfirmDialog mDialog = new ComfirmDialog(getContext(), "提示", "确认兑换" + item.getProduct_name(), "确认", "取消");
        mDialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                ObservableExtension.create(mCustomer.exchangeCouponByPoints(SessionManager.getInstance().getUserId(),
                        SessionManager.getInstance().getSessionId(), item.getId()))
                        .subscribe(new ApiObserver<ResponseBase>() {
                            @Override
                            protected void accept(ResponseBase responseBase) {
                                if (responseBase.isOk()) {
                                    Toast.makeText(getContext(), responseBase.getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getContext(), responseBase.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            protected void onError(String msg) {

                            }
                        });
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        mDialog.show();
    }
}
