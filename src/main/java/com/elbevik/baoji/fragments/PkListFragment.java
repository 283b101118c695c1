/*
 * Shows a paged, pull-to-refresh list of PK groups. The "listType" argument chooses which list:
 * the user's own ("MINE") or the public ranking ("PUBLIC"). onCreateView builds the RecyclerView
 * over listData and wires the refresh layout so that pull-down calls refresh and load-more calls
 * loadData, then it starts the first load. loadData picks a loader by listType, and both loaders
 * append each returned page of up to 10 items to listData, advance currentPosition and tell the
 * refresh layout whether more pages remain. Tapping an item checks login and VIP days, then opens
 * a web page for that group's models.
 */
package com.elbevik.baoji.fragments;

import android.os.Bundle;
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
import com.elbevik.webapi.model.MyPkItemInfo;
import com.elbevik.webapi.model.PkItemInfo;
import com.elbevik.webapi.model.base.UserProfile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PkListFragment extends BaseFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PkListAdapter mAdapter;
    /**
     * Only "MINE" and "PUBLIC" trigger a request in loadData; any other value makes loadData do
     * nothing.
     */
    private String listType;
    private INodeApi mNodeApi;
    /**
     * Count of non-empty pages loaded so far, sent as the page argument; refresh resets it to 0,
     * and it is tested against 0 to decide whether an empty response means an empty list.
     */
    private int currentPosition;
    /**
     * The list handed to the adapter; every change made to it here is followed by
     * notifyDataSetChanged.
     */
    private List<PkItemInfo.PkItem> listData;

    /**
     * Re-read from AppConfigSettings on each click and each loadMyData call rather than kept from
     * creation.
     */
    private UserProfile userProfile;

    public PkListFragment() {
    }


    public static PkListFragment newInstance() {
        return new PkListFragment();
    }

    /**
     * onCreateView falls back to "MINE" only when the bundle lacks the key; the no-argument
     * newInstance leaves arguments null, so onCreateView skips all list setup and loading.
     */
    public static PkListFragment newInstance(String type) {
        PkListFragment fragment = new PkListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        if (getArguments() != null){
            listType = getArguments().getString("listType", "MINE");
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
                    // A session user id and a stored profile are both required; if either is
                    // missing the user goes to login instead of the page.
                    if (SessionManager.getInstance().getUserId() == null || userProfile == null){
                        AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                        return;
                    }
                    // A group of exactly 3 models is refused with a dialog when the profile has
                    // fewer than 99999 VIP remaining days; groups of any other size open
                    // regardless.
                    if (userProfile.getVipRemaindays() < 99999 && item.getModels().size() == 3){
                        AppDialogHelper.failed(getContext(),"查看3个产品PK组仅限永久VIP使用");
                        return;
                    }

                    String webUrl = "https://h5.earphone-app.example/h5/pk.html?modelIds="+item.getModelIds()+"&color_main="+
                            SessionManager.getInstance().getColorMain()+"&color_bar="+ SessionManager.getInstance().getColorBar();
                    // pageUrl keeps the address without the uid parameter while webUrl gets uid
                    // appended below, and routeToWeb receives both.
                    String pageUrl = webUrl;

                    webUrl = webUrl +"&uid="+SessionManager.getInstance().getUserId();
                    //网页标题
                    String title = "选耳机";
                    //描述
                    StringBuilder desc = new StringBuilder();

                    //图片 取数组第一个元素的image_url
                    String icon = item.getModels().get(0).getImage_url();
                    // Joins model names with " Vs " and ends with " PK结果 "; for models A, B, C the
                    // description becomes "A Vs B Vs C PK结果 ".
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


            // Load-more fetches the page at currentPosition; pull-down refresh restarts from page
            // 0.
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

    }

    /**
     * Clearing and notifying before loading keeps old rows from mixing with the new first page;
     * resetNoMoreData re-enables load-more after an earlier short page or error.
     */
    private void refresh(){
        listData.clear();
        currentPosition = 0;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData(){

        // Two independent checks, but a single string can match at most one of them.
        if (listType.equals("MINE")){
            loadMyData();
        }

        if (listType.equals("PUBLIC")){
            loadPublicData();
        }
    }

    private void loadMyData(){
        // A stored profile is needed because its VIP remaining days are sent with the request;
        // without it a dialog is shown and the user is routed to login.
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (userProfile == null){
            AppDialogHelper.failed(getContext(),"请先登录");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        // Requests page currentPosition with a page size of 10 for the session user.
        ObservableExtension.create(mNodeApi.getMyPkList(SessionManager.getInstance().getUserId(),
                                                        userProfile.getVipRemaindays(),
                                                        currentPosition,10))
                .subscribe(new ApiObserver<MyPkItemInfo>() {
                    @Override
                    protected void onError(String msg) {
                        // On failure, load-more is marked as exhausted, so only a pull-down
                        // refresh, which calls resetNoMoreData, can load again.
                        AppDialogHelper.failed(getContext(),msg);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    @Override
                    protected void accept(MyPkItemInfo data) {
                        smartRefreshLayout.finishRefresh(true);
                        smartRefreshLayout.finishLoadMore(true);

                        List<PkItemInfo.PkItem> pkItemList = data.getItemList();
                        if (pkItemList == null || pkItemList.size() == 0){
                            //无数据的状态
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            // An empty first page means there are no items at all, so the
                            // empty-list background is shown; an empty later page only ends
                            // paging.
                            if (currentPosition == 0)
                            {
                                // show empty view
                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            }

                        }else {
                            // Advances only when items came back.
                            currentPosition++;

                            listData.addAll(pkItemList);
                            if(listData.size() > 0)
                                mRecyclerView.setBackground(null);
                            else
                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            mAdapter.notifyDataSetChanged();

                            // A short page, for example 7 of 10, is taken as the last one and
                            // disables further load-more; a full page of 10 leaves load-more
                            // enabled.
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

    /**
     * Same flow as loadMyData but for the "normal" ranking, which needs no login and sends no user
     * id.
     */
    private void loadPublicData(){
        ObservableExtension.create(mNodeApi.getPkRankList(currentPosition,10,"normal"))
                .subscribe(new ApiObserver<PkItemInfo>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(),msg);
                        smartRefreshLayout.finishRefresh(false);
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

                            if (currentPosition == 0)
                            {
                                // show empty view
                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            }

                        }else {
                            currentPosition++;

                            listData.addAll(pkItemList);
                            if(listData.size() > 0)
                                mRecyclerView.setBackground(null);
                            else
                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            mAdapter.notifyDataSetChanged();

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
