/*
 * Shows a ranking list for the rank type passed to newInstance, fetched whole in one request with
 * no paging. Pull-to-refresh empties the shared list and fetches again, load-more does nothing,
 * and each successful load marks the list as having no more data. Failures only stop the loading
 * indicators and log the message.
 */
package com.elbevik.baoji.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.adapter.RankListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.RankInfo;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TabRankFragment extends BaseFragment {

    private static final String TAG = "TabRankFragment";

    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;

    private RankListAdapter mAdapter;

    private List<RankInfo.RankItem> listData;

    private IGlobalInfo mGlobalInfo;

    /**
     * Selects which ranking the server returns; it defaults to 0 if the argument is missing.
     */
    private int rank_type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_rank;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);

        // newInstance always sets this Bundle, so setup and the first load run for fragments it
        // creates.
        if (getArguments() != null) {
            rank_type = getArguments().getInt("rank_type", 0);

            listData = new ArrayList<>();

            mAdapter = new RankListAdapter(listData, getContext());

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);

            mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // The old rows are cleared before the request so that the reply replaces them
                    // instead of being appended; setNoMore(false) undoes the flag the previous
                    // load set.
                    listData.clear();
                    mAdapter.notifyDataSetChanged();
                    mRecyclerView.setNoMore(false);
                    loadData();
                }

                // Left empty because the whole ranking arrives in one response.
                @Override
                public void onLoadMore() {

                }
            });

            loadData();
        }
    }

    public static TabRankFragment newInstance(int type){
        TabRankFragment fragment = new TabRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rank_type", type);
        fragment.setArguments(bundle);

        return fragment;
    }
    private void loadData() {
        Log.d(TAG, "loadData: rank_type " + rank_type);
        ObservableExtension.create(mGlobalInfo.getRankList(rank_type)).subscribe(new ApiObserver<RankInfo>() {
            @Override
            protected void onError(String apiMessage) {
                // Both indicators are stopped because the request may come from a pull refresh or
                // from the first load.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                Log.e(TAG, "onError: " + apiMessage);
            }

            @Override
            protected void accept(RankInfo info) {
                Log.d(TAG, "accept: ");
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A reply the server marks as not OK leaves the current rows as they are, after
                // the indicators have stopped.
                if (!info.isOk()) {
                    return;
                }

                List<RankInfo.RankItem> itemList = info.getItemList();
                if (itemList == null) {
                    return;
                }
                listData.addAll(itemList);
                if (listData.size() > 0){
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                // Set after every successful load so load-more never fires; the next pull refresh
                // clears it again.
                mRecyclerView.setNoMore(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
