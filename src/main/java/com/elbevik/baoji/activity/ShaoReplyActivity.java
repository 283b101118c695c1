/*
 * Shows the reply thread of one article and lets the user like replies or post new ones. Replies
 * are fetched page by page from the web API into listData, which the RecyclerView adapter reads
 * directly. currentPageIndex and listData are the paging state that loadData advances and refresh
 * resets. A clicked reply is kept in replyItem and passed from the click, through the input
 * dialog, to addComment, which addresses the new reply to that reply's author. When started with
 * isFromMessage, the article's text, images and author are loaded as well and shown above the
 * list.
 */
package com.elbevik.baoji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.ShaoReplyListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.SendContentDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ArticleBase;
import com.elbevik.webapi.model.ArticleInfo;
import com.elbevik.webapi.model.ReplyInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShaoReplyActivity extends BaseActivity {
    private String TAG = ShaoReplyActivity.class.getSimpleName();
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ShaoReplyListAdapter mAdapter;

    /**
     * The adapter holds this same list, so loadData appends to it and refresh clears it in place,
     * then notifies the adapter; replacing the list after the adapter is built would detach it
     * from the view.
     */
    private List<ReplyInfo.ReplyItem> listData;
    @BindView(R.id.banner)
    BGABanner mBanner;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_avatar)
    PolygonImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ly_comment)
    LinearLayout lyComment;
    /**
     * Zero-based page number sent with each list request; it goes up only after a page with a
     * non-null item list arrives, and refresh sets it back to 0.
     */
    private int currentPageIndex = 0;
    private int article_id;
    /**
     * Set only when loadDetailData succeeds; the avatar click passes it to ProfileActivity, so it
     * stays null if the detail was never loaded.
     */
    private String other_customer_id;
    private boolean isFromMessage;
    private IGlobalInfo mGlobalInfo;
    @BindView(R.id.ly_detail)
    LinearLayout lyDetail;
    @BindView(R.id.btn_reply)
    RTextView btnReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shao_reply);
        listData = new ArrayList<>();
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();
        // Keeps the comment area nearly a full window tall even with few replies; a window height
        // of 1920 gives a minimum of 1875.
        lyComment.setMinimumHeight(WindowHelper.getWinHeight(getContext()) - 45);
        // Read before any request, because both loadDetailData and loadData send it; a missing
        // extra gives 0.
        article_id = getIntent().getIntExtra("article_id", 0);
        isFromMessage = getIntent().getBooleanExtra("isFromMessage", false);
        if (isFromMessage) {
            loadDetailData();//从消息跳转时加载详情
        }
        // The button's click case in onClick stays bound, so showing the button again would allow
        // replies to the article itself.
        btnReply.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // With auto load-more on, scrolling to the end of the list fires onLoadMore, which
        // requests the next page through loadData.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        mAdapter = new ShaoReplyListAdapter(listData, this.getContext());
        mAdapter.setOnItemClickListener(new ShaoReplyListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ReplyInfo.ReplyItem item, int position) {
                String userId = SessionManager.getInstance().getUserId();
                // A null user id means nobody is logged in, so the login screen opens instead of
                // the dialog.
                if (userId == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }
                // The reply author's id is compared with the session id parsed as an integer, and
                // replies to one's own comment are refused with a message.
                if (item.getCreated_user_id() == Integer.valueOf(userId)) {//不能回复自己的评论
                    AppDialogHelper.failed(getContext(), "无法回复自己");
                    return;
                }
                // Remembered so showMessageDialog can put the author's nickname in the title and
                // addComment can address the reply to that author.
                replyItem = item;
                showMessageDialog();
            }

            @Override
            public void onIconCLick(ReplyInfo.ReplyItem item, int position, String iconName) {
                // Only the agree icon is handled; any other icon name does nothing.
                switch (iconName) {
                    case "ICON_AGREE":
                        toggleAgree(item, position);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // The first page loads right away, with page index 0.
        loadData();
    }

    /**
     * The reply that the next comment answers; null means the comment goes to the article itself.
     */
    private ReplyInfo.ReplyItem replyItem;
    private Integer reply_user_id;
    private String reply_to_username;

    /**
     * A new dialog is built on each call. On confirm the input is trimmed, blank input is refused
     * with a message, and anything else goes to addComment.
     */
    private void showMessageDialog() {
        SendContentDialog mDialog = new SendContentDialog(getContext());
        if (replyItem != null) {
            mDialog.setTtile("回复" + replyItem.getNick_name() + ":");
        }
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String content = mDialog.getContent().trim();
                if (!content.isEmpty()) {
                    addComment(content);
                } else {
                    AppDialogHelper.failed(getContext(), "内容不能为空");
                }
            }
        });
        mDialog.show();
    }

    /**
     * Fetches the article using the session user id and article_id. On an ok response it fills in
     * the text, relative time, avatar and name, keeps the author id for the avatar click, and sets
     * up the banner only when there are images. lyDetail becomes visible only after a successful
     * response.
     */
    private void loadDetailData() {
        ObservableExtension.create(mGlobalInfo.getShaoDetail(SessionManager.getInstance().getUserId(), article_id))
                .subscribe(new ApiObserver<ArticleBase>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(final ArticleBase articleBase) {
                if (articleBase.isOk()) {
                    final ArticleInfo.ArticleItem item = articleBase.getData();
                    final int screenWidth = WindowHelper.getScreenWidth(getContext());
                    final List<String> imgs = item.getImages();
                    tvContent.setText(item.getContent());
                    tvTime.setText(RelativeDateFormat.format(item.getCreated_time()));
                    ImageViewHelper.display(ivAvatar, item.getUser_avatar());
                    tvName.setText(item.getNick_name());
                    other_customer_id = String.valueOf(item.getCreated_user_id());
                    if (imgs != null && imgs.size() > 0) {
                        mBanner.setData(imgs, null);
                        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                            @Override
                            public void fillBannerItem(BGABanner banner, ImageView imageView, String path, int position) {
                                ViewGroup.LayoutParams param = banner.getLayoutParams();
                                param.width = screenWidth;
                                // Each banner item resizes the banner to screen width by width
                                // divided by the article's minimum aspect ratio, rounded; a width
                                // of 1080 and a ratio of 1.5 give a height of 720.
                                int height = Math.round(screenWidth / item.getMin_aspect_ratio());
                                param.height = height;
                                banner.setLayoutParams(param);
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ImageViewHelper.display(imageView, path);
                            }
                        });
                    }
                    lyDetail.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sends the flipped agree flag: 1 becomes 0, and any other value becomes 1. The item's flag
     * and count change only after the server answers ok, and then only that row is rebound. For
     * example, is_agree 0 with count 4 becomes 1 with count 5.
     */
    private void toggleAgree(final ReplyInfo.ReplyItem item, final int position) {
        UserInfoBase user = SessionManager.getInstance().getUser();
        if (user == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        int is_agree = item.getIs_agree();
        final int newAgree = is_agree == 1 ? 0 : 1;
        ObservableExtension.create(mGlobalInfo.updateArticleReply(user.getCustomer_id(), item.getId(), newAgree))
                .subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ResponseBase responseBase) {
                if (responseBase.isOk()) {
                    item.setIs_agree(newAgree);
                    if (newAgree == 1) {
                        item.setAgree_count(item.getAgree_count() + 1);
                    } else {
                        item.setAgree_count(item.getAgree_count() - 1);
                    }
                    mAdapter.notifyItemChanged(position, item);
                }
            }
        });
    }

    /**
     * The list is cleared and the adapter notified before the request, so the view empties at
     * once. resetNoMoreData turns load-more back on after an earlier last page, and loadData then
     * fetches page 0.
     */
    private void refresh() {
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    /**
     * Copies the target reply's author id and nickname into the request fields when replyItem is
     * set. The login check comes next; on success the server message is shown, the list reloads
     * from page 0, and the target is cleared.
     */
    private void addComment(String content) {
        UserInfoBase user = SessionManager.getInstance().getUser();
        if (replyItem != null) {
            reply_user_id = replyItem.getCreated_user_id();
            reply_to_username = replyItem.getNick_name();
        }
        if (user == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        ObservableExtension.create(mGlobalInfo.addArticleReply(user.getCustomer_id(), article_id, content, reply_user_id, reply_to_username))
                .subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ResponseBase responseBase) {
                if (responseBase.isOk()) {
                    Toast.makeText(getContext(), responseBase.getMessage(), Toast.LENGTH_SHORT).show();
                    refresh();
                    replyItem = null;
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadData() {
        String currentUserId = SessionManager.getInstance().getUserId();
        // Arguments are the user id (null when logged out), article_id, 0, the current page index
        // and a page size of 10.
        ObservableExtension.create(mGlobalInfo.getArticleReplyList(currentUserId, article_id, 0, currentPageIndex, 10))
                .subscribe(new ApiObserver<ReplyInfo>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(ReplyInfo replyInfo) {
                List<ReplyInfo.ReplyItem> itemList = replyInfo.getItemList();
                // A null item list ends both refresh and load-more in the no-more-data state and
                // leaves the page index unchanged.
                if (itemList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                currentPageIndex++;
                listData.addAll(itemList);
                // The empty-list background depends on the whole accumulated list, not just this
                // page.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                mAdapter.notifyDataSetChanged();
                // A page shorter than 10 is taken as the last one; 7 items stops load-more.
                // Exactly 10 keeps load-more on, so the next request may return an empty page.
                if (itemList.size() < 10) {// 如果已经是最后一页啦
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
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back closes the screen. Reply requires a login and clears replyItem, so the comment goes to
     * the article. The avatar opens ProfileActivity with the author id and tab_index 1.
     */
    @OnClick({R.id.btn_nav_back, R.id.iv_avatar, R.id.btn_reply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.btn_reply:
                if (SessionManager.getInstance().getUserId() == null) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    return;
                }
                replyItem = null;
                showMessageDialog();
                break;
            case R.id.iv_avatar:
                Intent intent = new Intent();
                intent.putExtra("other_customer_id", other_customer_id);
                intent.putExtra("tab_index", 1);
                AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);
                break;
        }
    }
}
