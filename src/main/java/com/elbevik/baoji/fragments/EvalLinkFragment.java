/*
 * Shows the list of evaluation links for one model id and opens a tapped link in the in-app web
 * view. It follows the same steps as the evaluation list: newInstance stores the model id in the
 * arguments, and onCreateView reads it, sets up the list and adapter, then loads. The request
 * carries only the user id and model id, so each response is treated as the whole list and the
 * footer is put in its no-more state after every success. refresh clears listData and the counter
 * before loading again.
 */
package com.elbevik.baoji.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.EvalueLinkListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IEarphone;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.LinkInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：评测链接
 *
 */
public class EvalLinkFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Shared with the adapter by reference; changes are made in place and followed by
     * notifyDataSetChanged.
     */
    private List<LinkInfo.LinkItem> listData;
    private EvalueLinkListAdapter mAdapter;

    private IEarphone mEarphoneService;
    /**
     * Counts successful loads and is reset by refresh; it is not sent with the request.
     */
    private int currentPageIndex;
    private LinkInfo.LinkItem evalueItem;
    private int model_id;


    public static EvalLinkFragment newInstance(int modelId) {
        EvalLinkFragment afragment = new EvalLinkFragment();
        Bundle args = new Bundle();
        args.putInt("model_id", modelId);
        afragment.setArguments(args);
        return afragment;
    }


    @Override
    protected int getLayoutId() {
        // Reuses the evaluation list layout, which supplies the recycler_view and
        // swipeRefreshLayout ids bound above.
        return R.layout.fragment_eval_detail;
    }

    @Override
    protected void onCreateView(View v) {
        super.onCreateView(v);

        mEarphoneService = WebapiProvider.getService(IEarphone.class);

        // With no arguments the list is never built or loaded.
        if (getArguments() == null)
            return;
        model_id =  getArguments().getInt("model_id", 0);
        initRecycleView();
        loadData();
    }

    private void loadData() {
        // No page parameters are sent, unlike the paged evaluation list.
        ObservableExtension.create(mEarphoneService.getEvalLinkList(SessionManager.getInstance().getUserId(), model_id)).
                subscribe(new ApiObserver<LinkInfo>() {
                    @Override
                    protected void accept(LinkInfo rep) {
                        // Indicators are stopped before the null check so they end even if the
                        // response holds no list.
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);

                        List<LinkInfo.LinkItem> itemList =  rep.getItemList();
                        if (itemList == null)
                            return;
                        currentPageIndex++;
                        listData.addAll(itemList);


                        // Only an empty result shows the empty background, and the footer's end
                        // text is then blanked.
                        if (listData.size() > 0)
                            mRecyclerView.setBackground(null);
                        else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            mRecyclerView.setFootViewText("正在努力加载...", "");

                        }
                        mAdapter.notifyDataSetChanged();

                        // Set on every successful response, because the whole list arrives in one
                        // reply.
                        mRecyclerView.setNoMore(true);

                    }

                    @Override
                    protected void onError(String message) {
                        // Failure leaves the current rows as they are and shows the message in a
                        // failure dialog.
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        AppDialogHelper.failed(getContext(), message);
                    }
                });

    }


    private void initRecycleView() {

        listData = new ArrayList<>();
        mAdapter = new EvalueLinkListAdapter(listData, getContext());

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setPullRefreshEnabled(false);

        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");

        mAdapter.setOnItemClickListener(new EvalueLinkListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(LinkInfo.LinkItem item, int position) {
                // Opens the item's link_url through the web route with an empty title.
                AppRouteHelper.routeToWeb(getContext(), item.getLink_url(), "");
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
     * Clearing the no-more flag here takes the footer out of the state set by the last successful
     * load before the list is requested again.
     */
    public void refresh() {
        listData.clear();
        currentPageIndex = 0;
        mRecyclerView.setNoMore(false);
        mAdapter.notifyDataSetChanged();

        loadData();
    }


}
