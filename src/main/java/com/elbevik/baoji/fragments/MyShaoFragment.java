/*
 * Shows a paged, vertically scrolling list of article items fetched for the customer_id and
 * is_mylist passed in its arguments, requesting ten items at a time and appending each page to
 * listData, which the adapter reads. Reaching the end of the list calls loadData again, while the
 * swipe layout and a result with request code 2 call refresh, which empties the list and resets
 * the page counter before reloading. When the signed-in user id equals customer_id the adapter is
 * built in owner mode; its delete icon opens a confirm dialog and, on an ok server reply, removes
 * that item locally. Tapping an item copies the page index, position and list into ElbevikCache.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.UserShaoListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyShaoFragment extends BaseFragment {
    /**
     * Whose items are listed; read from the arguments and sent with every list request.
     */
    private String customer_id;
    /**
     * Passed through unchanged to getShaoArticleList.
     */
    private int is_mylist;
    private UserShaoListAdapter mAdapter;
    /**
     * Backing list shared by reference with mAdapter and, after an item tap, with
     * ElbevikCache.articleItemList; once the adapter is built it is only cleared, appended to or
     * shrunk in place, so all holders keep seeing the same contents.
     */
    private List<ArticleInfo.ArticleItem> listData;
    /**
     * True only when a user is signed in and their id equals customer_id; otherwise it stays
     * false, including when customer_id is null.
     */
    private boolean isUserSelf;
    private final String TAG = "MyShaoFragment";
    //默认 当前要删除的position
    private int currentPosition = 0;
    //页码
    private int currentPageIndex = 0;
    //拿到IGlobalInfo
    private IGlobalInfo mGlobalInfo;

    /**
     * Set to null in onDestroyView, which is why the request callbacks check it before use.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Everything after the service lookup runs only when arguments exist; without them mAdapter
     * stays null and nothing is set up or loaded, so newInstance, which always sets them, is the
     * way to create this fragment.
     */
    @Override
    protected void onCreateView(View mContentView) {
        super.onCreateView(mContentView);
        //拿到IGlobalInfo
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);

        listData = new ArrayList<>();
        if (getArguments() != null) {
            customer_id = getArguments().getString("customer_id");
            //is_mylist默认为0
            is_mylist = getArguments().getInt("is_mylist", 0);
            listData = new ArrayList<>();

            // A null user id leaves isUserSelf false.
            if (SessionManager.getInstance().getUserId() != null) {
                isUserSelf = SessionManager.getInstance().getUserId().equals(customer_id);
            }
            // The adapter must exist before initRecycleView, which installs it and registers its
            // click listener; loadData then fills the same listData.
            mAdapter = new UserShaoListAdapter(listData, isUserSelf, getContext());
            initRecycleView();
            loadData();
        }
    }

    private void initRecycleView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        // Pull-to-refresh is turned off on the recycler so the surrounding SwipeRefreshLayout
        // handles that gesture; onLoadMore still fires at the end of the list.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            /*上拉加载*/
            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        //Item的点击事件
        mAdapter.setOnItemClickListener(new UserShaoListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int shaoCurrentPosition) {
                // Hands ElbevikCache the current page counter, the position and the live list
                // itself rather than a copy; e.g. a tap on item 12 after two pages have loaded
                // stores page index 2 and position 12.
                currentPosition = shaoCurrentPosition;
                /*每次点击后 保存当前页码和位置*/
                ElbevikCache.shaoCurrentPageIndex = currentPageIndex;
                ElbevikCache.shaoCurrentPosition = shaoCurrentPosition;
                ElbevikCache.articleItemList = listData;
            }

            @Override
            public void onIconCLick(final int position, String icon) {
                currentPosition = position;
                // The position is used directly as an index into listData, so it must match the
                // adapter's current order.
                final ArticleInfo.ArticleItem item = listData.get(position);
                switch (icon) {
                    case "ICON_DELETE":
                        //判断是否需要删除烧
                        shouldDeleteReply(position, item);
                        break;
                    case "ICON_EDIT":
                        break;
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }


    /* 判断是否需要删除烧*/
    private void shouldDeleteReply(final int position, final ArticleInfo.ArticleItem item) {
        // Nothing is sent to the server until the user confirms; cancelling does nothing here.
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确认删除", "删除后无法恢复", "确认", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                doDeleteReply(position, item);
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        dialog.show();
    }

    //删除烧
    public void doDeleteReply(final int position, final ArticleInfo.ArticleItem item) {
        //拿到id
        String userId = SessionManager.getInstance().getUserId();
        // Sends the signed-in user's id, not customer_id, with the item id; on an ok reply the
        // item object is removed rather than an index, and the whole list is redrawn.
        ObservableExtension.create(mGlobalInfo.deleteShaoArticle(userId, item.getId()))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        // Errors only show the server message as a short toast; the list is left
                        // as it was.
                        Toast.makeText(MyShaoFragment.this.getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase responseBase) {
                        // A reply that is not ok leaves the list untouched and shows nothing.
                        if (responseBase.isOk()) {
                            //删除成功的话 listData的size  减一
                            listData.remove(item);
                            //然后更新一下适配器
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /**
     * Stores both values under the keys onCreateView reads; there is_mylist falls back to 0 if
     * absent.
     */
    public static MyShaoFragment newInstance(String customer_id, int is_mylist) {
        MyShaoFragment fragment = new MyShaoFragment();
        Bundle args = new Bundle();
        args.putString("customer_id", customer_id);
        args.putInt("is_mylist", is_mylist);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing and notifying before the request empties the screen at once; setNoMore(false) turns
     * load-more back on after a short page switched it off.
     */
    public void refresh() {
        listData.clear();
        currentPageIndex = 0;
        mRecyclerView.setNoMore(false);
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        // Asks for page currentPageIndex with a page size of 10; the two null arguments are sent
        // as they are.
        ObservableExtension.create(mGlobalInfo.getShaoArticleList(customer_id, is_mylist, null, null, currentPageIndex, 10))
                .subscribe(new ApiObserver<ArticleInfo>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onError(String message) {
                        // The view may be gone before the reply arrives; the page counter is not
                        // advanced on error, so the next load-more asks for the same page again.
                        if (mRecyclerView == null) {
                            return;
                        }
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    protected void accept(ArticleInfo accept) {
                        if (mRecyclerView == null) {
                            return;
                        }
                        // Both loading indicators are stopped before the list is checked, so even
                        // a reply without items ends the spinners.
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        List<ArticleInfo.ArticleItem> articles = accept.getItemList();
                        if (articles == null) {
                            return;
                        }
                        // The page counter advances only when the reply carries a list; e.g. after
                        // pages 0 and 1 have loaded it is 2, and the next request asks for page 2.
                        currentPageIndex++;
                        listData.addAll(articles);
                        if (listData.size() > 0) {
                            mRecyclerView.setBackground(null);
                        } else {
                            // Only reached when the list is still empty after this reply, e.g. a
                            // first page of zero items; the footer's no-more text is blanked.
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            //会显示 正在努力加载
                            mRecyclerView.setFootViewText("正在努力加载...", "");
                        }

                        mAdapter.notifyDataSetChanged();

                        // A page shorter than the 10 requested marks the end; e.g. a reply of 7
                        // items stops further load-more calls until refresh re-enables them.
                        if (articles.size() < 10) {
                            mRecyclerView.setNoMore(true);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qs_reply;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 with RESULT_OK and an isRefresh extra of true reloads the list.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false)) {
                refresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The field is cleared so request callbacks arriving after this see null and return early.
        if (mRecyclerView != null) {
            mRecyclerView.destroy();
            mRecyclerView = null;
        }
        super.onDestroyView();
    }

}
