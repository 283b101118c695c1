/*
 * Shows articles from accounts the signed-in user follows as a paged pull-to-refresh list, above a
 * horizontal strip of suggested users. onCreateView sets up both RecyclerViews, and loadData fires
 * the article request and the suggestion request. Each reply is appended to the list that its
 * adapter holds. currentPageIndex counts the article pages fetched, and refresh resets it together
 * with both lists. Following a suggested user removes that user from the strip. Taps on articles,
 * avatars or users open the detail, brand or user screens.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ArticleDetailActivity;
import com.elbevik.baoji.activity.BrandHomeActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.UserHomeActivity;
import com.elbevik.baoji.adapter.RecommendListAdapter;
import com.elbevik.baoji.adapter.ShaoArticleListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.RecommendInfo;
import com.elbevik.webapi.model.ShaoArticleInfo;
import com.elbevik.webapi.model.ShaoUserInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BrandFocusFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycler_focus)
    RecyclerView mRecyclerFocus;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ly_recommend)
    LinearLayout lyRecommend;

    private ShaoArticleListAdapter mAdapter;

    private List<ShaoArticleInfo.ArticleItem> listData;

    private List<ShaoUserInfo.UserInfo> userInfoList;

    private RecommendListAdapter mRecommendAdapter;

    private INodeApi mNodeApi;
    /**
     * Next page to request, starting at 0. It advances only after a reply with a non-null list, so
     * a failed page is requested again on the next load-more.
     */
    private int currentPageIndex;


    public static Fragment newInstance() {
        return new BrandFocusFragment();
    }

    /**
     * Fetches articles when the fragment becomes visible while its list exists but is empty;
     * before onCreateView the list is null, so no request is made.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && listData != null && listData.size() == 0) {
            loadArticleList();
        }
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        initRecommendView();
        initRecyclerView();
        loadData();
    }

    private void initRecommendView() {

        userInfoList = new ArrayList<>();
        mRecommendAdapter = new RecommendListAdapter(userInfoList, getContext());
        mRecommendAdapter.setmItemClickListener(new RecommendListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoUserInfo.UserInfo userInfo, int position) {
                Intent intent = new Intent();
                intent.putExtra("uid", userInfo.getUid());
                AppRouteHelper.routeTo(getContext(), UserHomeActivity.class, intent);
            }

            @Override
            public void onIconCLick(ShaoUserInfo.UserInfo userInfo, int position, AppConstant.CellActionType v) {
                // Only the follow action is handled, and other icon actions are ignored.
                if (v == AppConstant.CellActionType.ACTION_FOLLOW) {
                    addFocus(userInfo, position);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerFocus.setLayoutManager(manager);
        mRecyclerFocus.setAdapter(mRecommendAdapter);

    }

    /**
     * Without a signed-in user it opens the login screen and sends nothing. On success it shows
     * the server's message and removes that user object from the strip; position plays no part in
     * the removal.
     */
    private void addFocus(ShaoUserInfo.UserInfo userInfo, int position) {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        ObservableExtension.create(mNodeApi.addFocus(SessionManager.getInstance().getUserId(), "user", userInfo.getUid())).subscribe(new ApiObserver<NodeResponseBase>() {
            @Override
            protected void accept(NodeResponseBase t) {
                AppDialogHelper.success(getContext(), t.getMsg());
                userInfoList.remove(userInfo);
                mRecommendAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
            }
        });
    }

    private void initRecyclerView() {
        listData = new ArrayList<>();
        mAdapter = new ShaoArticleListAdapter(listData, getContext());
        mAdapter.setArticleType(6);
        mAdapter.setOnItemClickListener(new ShaoArticleListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoArticleInfo.ArticleItem item, int position) {
                Intent intent = new Intent();
                // The detail page URL is the article base URL followed by the color query and the
                // article id, and the id is also passed as its own extra.
                intent.putExtra("url", "https://www.audio-app.example/h5/article" + SessionManager.getInstance().getColorQuery() + "&art_id=" + item.get_id());
                intent.putExtra("title", item.getTitle());
                intent.putExtra("art_id", item.get_id());
                AppRouteHelper.routeTo(getContext(), ArticleDetailActivity.class, intent);
            }

            @Override
            public void onIconClick(ShaoArticleInfo.ArticleItem item, int position, AppConstant.CellActionType type) {
                if (type == AppConstant.CellActionType.ACTION_AVATAR) {
                    Intent intent = new Intent();
                    // An avatar tap opens the brand's page when the article carries a brand id,
                    // and the author's user page otherwise.
                    if (item.getBrand_id() != null) {
                        intent.putExtra("brand_id", item.getBrand_id());
                        AppRouteHelper.routeTo(getContext(), BrandHomeActivity.class, intent);
                    } else {
                        intent.putExtra("uid", item.getUid());
                        AppRouteHelper.routeTo(getContext(), UserHomeActivity.class, intent);
                    }
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Auto load-more calls onLoadMore near the bottom to fetch the next page, while a
        // pull-down refresh starts again from page 0.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadArticleList();
            }
        });
    }

    /**
     * Resets the page index and both lists. resetNoMoreData lets load-more work again after an
     * earlier page marked the end.
     */
    private void refresh() {
        listData.clear();
        userInfoList.clear();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_focus;
    }

    /**
     * Requests page currentPageIndex with a page size of 10. A null list marks the end. Otherwise
     * the items are appended and the page index advances, and a page shorter than 10 also marks
     * the end. For example, pages of 10, 10 and 4 items give 24 rows and stop load-more.
     */
    private void loadArticleList() {
        ObservableExtension.create(mNodeApi.getFocusArticleList(SessionManager.getInstance().getUserId(), currentPageIndex, 10)).subscribe(new ApiObserver<ShaoArticleInfo>() {
            @Override
            protected void accept(ShaoArticleInfo t) {
                List<ShaoArticleInfo.ArticleItem> itemList = t.getItemList();
                // Ends any running refresh at once; the calls below then set the ending state for
                // both refresh and load-more.
                smartRefreshLayout.finishRefresh(true);
                if (itemList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                listData.addAll(itemList);
                currentPageIndex++;
                // The empty background is chosen from the accumulated list, not from the last
                // page, so an empty later page keeps the existing rows visible.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                mAdapter.notifyDataSetChanged();

                if (itemList.size() < 10) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Hides the whole suggestion section when the server returns no users; otherwise it shows the
     * section and appends the users to the strip's list.
     */
    private void loadRecommendList() {
        ObservableExtension.create(mNodeApi.getRecommendFocusList(SessionManager.getInstance().getUserId())).subscribe(new ApiObserver<RecommendInfo>() {
            @Override
            protected void accept(RecommendInfo t) {
                List<ShaoUserInfo.UserInfo> userInfos = t.getData();
                if (userInfos == null || userInfos.size() == 0) {
                    lyRecommend.setVisibility(View.GONE);
                    return;
                }
                lyRecommend.setVisibility(View.VISIBLE);
                mRecyclerFocus.setVisibility(View.VISIBLE);

                userInfoList.addAll(userInfos);
                mRecommendAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
            }
        });
    }


    /**
     * Starts both requests without waiting on either one; each updates only its own list and
     * views, so they may finish in any order.
     */
    private void loadData() {

        loadArticleList();
        loadRecommendList();
    }
}
