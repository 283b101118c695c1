/*
 * Shows one ranking, chosen by the "type" argument, in a pull-to-refresh RecyclerView and moves
 * the first three entries of each result into a separate header view. onCreateView sets up the
 * adapter and refresh listener, then calls loadData. The response is split so that headerData
 * holds items 0 to 2 and listData holds the rest. Only listData is handed to the adapter, while
 * headerData feeds the header cells and their clicks. refresh empties both lists before reloading,
 * so results never pile up. A tap on a list row or on any header cell ends in goNextActivity,
 * which opens a web page for that item's model.
 */
package com.elbevik.baoji.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.BaojiRankListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.BaojiRankInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BaojiRankTabFragment extends BaseFragment implements View.OnClickListener {

    private BaojiRankListAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private INodeApi mNodeApi;


    /**
     * Backing list passed to the adapter by reference; it is only filled and cleared in place,
     * never reassigned after onCreateView, so the adapter always sees the current rows.
     */
    private List<BaojiRankInfo.RankItem> listData;

    /**
     * Top three items of the latest response; renderHeaderUI and onClick both do nothing unless it
     * holds at least three.
     */
    private List<BaojiRankInfo.RankItem> headerData = new ArrayList<>();

    private View mHeaderView;


    /**
     * Ranking kind read from the arguments and passed unchanged to the API call.
     */
    private String type;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        // All setup, including the first request, runs only when arguments were supplied; without
        // them no adapter is created and nothing is loaded.
        if (getArguments() != null) {
            type = getArguments().getString("type");

            mAdapter = new BaojiRankListAdapter(listData,getContext());
            mAdapter.setOnItemClickListener(new BaojiRankListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(BaojiRankInfo.RankItem item, int position) {
                    goNextActivity(item);
                }
            });
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
            // Only pull-down refresh is offered, because the whole ranking arrives in a single
            // request with no paging.
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refresh();
                }
            });
            loadData();
        }
    }

    /**
     * Empties both lists and redraws before reloading, so the new reply is added to empty lists
     * instead of being appended after the previous ranking.
     */
    private void refresh() {
        listData.clear();
        headerData.clear();
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    public BaojiRankTabFragment(){}
    /**
     * Stores the type in the arguments bundle under the same key that onCreateView reads back.
     */
    public static BaojiRankTabFragment newInstance(String type){
        BaojiRankTabFragment fragment = new BaojiRankTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_daren;
    }

    /**
     * Needs three header items and does nothing with fewer. Each call inflates a fresh header,
     * fills avatar, name and count for ranks one to three, routes the three cell clicks to onClick
     * and gives the view to the adapter.
     */
    private void renderHeaderUI() {
        if (headerData.size() < 3) {
            return;
        }
        BaojiRankInfo.RankItem h1 = headerData.get(0);
        BaojiRankInfo.RankItem h2 = headerData.get(1);
        BaojiRankInfo.RankItem h3 = headerData.get(2);

        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_daren_header,smartRefreshLayout,false);
        LinearLayout ly_daren_1 = mHeaderView.findViewById(R.id.ly_daren_1);
        LinearLayout ly_daren_2 = mHeaderView.findViewById(R.id.ly_daren_2);
        LinearLayout ly_daren_3 = mHeaderView.findViewById(R.id.ly_daren_3);

        ImageView img_avatar_1 = mHeaderView.findViewById(R.id.img_avatar_1);
        ImageView img_avatar_2 = mHeaderView.findViewById(R.id.img_avatar_2);
        ImageView img_avatar_3 = mHeaderView.findViewById(R.id.img_avatar_3);


        TextView tv_name_1 = mHeaderView.findViewById(R.id.tv_name_1);
        TextView tv_name_2 = mHeaderView.findViewById(R.id.tv_name_2);
        TextView tv_name_3 = mHeaderView.findViewById(R.id.tv_name_3);


        TextView tv_year_1 = mHeaderView.findViewById(R.id.tv_time_1);
        TextView tv_year_2 = mHeaderView.findViewById(R.id.tv_time_2);
        TextView tv_year_3 = mHeaderView.findViewById(R.id.tv_time_3);

        // An avatar is loaded only for a non-empty URL; otherwise the image view stays as
        // inflated.
        if (h1.getImage_url() != null && !h1.getImage_url().isEmpty()) {
            ImageViewHelper.display(img_avatar_1,h1.getImage_url());
        }
        if (h2.getImage_url() != null && !h2.getImage_url().isEmpty()) {
            ImageViewHelper.display(img_avatar_2,h2.getImage_url());
        }
        if (h3.getImage_url() != null && !h3.getImage_url().isEmpty()) {
            ImageViewHelper.display(img_avatar_3,h3.getImage_url());
        }
        tv_name_1.setText(h1.getName());
        tv_name_2.setText(h2.getName());
        tv_name_3.setText(h3.getName());

        // The counts go into the tv_time views as text through String.valueOf, e.g. a count of 42
        // is shown as "42".
        tv_year_1.setText(String.valueOf(h1.getCount()));
        tv_year_2.setText(String.valueOf(h2.getCount()));
        tv_year_3.setText(String.valueOf(h3.getCount()));

        ly_daren_1.setOnClickListener(this);
        ly_daren_2.setOnClickListener(this);
        ly_daren_3.setOnClickListener(this);

        mAdapter.setHeaderView(mHeaderView);
    }

    /**
     * Requests the ranking for type. Five returned items, for example, become a three-entry header
     * and a two-row list. Fewer than three items, or a null list, hide any earlier header and show
     * the empty background. An error only stops the refresh animation.
     */
    private void loadData() {
        ObservableExtension.create(mNodeApi.getBaojiRankList(type)).subscribe(new ApiObserver<BaojiRankInfo>() {
            @Override
            protected void accept(BaojiRankInfo data) {
                List<BaojiRankInfo.RankItem> items = data.getItemList();
                // The refresh is marked successful before the items are checked, so an empty
                // ranking still ends the spinner normally.
                smartRefreshLayout.finishRefresh(true);
                // Each remove(0) shifts the remaining items left, so three removals at index 0
                // take items 0, 1 and 2 in order, and they also shrink the list returned by the
                // response.
                if (items != null && items.size() >= 3) {
                    // the first three entries go into the header
                    headerData.add(items.remove(0));
                    headerData.add(items.remove(0));
                    headerData.add(items.remove(0));
                    listData.addAll(items);

                    // Resource 0 removes the empty-list background that the other branch may have
                    // set.
                    mRecyclerView.setBackgroundResource(0);
                    mAdapter.notifyDataSetChanged();
                    renderHeaderUI();
                } else {
                    if (mHeaderView != null) {
                        mHeaderView.setVisibility(View.GONE);
                    }
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
            }

            @Override
            protected void onError(String message) {
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Maps each header cell id to its fixed position in headerData; the size check stops a click
     * from reading a header that is not fully filled.
     */
    @Override
    public void onClick(View view) {
        if (headerData.size() < 3) {
            return;
        }
        switch (view.getId()) {
            case R.id.ly_daren_1:
                goNextActivity(headerData.get(0));
                break;
            case R.id.ly_daren_2:
                goNextActivity(headerData.get(1));
                break;
            case R.id.ly_daren_3:
                goNextActivity(headerData.get(2));
                break;
        }
    }

    /**
     * The page URL is built from the base page, the session's color query and the item's model id,
     * and the share URL adds the current user id. The item name plus a fixed suffix becomes the
     * next screen's title, and a share title, description and image are passed along.
     */
    private void goNextActivity(BaojiRankInfo.RankItem model) {
        String h5Url = "https://node-h5.audio-app.example/h5/earphone.html" + SessionManager.getInstance().getColorQuery() + "&modelIds=" + model.getModel_id();
        String url_share = h5Url +"&uid=" + SessionManager.getInstance().getUserId();
        String title = model.getName() + "到底怎么样？";
        String image_url = model.getImage_url();
        String desc = "不妨看看声评APP打分做个参考";

        String nextTitle = model.getName() + "详情";
        AppRouteHelper.routeToWeb(getContext(),url_share,nextTitle,h5Url,title,desc,image_url);
    }


}
