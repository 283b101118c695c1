/*
 * Shows a paged, pull-to-refresh list of the "official" PK ranking, using the same adapter and
 * paging scheme as PkListFragment but taking no arguments. onCreateView sets up the RecyclerView
 * over listData, wires pull-down to refresh and load-more to loadData, and starts the first load.
 * Each non-empty page is appended and advances currentPosition, and a page shorter than 10 ends
 * paging. Tapping an item checks login and VIP days, then opens a web page identified by the
 * group's id.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.adapter.PkListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.PkItemInfo;
import com.elbevik.webapi.model.base.UserProfile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PkRankFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PkListAdapter mAdapter;
    private String listType;
    private INodeApi mNodeApi;
    /**
     * Number of non-empty pages loaded; it is both the request's page argument and the first-page
     * test for an empty list.
     */
    private int currentPosition;
    /**
     * The list given to the adapter; each change to it here is followed by notifyDataSetChanged.
     */
    private List<PkItemInfo.PkItem> listData;

    private UserProfile userProfile;

    public PkRankFragment() {
    }


    public static PkRankFragment newInstance() {
        return new PkRankFragment();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        // Setup here needs no arguments and always runs.
        listData = new ArrayList<>();
        mAdapter = new PkListAdapter(listData,getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new PkListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(PkItemInfo.PkItem item, int position) {

                userProfile = AppConfigSettings.getInstance().getUserProfile();
                // Login requires both a session user id and a stored profile.
                if (SessionManager.getInstance().getUserId() == null || userProfile == null){
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }
                // Groups of exactly 3 models are refused with a dialog when the VIP remaining days
                // are under 99999.
                if (userProfile.getVipRemaindays() < 99999 && item.getModels().size() == 3){
                    AppDialogHelper.failed(getContext(),"查看3个产品PK组仅限永久VIP使用");
                    return;
                }

                // The page is addressed by the group's _id rather than its model ids; pageUrl
                // below is the copy without uid.
                String webUrl = "https://h5.earphone-app.example/h5/official_pk.html?pk_id="+ item.get_id() + "&color_main="+
                        SessionManager.getInstance().getColorMain()+"&color_bar="+ SessionManager.getInstance().getColorBar();
                String pageUrl = webUrl;

                webUrl = webUrl+ "&uid=" + SessionManager.getInstance().getUserId();
                //网页标题
                String title = "选耳机";
                //描述
                StringBuilder desc = new StringBuilder();
                //图片 取数组第一个元素的image_url
                String icon = item.getModels().get(0).getImage_url();
                // Builds the description from the model names joined by " Vs ", with " PK结果 "
                // after the last; two models X and Y give "X Vs Y PK结果 ".
                for (int i = 0; i < item.getModels().size();i++){
                    if (i == (item.getModels().size() -1)){
                        desc.append(item.getModels().get(i).getName()).append(" PK结果 ");
                    }else {
                        desc.append(item.getModels().get(i).getName()).append(" Vs ");
                    }
                }
                //分享标题
                String shareTitle = "看声悦APP用户更倾向哪个？";
                AppRouteHelper.routeToWeb(getContext(),webUrl,title,pageUrl,desc.toString(),shareTitle,icon);

            }
        });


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

    /**
     * Clears old rows and returns to page 0 before loading; resetNoMoreData lifts the end-of-list
     * state left by a short page or an error.
     */
    private void refresh(){
        listData.clear();
        currentPosition = 0;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData(){
        // Fetches page currentPosition, 10 items, of the "official" ranking, with no login check.
        ObservableExtension.create(mNodeApi.getPkRankList(currentPosition,10,"official"))
                .subscribe(new ApiObserver<PkItemInfo>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(),msg);
                        smartRefreshLayout.finishRefresh(false);
                        // After an error, load-more stays disabled until a pull-down refresh.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    @Override
                    protected void accept(PkItemInfo data) {
                        smartRefreshLayout.finishRefresh(true);
                        smartRefreshLayout.finishLoadMore(true);
                        List<PkItemInfo.PkItem> pkItemList = data.getItemList();
                        if (pkItemList == null || pkItemList.size() == 0){
                            //无数据的状态
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            // An empty first page shows the empty-list background; an empty later
                            // page only ends paging.
                            if (currentPosition == 0)
                            {
                                // show empty view
                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            }

                        }else {
                            // Incremented only when items arrived.
                            currentPosition++;

                            listData.addAll(pkItemList);
                            if(listData.size() > 0)
                                mRecyclerView.setBackground(null);
                            else
                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            mAdapter.notifyDataSetChanged();

                            // Fewer than 10 items, for example 4, marks this as the last page;
                            // exactly 10 keeps load-more available.
                            if (pkItemList.size() < 10){ //到底了
                                smartRefreshLayout.finishRefreshWithNoMoreData();
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }else { //未到底
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_pk_list; }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
