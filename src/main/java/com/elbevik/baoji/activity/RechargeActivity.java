/*
 * Shows a points total taken from the intent, and a paged list of records loaded from the customer
 * API. onCreate builds one shared list, the adapter and the XRecyclerView, then asks for the first
 * page. Each load-more event calls loadData for the next page. loadData appends the results to the
 * shared list and moves the page index forward only when a page arrives. A page of fewer than 10
 * items tells the list that loading is finished.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.RecordInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class RechargeActivity extends BaseMediaActivity {

    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private RecordAdapter mAdapter;
    /**
     * The same list object the adapter holds, so addAll in loadData is visible to the adapter once
     * notifyDataSetChanged runs.
     */
    private List<RecordInfo.RecordItem> listData;
    /**
     * Zero-based page number sent to the API; after pages 0 and 1 have loaded, the next request
     * asks for page 2.
     */
    private int currentPageIndex = 0;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.viewHifiMusic)
    GifImageView viewHifiMusic;
    private ICustomer mCustomer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        // A missing extra yields null, which the TextView shows as empty text.
        String point = getIntent().getStringExtra("total_value");
        tvPoints.setText(point);

        mCustomer = WebapiProvider.getService(ICustomer.class);

        listData = new ArrayList<>();
        mAdapter = new RecordAdapter(listData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // Footer labels shown while a page is loading and after setNoMore(true).
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Pull-to-refresh leaves the list and the page index untouched, so the list only ever
            // grows.
            @Override
            public void onRefresh() {
                //do nothing
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {

        // Requests 10 records at currentPageIndex for the session's user; the page size 10 must
        // match the size check in accept.
        ObservableExtension.create(mCustomer.getRecordList(
                SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(),
                10, currentPageIndex))
                .subscribe(new ApiObserver<RecordInfo>() {
                    @Override
                    protected void accept(RecordInfo recordInfo) {

                        // Ends the footer's loading state before the null check, so it also stops
                        // when no list comes back.
                        mRecyclerView.loadMoreComplete();

                        List<RecordInfo.RecordItem> datas = recordInfo.getItemList();
                        // A null list leaves the page index as it is, so the next load-more asks
                        // for the same page again.
                        if (datas == null) {
                            return;
                        }



                        // 添加数据
                        currentPageIndex++;
                        listData.addAll(datas);
                        mAdapter.notifyDataSetChanged();

                        // A short page ends paging: 7 items sets noMore. Exactly 10 allows one
                        // more request, and if that returns 0 items, noMore is set then.
                        if (datas.size() < 10) {
                            mRecyclerView.setNoMore(true);
                        }
                    }
                    // An error only stops the footer: the page index is unchanged and no message
                    // is shown.
                    @Override
                    protected void onError(String message) {
                        mRecyclerView.loadMoreComplete();
                    }
                });
    }

    /**
     * Both ids are bound to this one method through the generated binding, which is why it
     * switches on the view id.
     */
    @OnClick({R.id.btn_nav_back, R.id.viewHifiMusic})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.viewHifiMusic:
                AppRouteHelper.routeTo(getContext(),PlayMusicActivity.class);
                break;
        }
    }



    /**
     * Reads the activity's listData directly and shows each record's memo, creation time and
     * amount in one inflated row.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

        public List<RecordInfo.RecordItem> datas = new ArrayList<>();

        public RecordAdapter(List<RecordInfo.RecordItem> datas) {
            this.datas = datas;
        }

        /**
         * Swaps the list the adapter reads without notifying it; the caller must call
         * notifyDataSetChanged.
         */
        public void setDatas(List<RecordInfo.RecordItem> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_point, parent,
                    false);
            return new RecordAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RecordInfo.RecordItem item = datas.get(position);
            holder.mTitle.setText(item.getMemo());
            holder.mTime.setText(item.getCreated_time());
            holder.mPoint.setText(item.getAmount());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // Passing to super makes RecyclerView call the two-argument onBindViewHolder, so
            // payloads are ignored and each row is fully rebound.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Looks up the three text views once per inflated row, so rebinding skips findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle,mTime,mPoint;

            public ViewHolder(View itemView) {
                super(itemView);
                mTitle = (TextView) itemView.findViewById(R.id.tv_title);
                mTime = (TextView) itemView.findViewById(R.id.tv_time);
                mPoint  = (TextView) itemView.findViewById(R.id.tv_point);
            }

        }
    }
}
