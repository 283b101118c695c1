/*
 * Shows a category browser with two lists: the categories, and the drawer entries of the selected
 * category, both filled from one getCateDrawers request. onCreateView creates the API service and
 * both adapters over the fields listData and drawerItemList, wires the click and pull-to-refresh
 * listeners, then calls loadData. The adapters hold the same list objects the fragment changes, so
 * each update is a clear or addAll on those lists followed by notifyDataSetChanged. Category and
 * link clicks also send click reports whose results are ignored, and they are skipped when no user
 * id is stored.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ShaoDrawerDetailActivity;
import com.elbevik.baoji.adapter.CateListAdapter;
import com.elbevik.baoji.adapter.DrawerListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.CateDrawerInfo;
import com.elbevik.webapi.model.CateDrawerInfo.CateItem;
import com.elbevik.webapi.model.CateDrawerInfo.DrawerItem;
import com.elbevik.webapi.model.CateDrawerInfo.LinkItem;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ShaoDrawerFragment extends BaseFragment{

    @BindView(R.id.fy_main) FrameLayout fyMain;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_cate) RecyclerView mCateRecyclerView;
    @BindView(R.id.recycler_drawer)    RecyclerView mDrawerRecyclerView;

    private CateListAdapter mCateAdapter;
    private DrawerListAdapter mDrawerAdapter;
    private INodeApi mNodeApi;

    /**
     * listData and drawerItemList are handed to the adapters in onCreateView and never reassigned,
     * so they must only be changed in place or the adapters would keep showing the old lists.
     */
    private List<CateItem> listData;
    private List<DrawerItem> drawerItemList;

    private final String TAG = "ShaoDrawerFragment";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers visibility changes that arrive before onCreateView has built the
        // adapter; once visible, the category list is redrawn.
        if (isVisibleToUser && mCateAdapter != null)
        {
            mCateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreateView(View rootView){
        super.onCreateView(rootView);

        // The service must exist before loadData, clickCate or clickLink run, since each uses
        // mNodeApi.
        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        // The root frame is padded by the status bar only when a Context is attached.
        if (getContext() != null)
            StatusBarUtil.setViewPaddingByStatusBar(fyMain, getContext());

        listData = new ArrayList<CateItem>();
        drawerItemList = new ArrayList<DrawerItem>();
        mCateAdapter = new CateListAdapter(listData,getContext());
        mDrawerAdapter = new DrawerListAdapter(drawerItemList, getContext());

        LinearLayoutManager manager;
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mCateRecyclerView.setLayoutManager(manager);
        LinearLayoutManager drawer_manager;
        drawer_manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mDrawerRecyclerView.setLayoutManager(drawer_manager);
        mCateRecyclerView.setAdapter(mCateAdapter);
        mDrawerRecyclerView.setAdapter(mDrawerAdapter);

        mCateAdapter.setOnItemClickListener(new CateListAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick(CateItem item, int currentPosition)
            {
                // The drawers are read from listData by the clicked position. Replacing the
                // contents, not the list object, keeps mDrawerAdapter bound to drawerItemList.
                List<DrawerItem> itemList = listData.get(currentPosition).getDrawers();
                drawerItemList.clear();
                drawerItemList.addAll(itemList);
                mDrawerAdapter.notifyDataSetChanged();
                clickCate(item);
            }
        });

        mDrawerAdapter.setOnItemClickListener(new DrawerListAdapter.ItemClickListener() {
            @Override
            public void onLinkItemClick(String type, LinkItem linkItem, int position) {
                // The link goes to the detail activity as a Serializable extra under the key
                // "linkItem", which the receiving activity must read with the same key.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("linkItem", linkItem);
                intent.putExtras(bundle);
                AppRouteHelper.routeTo(getContext(), ShaoDrawerDetailActivity.class, intent);
                clickLink(type, linkItem);
            }
        });

        // Load-more is off because loadData requests the whole category set in one call with no
        // page parameter.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        loadData();

    }

    /**
     * Reports a link click with its type, the user id, the link id and the fixed string "and". It
     * returns early when no user id is stored, and both success and error are ignored.
     */
    private void clickLink(String type, LinkItem linkItem){
        if (SessionManager.getInstance().getUserId() == null)
            return;
        ObservableExtension.create(mNodeApi.clickLink(type, SessionManager.getInstance().getUserId(), linkItem.getLink_id(), "and")).
                subscribe(new ApiObserver<NodeResponseBase>(){

                    @Override
                    protected void accept(NodeResponseBase obj) {
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Reports a category click with the category id, the user id and "and". It is skipped without
     * a user id, and its outcome is ignored.
     */
    private void clickCate(CateItem item){
        if (SessionManager.getInstance().getUserId() == null)
            return;
        ObservableExtension.create(mNodeApi.clickCate(item.getCate_id(), SessionManager.getInstance().getUserId(), "and")).
                subscribe(new ApiObserver<NodeResponseBase>(){

                    @Override
                    protected void accept(NodeResponseBase obj) {

                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Empties both lists and calls resetPosition on the category adapter, then notifies both
     * adapters before the request is sent, so the views match the empty lists while it is pending.
     */
    private void refresh(){
        listData.clear();
        drawerItemList.clear();
        mCateAdapter.resetPosition();
        mCateAdapter.notifyDataSetChanged();
        mDrawerAdapter.notifyDataSetChanged();
        loadData();
    }

    public static ShaoDrawerFragment newInstance(){
        return new ShaoDrawerFragment();
    }

    /**
     * Appends the returned categories to listData and fills the drawer list from the first
     * category. It adds without clearing, so it relies on refresh or the fresh lists of
     * onCreateView having emptied them first.
     */
    private void loadData(){

        ObservableExtension.create(mNodeApi.getCateDrawers()).
                subscribe(new ApiObserver<CateDrawerInfo>(){

                    @Override
                    protected void accept(CateDrawerInfo obj) {
                        // Stopping the refresh indicator first means both the empty branch and the
                        // data branch end it.
                        smartRefreshLayout.finishRefresh();
                        List<CateItem> itemList = obj.getData();
                        // A null or empty list leaves both lists empty. With data, for example two
                        // categories holding 3 and 5 drawers, listData gains 2 items and
                        // drawerItemList gains the 3 drawers of index 0.
                        if (itemList == null || itemList.size() == 0){
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            return;
                        }

                        listData.addAll(itemList);
                        List<DrawerItem> drawerItems= itemList.get(0).getDrawers();
                        drawerItemList.addAll(drawerItems);
                        mCateAdapter.notifyDataSetChanged();
                        mDrawerAdapter.notifyDataSetChanged();
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On failure a dialog shows the message and both indicators finish with
                        // false. The lists keep their current contents, which are empty after a
                        // refresh.
                        AppDialogHelper.failed(getContext(), errorMsg);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }
                });

    }

    @Override
    protected int getLayoutId(){
        return R.layout.fragment_catedrawer;
    }
}
