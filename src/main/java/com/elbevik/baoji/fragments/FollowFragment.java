/*
 * Shows one paged list of users for the signed-in account, chosen by the userType argument: 0
 * lists the accounts the user follows, with a horizontal strip of recommended accounts above it,
 * and any other value lists the user's fans. onCreateView reads that argument, builds the adapters
 * and triggers the first load. Pull-to-refresh calls refresh, which empties the lists and restarts
 * at page 0, while load-more fetches the next page of 10. In follow mode a row's follow icon
 * unfollows that user and a recommended user's follow icon adds a follow and reloads. Row taps in
 * either list open that user's home page.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.UserHomeActivity;
import com.elbevik.baoji.adapter.FollowListAdapter;
import com.elbevik.baoji.adapter.RecommendListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.RecommendInfo;
import com.elbevik.webapi.model.ShaoFocusInfo;
import com.elbevik.webapi.model.ShaoUserInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表、粉丝列表
 */
public class FollowFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_focus)
    RecyclerView mRecyclerFocus;

    /**
     * Set in onCreateView before the first load; every request in this class goes through it.
     */
    private INodeApi mNodeApi;
    /**
     * Zero-based page number of the next request; incremented only after a non-null page arrives
     * and reset to 0 by refresh.
     */
    private int currentPageIndex = 0;
    private FollowListAdapter mAdapter;
    //0-关注列表 1-粉丝列表
    private int userType = 0;
    /**
     * Rows of the main list; loads append to it and unfollowing removes from it, each change
     * followed by notifying mAdapter.
     */
    private List<ShaoUserInfo.UserInfo> listData;


    //推荐相关
    private List<ShaoUserInfo.UserInfo> userInfoList;
    /**
     * Created only in follow mode; in fans mode it stays null, and loadRecommendList, its only
     * user, is never called then.
     */
    private RecommendListAdapter mRecommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // Without arguments userType stays 0, so the fragment shows the follow list.
        if (getArguments() != null) {
            userType = getArguments().getInt("userType", 0);
        }
        userInfoList = new ArrayList<>();
        // Values other than 0 and 1 skip both branches, leaving the strip's visibility as the
        // layout defines it, yet loadData treats them as fans mode.
        if (userType == 0) {
            mRecyclerFocus.setVisibility(View.VISIBLE);
            initRecommendView();
        }
        if (userType == 1) {
            mRecyclerFocus.setVisibility(View.GONE);

        }
        listData = new ArrayList<>();
        mAdapter = new FollowListAdapter(listData, userType, getContext());
        // The adapter also receives userType; of the icon actions, only ACTION_FOLLOW in follow
        // mode does anything here.
        mAdapter.setmItemClickListener(new FollowListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoUserInfo.UserInfo userInfo, int pos) {
                Intent intent = new Intent();
                intent.putExtra("uid", userInfo.getUid());
                AppRouteHelper.routeTo(getContext(), UserHomeActivity.class, intent);
            }

            @Override
            public void onIconCLick(ShaoUserInfo.UserInfo userInfo, int pos, AppConstant.CellActionType type) {
                switch (type) {
                    case ACTION_FOLLOW:
                        if (userType == 0)
                            cancelFollow(userInfo, pos);
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setEnableLoadMore(true);
        // Both callbacks lead into loadData, so load-more fetches the page at currentPageIndex and
        // refresh first resets that index.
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
        // Initial load of page 0; mNodeApi, the lists and the adapters must already be set above
        // because the response callbacks use them.
        loadData();

    }

    /**
     * The recommendation strip scrolls horizontally, and its follow icon adds a follow instead of
     * removing one.
     */
    private void initRecommendView() {
        mRecommendAdapter = new RecommendListAdapter(userInfoList, getContext());
        mRecommendAdapter.setmItemClickListener(new RecommendListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoUserInfo.UserInfo userInfo, int pos) {
                Intent intent = new Intent();
                intent.putExtra("uid", userInfo.getUid());
                AppRouteHelper.routeTo(getContext(), UserHomeActivity.class, intent);
            }

            @Override
            public void onIconCLick(ShaoUserInfo.UserInfo userInfo, int pos, AppConstant.CellActionType type) {
                if (type == AppConstant.CellActionType.ACTION_FOLLOW) {
                    addFocus(userInfo, pos);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerFocus.setLayoutManager(linearLayoutManager);
        mRecyclerFocus.setAdapter(mRecommendAdapter);
    }

    /**
     * Replaces the contents of userInfoList. A null or empty result hides the strip.
     */
    private void loadRecommendList() {
        // Requested together with every follow-list page in loadData, so each load-more and
        // refresh also refetches the strip.
        ObservableExtension.create(mNodeApi.getRecommendFocusList(SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<RecommendInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(RecommendInfo recommendInfo) {
                        List<ShaoUserInfo.UserInfo> list = recommendInfo.getData();
                        // An empty result returns before clearing, so userInfoList keeps its
                        // previous entries while the strip is hidden.
                        if (list == null || list.size() == 0) {
                            mRecyclerFocus.setVisibility(View.GONE);
                            return;
                        }
                        mRecyclerFocus.setVisibility(View.VISIBLE);
                        userInfoList.clear();
                        userInfoList.addAll(list);
                        mRecommendAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void addFocus(ShaoUserInfo.UserInfo userInfo, int pos) {
        // Without a signed-in user no request is sent; the login screen opens instead.
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        ObservableExtension.create(mNodeApi.addFocus(SessionManager.getInstance().getUserId(), "user", userInfo.getUid()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(NodeResponseBase nodeResponseBase) {
                        AppDialogHelper.success(getContext(), nodeResponseBase.getMsg());
                        // refresh reloads page 0 of the follow list and the strip, so the newly
                        // followed user can appear in the list.
                        refresh();
                    }
                });
    }

    /**
     * Use this factory rather than the constructor so userType travels in the arguments bundle
     * that onCreateView reads.
     */
    public static FollowFragment newInstance(int userType) {
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userType", userType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refresh() {
        // Lists are emptied in place before the reload; the recommendation list is cleared here
        // but refilled only when its next response arrives.
        listData.clear();
        userInfoList.clear();
        mAdapter.notifyDataSetChanged();
        currentPageIndex = 0;
        // Lifts the no-more-data state set when a short or null page ended loading, so load-more
        // works again.
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData() {
        if (userType == 0) {
            loadFocusData();
            loadRecommendList();
        } else {
            loadFansData();
        }
    }

    private void loadFansData() {
        // Pages hold up to 10 users; a page shorter than 10 is taken as the last one.
        ObservableExtension.create(mNodeApi.getMyFanList(SessionManager.getInstance().getUserId(), currentPageIndex, 10))
                .subscribe(new ApiObserver<ShaoFocusInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(ShaoFocusInfo shaoFocusInfo) {
                        // This local list shadows the field of the same name, so the
                        // recommendation list is not touched here.
                        List<ShaoUserInfo.UserInfo> userInfoList = shaoFocusInfo.getItemList();
                        // A null item list ends loading with no more data and leaves
                        // currentPageIndex and the background unchanged.
                        if (userInfoList == null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        currentPageIndex++;
                        listData.addAll(userInfoList);
                        // The empty-list drawable shows only when nothing at all has been loaded,
                        // for example an empty first page.
                        if (listData.size() > 0)
                            mRecyclerView.setBackground(null);
                        else
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                        mAdapter.notifyDataSetChanged();
                        // Example: 23 fans load as pages 0 and 1 with 10 each, then page 2 returns
                        // 3, which stops further loading and leaves currentPageIndex at 3.
                        if (userInfoList.size() < 10) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void loadFocusData() {
        // Same paging rules as loadFansData, applied to the accounts the user follows.
        ObservableExtension.create(mNodeApi.getMyFocusList(SessionManager.getInstance().getUserId(), currentPageIndex, 10))
                .subscribe(new ApiObserver<ShaoFocusInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(ShaoFocusInfo shaoFocusInfo) {
                        List<ShaoUserInfo.UserInfo> userInfoList = shaoFocusInfo.getItemList();
                        if (userInfoList == null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        currentPageIndex++;
                        listData.addAll(userInfoList);
                        if (listData.size() > 0)
                            mRecyclerView.setBackground(null);
                        else
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                        mAdapter.notifyDataSetChanged();
                        // A full page of exactly 10 keeps load-more enabled even if it held the
                        // last users; only the next response can stop it.
                        if (userInfoList.size() < 10) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * 取消关注
     */
    private void cancelFollow(ShaoUserInfo.UserInfo userInfo, int position) {
        // Only reached in follow mode, from a row's follow icon.
        ObservableExtension.create(mNodeApi.removeFocus(SessionManager.getInstance().getUserId(), "user", userInfo.getUid()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errorMessage) {
                        AppDialogHelper.failed(getContext(), errorMessage);
                    }

                    @Override
                    protected void accept(NodeResponseBase nodeResponseBase) {
                        AppDialogHelper.success(getContext(), nodeResponseBase.getMsg());
                        // The row is removed by the object the adapter passed, not by position,
                        // and currentPageIndex is left as it is.
                        listData.remove(userInfo);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
}
