/*
 * Shows the comment thread for one music item passed in the launching intent. A web page about the
 * item fills the top container. Below it, a paged list of discussions is fetched ten at a time
 * from the node API and appended as the user scrolls. A heart icon shows whether the signed-in
 * user has agreed with the item and toggles it, and the state and total count are fetched again
 * from the server after every change. Posting a comment goes through an edit dialog, needs a
 * logged-in user and non-empty text, and on success reloads the list from the first page.
 */
package com.elbevik.baoji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.ShaoDiscussListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.EditConfirmDialog;
import com.elbevik.baoji.fragments.WebViewFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ComInfoBase;
import com.elbevik.webapi.model.ShaoDiscussDetailInfo;
import com.elbevik.webapi.model.ShaoDiscussInfo;
import com.elbevik.webapi.model.ShaoMusicInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MusicCommentActivity extends BaseActivity {
    /**
     * Log tag for the page-size trace in loadData.
     */
    private static String TAG = "MusicCommentActivity";
    @BindView(R.id.ly_footer)
    LinearLayout mLyFooter;
    @BindView(R.id.tv_title)
    TextView mTitle;
    private INodeApi mNodeApi;
    private ShaoDiscussListAdapter mAdapter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_add)
    ElbevikThemeButton mBtnAdd;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_count_agree)
    TextView tvCountAgree;
    @BindView(R.id.layout_main)
    LinearLayout lyMain;

    /**
     * Item under discussion, read from the "musicItem" intent extra. Its id keys the web page, the
     * discussion list and every agree request. loadH5 and loadData expect it to be present, while
     * the agree methods return early when it is null.
     */
    private ShaoMusicInfo.MusicItem musicItem;
    /**
     * Discussions loaded so far, in page order. It is handed to the adapter in initRecyclerView,
     * appended by loadData and cleared by refresh.
     */
    private List<ShaoDiscussDetailInfo.DiscussItem> listData;
    /**
     * Page number sent with the next list request. It starts at 0, advances by one only after a
     * non-empty page, and goes back to 0 in refresh.
     */
    private int currentPageIndex;
    /**
     * Last agree state reported by checkAgree. It stays false until that reply arrives and decides
     * whether a tap on the heart adds or removes the agree.
     */
    private boolean isAgreed;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The order matters here. musicItem and mNodeApi must be set before any request is built, and
     * initRecyclerView must create listData and mAdapter before loadData's reply can touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_comment);
        musicItem = (ShaoMusicInfo.MusicItem) getIntent().getSerializableExtra("musicItem");
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // The web fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it by itself and adding it again would stack a second copy.
        if (savedInstanceState == null) loadH5();
        initRecyclerView();
        renderUI();
        checkAgree();
        countAgree();
        loadData();
    }

    /**
     * Builds the page address from a fixed base, the session's colour query and the item id. It
     * adds the signed-in user's id only when one exists, then puts a WebViewFragment into
     * layout_main after emptying that container of any views.
     */
    private void loadH5() {
        lyMain.removeAllViews();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        String url = "https://www.musicsite.example/h5/music" + SessionManager.getInstance().getColorQuery() + "&music_id=" + musicItem.get_id();
        if (SessionManager.getInstance().getUserId() != null) {
            url += "&uid=" + SessionManager.getInstance().getUserId();
        }
        WebViewFragment mFragment = WebViewFragment.newInstance(url);
        ft.add(R.id.layout_main, mFragment, "");
        ft.commit();

    }


    private void renderUI() {
    }


    private String getShareUrl() {
        return getIntent().getStringExtra("url");
    }


    /**
     * Requests page currentPageIndex with a page size of 10 and appends the result. A page shorter
     * than 10 marks the end and stops the load-more footer. For example, with 23 discussions,
     * pages 0 and 1 return 10 each and more loading continues; page 2 returns 3, which ends paging
     * with currentPageIndex at 3. An empty page also ends paging but leaves the list, counter and
     * page index unchanged.
     */
    private void loadData() {
        ObservableExtension.create(mNodeApi.getDiscussList("music", musicItem.get_id(), currentPageIndex, 10))
                .subscribe(new ApiObserver<ShaoDiscussInfo>() {
                    @Override
                    protected void onError(String msg) {
                        // Both finish calls end whichever indicator is spinning, marked as failed,
                        // so the footer does not stay stuck loading.
                        AppDialogHelper.failed(getContext(), msg);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(ShaoDiscussInfo response) {
                        final List<ShaoDiscussDetailInfo.DiscussItem> items = response.getItemList();
                        Log.d(TAG, "accept: " + items.size());
                        smartRefreshLayout.finishRefresh(true);
                        // The server's total goes to the adapter, while tvCount below shows how
                        // many discussions have been loaded so far.
                        mAdapter.setTotalCount(response.getTotalCount());
                        if (items.size() == 0) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            mAdapter.notifyDataSetChanged();
                            return;
                        }
                        listData.addAll(items);
                        mAdapter.notifyDataSetChanged();
                        // Advanced only after data was added, so after an error or an empty reply
                        // the next load asks for the same page again.
                        currentPageIndex += 1;
                        if (listData.size() > 0) {
                            tvCount.setText(String.valueOf(listData.size()));
                            tvCount.setVisibility(View.VISIBLE);
                        } else {
                            tvCount.setVisibility(View.GONE);
                        }

                        if (items.size() < 10) {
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
     * Creates the list and adapter and sends item and avatar taps to other screens. The refresh
     * layout gets auto load-more on and pull-to-refresh off, so list reloads go through refresh()
     * from addComment.
     */
    private void initRecyclerView() {
        listData = new ArrayList<>();

        mAdapter = new ShaoDiscussListAdapter(listData, getContext());
        mAdapter.setOnItemClickListener(new ShaoDiscussListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoDiscussDetailInfo.DiscussItem comShareInfo, int position) {
                Intent intent = new Intent();
                intent.putExtra("dis_id", comShareInfo.get_id());
                AppRouteHelper.routeTo(getContext(), ArticleReplyActivity.class, intent);
            }

            @Override
            public void onIconClick(ShaoDiscussDetailInfo.DiscussItem comShareInfo, int position, AppConstant.CellActionType type) {
                // Only avatar taps are handled; any other action type is ignored.
                if (type == AppConstant.CellActionType.ACTION_AVATAR) {
                    Intent intent = new Intent();
                    intent.putExtra("uid", comShareInfo.getUid());
                    AppRouteHelper.routeTo(getContext(), UserHomeActivity.class, intent);
                }

            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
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

        initHeaderView();

    }

    private void initHeaderView() {
        // Inflated against smartRefreshLayout for its layout parameters but not attached, since
        // the adapter places it as the list header.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_article_header, smartRefreshLayout, false);

        mAdapter.setHeaderView(headerView);

    }

    /**
     * Starts over from page 0. It clears the loaded items, resets the page index and the
     * no-more-data flag that loadData may have set, then loads the first page again.
     */
    private void refresh() {
        listData.clear();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    /**
     * The dialog's confirm listener reads the typed text at click time and passes it, with the
     * given to_uid, to addComment.
     */
    private void showEditDialog(final String to_uid) {
        final EditConfirmDialog mDialog = new EditConfirmDialog(getContext(), "评论", "", "此刻我想说...");
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addComment(mDialog.getContent(), to_uid);
            }
        });
        mDialog.show();
    }

    /**
     * A guest is sent to the login screen and the typed text is dropped. Empty text shows an error
     * without sending a request. After the server accepts the comment, its message is shown and
     * the list reloads from the first page.
     */
    private void addComment(String content, String to_uid) {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            AppDialogHelper.failed(getContext(), "评论内容不能为空");
            return;
        }
        ObservableExtension.create(mNodeApi.addDiscuss(to_uid, SessionManager.getInstance().getUserId(), content, "music", musicItem.get_id()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(NodeResponseBase response) {
                        AppDialogHelper.success(getContext(), response.getMsg());
                        refresh();
                    }
                });
    }

    /**
     * Does nothing for a guest or when there is no item. Otherwise it asks the server whether this
     * user has agreed, stores the answer in isAgreed, and swaps the heart between its red and
     * white images.
     */
    private void checkAgree() {
        if (SessionManager.getInstance().getUser() == null) {
            return;
        }
        if (musicItem == null) {
            return;
        }
        ObservableExtension.create(mNodeApi.checkAgree(SessionManager.getInstance().getUserId(), "music", "7", musicItem.get_id()))
                .subscribe(new ApiObserver<ComInfoBase>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(ComInfoBase base) {
                        ComInfoBase.InfoItem item = base.getData();
                        isAgreed = item.getIs_focused();
                        ivLove.setImageResource(isAgreed ? R.drawable.ico_love_red : R.drawable.ico_love_white);

                    }
                });
    }

    /**
     * Unlike checkAgree, this routes a guest to login. On success the state and count are fetched
     * again from the server instead of being changed locally, so the icon and number follow the
     * server's view.
     */
    private void addAgree() {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if (musicItem == null) {
            return;
        }
        ObservableExtension.create(mNodeApi.addAgree(SessionManager.getInstance().getUserId(), "music", "7", musicItem.get_id()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(NodeResponseBase base) {
                        checkAgree();
                        countAgree();
                    }
                });
    }

    /**
     * Mirror of addAgree for withdrawing the agree, with the same guest handling and the same
     * re-fetch on success.
     */
    private void disAgree() {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if (musicItem == null) {
            return;
        }
        ObservableExtension.create(mNodeApi.disAgree(SessionManager.getInstance().getUserId(), "music", "7", musicItem.get_id()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(NodeResponseBase base) {
                        checkAgree();
                        countAgree();
                    }
                });
    }

    /**
     * Runs for guests too, since it needs only the item id. A count of zero hides the number
     * rather than showing 0.
     */
    private void countAgree() {
        if (musicItem == null) {
            return;
        }
        ObservableExtension.create(mNodeApi.countAgree("music", "7", musicItem.get_id()))
                .subscribe(new ApiObserver<ComInfoBase>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(ComInfoBase base) {
                        ComInfoBase.InfoItem item = base.getData();
                        if (item.getCount() > 0) {
                            tvCountAgree.setText(String.valueOf(item.getCount()));
                            tvCountAgree.setVisibility(View.VISIBLE);
                        } else {
                            tvCountAgree.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * isAgreed decides the direction, so a tap before checkAgree has replied always tries to add.
     */
    @OnClick(R.id.iv_love)
    public void onClickLove() {
        if (isAgreed) {
            disAgree();
        } else {
            addAgree();
        }
    }

    /**
     * Posting the scroll lets it run after the pending layout pass, so fullScroll(FOCUS_DOWN)
     * reaches the real bottom of the content, where the discussion list sits.
     */
    @OnClick(R.id.fy_comment)
    public void clickFyComment() {
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Shared handler for the add and back buttons, told apart by view id. The add button opens the
     * comment dialog with "7" as to_uid.
     */
    @OnClick({R.id.btn_nav_back, R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                showEditDialog("7");
                break;
            case R.id.btn_nav_back:
                finish();
                break;
        }
    }
}
