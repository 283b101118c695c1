/*
 * Shows a paged list of articles with pull-to-refresh, automatic load-more and, in some modes, a
 * banner above the list. The arguments from newInstance set the user, brand and link filters and
 * fromType. fromType decides whether the banner shows, which banner is fetched, how the adapter
 * presents items and whether avatars open a user page. onCreateView builds the list and banner and
 * then starts both requests. loadData appends each page to listData and advances currentPageIndex,
 * while refresh and doSearchByKeyword empty the list and start again from page 0.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ArticleDetailActivity;
import com.elbevik.baoji.activity.UserHomeActivity;
import com.elbevik.baoji.adapter.ShaoArticleListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoArticleInfo;
import com.elbevik.webapi.model.ShaoBannerInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BrandHomeFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner_container)
    BGABanner mBanner;

    private INodeApi mNodeApi;
    private List<ShaoArticleInfo.ArticleItem> listData;
    private ShaoArticleListAdapter mAdapter;

    /**
     * Stays 1 when the no-argument newInstance is used, since that sets no arguments; otherwise it
     * is replaced by the "fromType" argument.
     */
    private int fromType = 1;
    private String uid;
    private String brand_id;
    private String link_id;
    private String keywords;
    /**
     * Number of pages already appended, sent as the page number of the next request; 0 means
     * nothing has been loaded yet.
     */
    private int currentPageIndex;

    public static Fragment newInstance() {
        return new BrandHomeFragment();
    }

    /**
     * Null filters are stored as null and passed unchanged into the article request.
     */
    public static Fragment newInstance(String brand_id, String uid, String link_id, int fromType) {
        BrandHomeFragment fragment = new BrandHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brand_id", brand_id);
        bundle.putString("uid", uid);
        bundle.putString("link_id", link_id);
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Needs the view to exist first, because refresh uses listData and the refresh layout set up
     * in onCreateView. The keyword then stays set for every later page and refresh.
     */
    public void doSearchByKeyword(String keyword){
        this.keywords = keyword;
        refresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_home;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        if (getArguments() != null) {
            brand_id = getArguments().getString("brand_id");
            uid = getArguments().getString("uid");
            link_id = getArguments().getString("link_id");
            fromType = getArguments().getInt("fromType");
        }

        // The list and banner are prepared before the requests start, because the request
        // callbacks write into listData, mAdapter and mBanner.
        initRecyclerView();
        initBanner();
        loadBanner();
        loadData();
    }

    private void initRecyclerView() {
        listData = new ArrayList<>();

        mAdapter = new ShaoArticleListAdapter(listData, getContext());
        mAdapter.setArticleType(fromType);
        mAdapter.setOnItemClickListener(new ShaoArticleListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoArticleInfo.ArticleItem articleItem, int position) {
                Intent intent = new Intent();
                // The detail screen receives a page address built from the session's color query
                // plus the article id, along with the title and id as separate extras.
                String url = "https://www.shop.example/h5/article" + SessionManager.getInstance().getColorQuery() + "&art_id=" + articleItem.get_id();
                intent.putExtra("url", url);
                intent.putExtra("title", articleItem.getTitle());
                intent.putExtra("art_id", articleItem.get_id());
                AppRouteHelper.routeTo(getContext(), ArticleDetailActivity.class, intent);
            }

            @Override
            public void onIconClick(ShaoArticleInfo.ArticleItem articleItem, int position, AppConstant.CellActionType cellActionType) {
                // Avatar taps open the author's home page only for types 1, 2, 4 and 5; for any
                // other type or icon, nothing happens.
                if (cellActionType == AppConstant.CellActionType.ACTION_AVATAR
                        && (fromType == 1 || fromType == 4 || fromType == 5 || fromType == 2)) {
                    Intent intent = new Intent();
                    intent.putExtra("uid", articleItem.getUid());
                    AppRouteHelper.routeTo(getContext(), UserHomeActivity.class, intent);
                }

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Reaching the bottom requests the next page, and pulling down starts over from page 0.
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
    }

    /**
     * Empties the list and resets the page counter before reloading, so the next request fetches
     * page 0. resetNoMoreData re-enables load-more after an earlier short or empty page had
     * switched it off.
     */
    private void refresh() {
        listData.clear();
        mAdapter.notifyDataSetChanged();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void initBanner() {

        // Types 3, 4 and 5 leave the banner hidden. Any other type shows it with an adapter that
        // loads each item's image and follows that item's link on tap.
        if (fromType == 3) {
            return;
        }
        if (fromType == 4) {
            return;
        }
        if (fromType == 5) {
            return;
        }

        mBanner.setVisibility(View.VISIBLE);
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, ShaoBannerInfo.BannerItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, final ImageView itemView, final ShaoBannerInfo.BannerItem model, int position) {
                ImageViewHelper.display(itemView, model.getImg_url());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppRouteHelper.routeByLink(getContext(), model);
                    }
                });
            }
        });
    }

    private void loadBanner() {
        // Only types 1 and 2 fetch a banner: type 1 the main banner, type 2 the banner for
        // brand_id. Both callbacks also end the pull-to-refresh state, so whichever of this and
        // loadData replies first stops the refresh indicator.
        if (fromType == 1) {
            ObservableExtension.create(mNodeApi.getMainBanner(1)).subscribe(new ApiObserver<ShaoBannerInfo>() {
                @Override
                protected void onError(String errorMessage) {
                    smartRefreshLayout.finishRefresh(false);
                }

                @Override
                protected void accept(ShaoBannerInfo responseBody) {
                    List<ShaoBannerInfo.BannerItem> list = responseBody.getListData();
                    smartRefreshLayout.finishRefresh(true);
                    mBanner.setData(list, null);
                }
            });
        }
        if (fromType == 2) {
            ObservableExtension.create(mNodeApi.getBrandBanner("brand", brand_id, 1)).subscribe(new ApiObserver<ShaoBannerInfo>() {
                @Override
                protected void onError(String errorMessage) {
                    smartRefreshLayout.finishRefresh(false);
                }

                @Override
                protected void accept(ShaoBannerInfo responseBody) {
                    List<ShaoBannerInfo.BannerItem> list = responseBody.getListData();
                    smartRefreshLayout.finishRefresh(true);
                    mBanner.setData(list, null);
                }
            });
        }
    }

    private void loadData() {

        // Requests page currentPageIndex with 10 items per page. For example, after two full pages
        // the index is 2; a third reply with 4 items is appended, the index becomes 3, and because
        // 4 is less than 10, load-more is switched off.
        ObservableExtension.create(mNodeApi.getArticleList(uid, brand_id,link_id, keywords, 1, currentPageIndex, 10)).subscribe(new ApiObserver<ShaoArticleInfo>() {
            @Override
            protected void onError(String errorMessage) {
                // Failures show a dialog and end both refresh and load-more as failed;
                // currentPageIndex is unchanged, so the next attempt asks for the same page.
                AppDialogHelper.failed(getContext(), errorMessage);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(ShaoArticleInfo responseBody) {
                List<ShaoArticleInfo.ArticleItem> list = responseBody.getItemList();
                smartRefreshLayout.finishRefresh(true);

                // An empty reply does not advance the index and turns load-more off. Only on page
                // 0 does it show the empty-list background; on later pages the items already
                // loaded stay visible.
                if (list == null || list.size() == 0) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (currentPageIndex == 0) {
                        mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    }
                } else {
                    listData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                    currentPageIndex++;

                    if (listData.size() > 0) {
                        mRecyclerView.setBackground(null);
                    } else {
                        mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    }

                    if (list.size() < 10) {
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();

                    } else {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

}
