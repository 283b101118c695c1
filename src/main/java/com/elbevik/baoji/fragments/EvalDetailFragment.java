/*
 * Shows a paged, vertical list of evaluations for one model id, fetched ten items at a time from
 * the earphone web service. newInstance puts the model id into the arguments, and onCreateView
 * reads it back, builds the list and adapter, then requests the first page. Each successful
 * response appends to listData, which the adapter shares, and advances currentPageIndex; refresh
 * clears both and starts over. Loading more is driven by the XRecyclerView footer, while a full
 * reload comes from the surrounding SwipeRefreshLayout, because the list's own pull refresh is
 * turned off.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ProfileActivity;
import com.elbevik.baoji.adapter.EvalueContentListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.EvalueInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：评测列表
 *
 */
public class EvalDetailFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backing list handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<EvalueInfo.EvalueItem> listData;
    private EvalueContentListAdapter mAdapter;

    private IEarphone mEarphoneService;
    /**
     * Zero-based page number sent with each request; it starts at 0 and only grows after a
     * response whose item list is not null.
     */
    private int currentPageIndex;
    private EvalueInfo.EvalueItem evalueItem;
    private int model_id;


    /**
     * Carries the model id in the arguments bundle so onCreateView can read it again; a missing
     * key falls back to 0 there.
     */
    public static EvalDetailFragment newInstance(int modelId) {
        EvalDetailFragment afragment = new EvalDetailFragment();
        Bundle args = new Bundle();
        args.putInt("model_id", modelId);
        afragment.setArguments(args);
        return afragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eval_detail;
    }

    @Override
    protected void onCreateView(View v) {
        super.onCreateView(v);

        mEarphoneService = WebapiProvider.getService(IEarphone.class);

        // Without arguments the list is never set up or loaded, so the view stays empty.
        if (getArguments() == null)
            return;
        model_id =  getArguments().getInt("model_id", 0);
        initRecycleView();
        loadData();
    }

    /**
     * Requests page currentPageIndex, asking for 10 items, for the current user and model.
     */
    private void loadData() {
        ObservableExtension.create(mEarphoneService.getEvalListByModel(SessionManager.getInstance().getUserId(),
                model_id, currentPageIndex, 10)).
                subscribe(new ApiObserver<EvalueInfo>() {
                    @Override
                    protected void accept(EvalueInfo rep) {
                        // Both loading indicators are stopped first, so they end even when the
                        // response carries no item list.
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);

                        List<EvalueInfo.EvalueItem> itemList =  rep.getItemList();
                        if (itemList == null)
                            return;
                        // The page only advances when a list came back; a null list leaves the
                        // index unchanged, so the next load asks for the same page again.
                        currentPageIndex++;
                        listData.addAll(itemList);


                        // The empty background appears only when nothing has been collected across
                        // all pages so far, and in that case the footer's end text is blanked.
                        if (listData.size() > 0)
                            mRecyclerView.setBackground(null);
                        else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            mRecyclerView.setFootViewText("正在努力加载...", "");

                        }
                        mAdapter.notifyDataSetChanged();

                        // A short page marks the end: for example, 7 items is fewer than 10, so
                        // the footer switches to its no-more state; a full page of 10 leaves
                        // loading open.
                        if (itemList.size() < 10)
                            mRecyclerView.setNoMore(true);
                    }

                    @Override
                    protected void onError(String message) {
                        // On failure the page index is not advanced, and the message is shown in a
                        // failure dialog.
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        AppDialogHelper.failed(getContext(), message);
                    }
                });

    }


    private void initRecycleView() {

        listData = new ArrayList<>();
        mAdapter = new EvalueContentListAdapter(listData, getContext());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setAdapter(mAdapter);
        // List pull refresh is disabled; refresh is driven by the SwipeRefreshLayout listener set
        // below.
        mRecyclerView.setPullRefreshEnabled(false);

        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");

        mAdapter.setOnItemClickListener(new EvalueContentListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(EvalueInfo.EvalueItem item, int position) {
            }

            @Override
            public void onIconCLick(EvalueInfo.EvalueItem item, int position, int iconType) {
                // Only icon type 4 does anything: it opens the profile screen for the customer of
                // that item, passed as other_customer_id.
                if (iconType == 4) {
                    Intent in = new Intent();
                    in.putExtra("other_customer_id", item.getCustomer_id());
                    AppRouteHelper.routeTo(getContext(), ProfileActivity.class, in);
                }
            }

        });

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }



    /**
     * Resets to page 0 and clears the no-more flag before reloading, so paging can run again after
     * a short page ended it. The adapter is notified before the request so the old rows disappear
     * at once.
     */
    public void refresh() {
        listData.clear();
        currentPageIndex = 0;
        mRecyclerView.setNoMore(false);
        mAdapter.notifyDataSetChanged();

        loadData();
    }


}
