/*
 * Shows scenes in a two-column grid and lets the user open a scene's music screen or, as a VIP,
 * toggle whether a scene is collected. newInstance stores sceneType in the arguments. onCreateView
 * turns sceneType into the is_collected flag sent with each list request, then wires the adapter
 * over the shared listData and the SmartRefreshLayout callbacks. autoRefresh then starts the first
 * load through refresh. refresh resets the list and the no-more-data state before loadData appends
 * the next batch, and a batch of fewer than 10 items marks the end. Follow toggling first passes
 * through isVip, which prompts users who are not signed in or not VIP instead of sending a
 * request.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.SceneMusicActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.adapter.SceneListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.SceneInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends BaseFragment {
    /**
     * Read from the arguments in onCreateView; only the value 1 changes behaviour, by switching
     * is_collected to 1.
     */
    private int sceneType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private List<SceneInfo.SceneItem> listData;
    private SceneListAdapter mAdapter;
    private IGlobalInfo mGlobalInfo;
    private ICustomer mCustomer;
    /**
     * Counts successful loads since the last refresh, which resets it to 0.
     */
    private int currentPageIndex;
    private int is_collected;
    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mCustomer = WebapiProvider.getService(ICustomer.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();
        mAdapter = new SceneListAdapter(listData, getContext());

        // Without arguments, both sceneType and is_collected stay at their default of 0.
        if (getArguments() != null) {
            sceneType = getArguments().getInt("sceneType", 0);
            // For example, sceneType 1 gives is_collected 1, while 0 or 2 give 0.
            is_collected = sceneType == 1 ? 1 : 0;
        }
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SceneListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SceneInfo.SceneItem sceneItem, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("sceneItem", sceneItem);
                intent.putExtras(bundle);
                AppRouteHelper.routeTo(getContext(), SceneMusicActivity.class, intent);
            }

            @Override
            public void onIconCLick(SceneInfo.SceneItem sceneItem, int position, AppConstant.CellActionType actionType) {
                switch (actionType){
                    case ACTION_FOLLOW:
                        // isVip shows its own prompt when it returns false, so in that case no
                        // request is sent here.
                        if(isVip()){
                            toggleFollow(sceneItem,position);
                        }
                        break;
                }
            }
        });
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // autoRefresh fires onRefresh, which runs refresh and the first loadData, so no separate
        // initial load is needed.
        smartRefreshLayout.autoRefresh();
    }

    private void toggleFollow(SceneInfo.SceneItem item, final int position){
        // Flips the flag: a current value of 1 sends 0, and any other value sends 1.
        final int isCollected = item.getIs_collected() == 1 ? 0 : 1;
        ObservableExtension.create(this.mGlobalInfo.toggleFollowScene(SessionManager.getInstance().getUserId(), item.getId(), isCollected))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(),msg);
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        if(responseBase.isOk()){
                            AppDialogHelper.success(getContext(),responseBase.getMessage());
                            // The local item is changed only after the server confirms, so the
                            // cell never shows a state the server rejected.
                            item.setIs_collected(isCollected);
                            // The position is checked to be in range and still holding the same
                            // object, because the list may have been refreshed while the request
                            // was pending.
                            if (position < listData.size() && listData.get(position) == item) {
                                listData.set(position,item);
                            }
                            // Passing the item as a payload lets the adapter rebind just that cell
                            // instead of redrawing the whole list.
                            mAdapter.notifyItemChanged(position,item);
                        }else{
                            AppDialogHelper.failed(getContext(),responseBase.getMessage());
                        }
                    }
                });
    }

    private void refresh() {
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        // Clearing the no-more-data flag reopens load-more after an earlier batch ended the list.
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }
    private boolean isVip(){
        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
        // No stored profile is treated as not signed in: the user sees a failure notice, is sent
        // to the login screen, and the follow is refused.
        if(userProfile == null){
            AppDialogHelper.failed(getContext(),"请先登录");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return false;
        }
        // Zero remaining VIP days blocks collecting; confirming the dialog opens the VIP centre,
        // and cancelling does nothing.
        if(userProfile.getVipRemaindays() == 0){
            BaojiComfirmDialog dlg = new BaojiComfirmDialog(getContext(),"尚未成为VIP","开通VIP，才能收藏哦",
                    "查看VIP特权","");
            dlg.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dlg) {
                    AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                }

                @Override
                public void cancel(Dialog dlg) {

                }
            });
            dlg.show();
            return false;
        }

        return true;
    }

    public static SceneFragment newInstance(int sceneType) {
        SceneFragment fragment = new SceneFragment();
        Bundle bundle = new Bundle();
        // The key "sceneType" must match the one onCreateView reads, or the fragment falls back to
        // type 0.
        bundle.putInt("sceneType", sceneType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadData() {
        String userId = SessionManager.getInstance().getUserId();
        ObservableExtension.create(this.mGlobalInfo.getSceneList(userId, is_collected))
                .subscribe(new ApiObserver<SceneInfo>() {

                    @Override
                    protected void onError(String msg) {
                        // Both finish calls report failure, because the request may have been
                        // started by either a refresh or a load-more.
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(SceneInfo sceneInfo) {
                        List<SceneInfo.SceneItem> itemList = sceneInfo.getItemList();
                        if (itemList == null) {
                            // A null item list is treated as the end of the data, so load-more is
                            // disabled until the next refresh.
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        listData.addAll(itemList);
                        currentPageIndex++;
                        mAdapter.notifyDataSetChanged();

                        // Ten is the full batch size. For example, 7 items end loading with no
                        // more data, while exactly 10 finish normally and allow another load-more.
                        if (itemList.size() < 10) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene;
    }
}
