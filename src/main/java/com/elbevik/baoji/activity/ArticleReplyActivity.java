/*
 * Shows one discussion post with its replies and lets the user reply to the post or to a single
 * reply. onCreate reads the discussion id from the intent, builds the list adapter over a shared
 * reply list and then calls loadData, which fetches the detail, fills the header views and appends
 * the replies to that list. A reply is written in an EditConfirmDialog and sent by addComment; on
 * success, refresh empties the list and loads it again. discussItem stays null until the first
 * load succeeds, and the click handlers that need it do nothing before then.
 */
package com.elbevik.baoji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.ShaoDisReplyListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.EditConfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoDiscussDetailInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ArticleReplyActivity extends BaseActivity {

    private static String TAG = "ArticleReplyActivity";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_avatar)
    RoundedImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_signature)
    TextView mSignature;
    @BindView(R.id.tv_tag)
    TextView mTag;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.btn_add)
    ElbevikThemeButton mBtnAdd;//点击回复


    /**
     * The list handed to mAdapter in initRecyclerView. It is filled and cleared in place, each
     * time followed by notifyDataSetChanged, so it must stay the same instance for the adapter to
     * see changes.
     */
    private List<ShaoDiscussDetailInfo.ReplyItem> listData;
    private ShaoDisReplyListAdapter mAdapter;
    private INodeApi mNodeApi;
    /**
     * The last loaded post. It is null until loadData first succeeds and is replaced on each
     * reload.
     */
    private ShaoDiscussDetailInfo.DiscussItem discussItem;
    /**
     * Discussion id read from the "dis_id" intent extra. It is sent with both the detail request
     * and each new reply.
     */
    private String dis_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_reply);

        dis_id = getIntent().getStringExtra("dis_id");


        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // The list and adapter must exist before loadData runs, because its success callback
        // appends to listData.
        initRecyclerView();
        loadData();
    }

    private void loadData() {

        ObservableExtension.create(mNodeApi.getDiscussDetail(dis_id))
                .subscribe(new ApiObserver<ShaoDiscussDetailInfo>() {
                    @Override
                    protected void onError(String errMessage) {
                        AppDialogHelper.failed(getContext(), errMessage);
                    }

                    @Override
                    protected void accept(ShaoDiscussDetailInfo bean) {
                        discussItem = bean.getData();
                        ImageViewHelper.display(mAvatar, discussItem.getAvatar());
                        // The poster's name gets a thread-starter marker so the header can be told
                        // apart from the reply authors.
                        mName.setText(discussItem.getNickname() + "【楼主】");
                        mSignature.setText(discussItem.getSignature());
                        mContent.setText(discussItem.getContent());
                        mTime.setText(RelativeDateFormat.format(discussItem.getCreatedAt()));
                        // The title carries the reply count; for example, three replies give
                        // 回复（3).
                        mTitle.setText("回复（" + discussItem.getReplies().size() + ")");
                        // The reply button is made visible once a detail has arrived.
                        mBtnAdd.setVisibility(discussItem != null ? View.VISIBLE : View.GONE);
                        // The author tag is shown only when it is non-empty; otherwise it is
                        // hidden so a tag from an earlier load does not stay on screen.
                        if (discussItem.getAuth_tag() != null && !TextUtils.isEmpty(discussItem.getAuth_tag())) {
                            mTag.setText(discussItem.getAuth_tag());
                            mTag.setVisibility(View.VISIBLE);
                        } else {
                            mTag.setVisibility(View.GONE);
                        }

                        // With no replies the list is left as it is; after a refresh it has
                        // already been emptied.
                        if (discussItem.getReplies().size() == 0) {
                            return;
                        }

                        // Replies are appended, not replaced, which is why refresh clears the list
                        // before loading again.
                        listData.addAll(discussItem.getReplies());
                        mAdapter.notifyDataSetChanged();

                    }

                });

    }

    private void initRecyclerView() {
        listData = new ArrayList<>();
        mAdapter = new ShaoDisReplyListAdapter(listData, getContext());
        mAdapter.setOnItemClickListener(new ShaoDisReplyListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(ShaoDiscussDetailInfo.ReplyItem bean, int position) {
                //单击回复
                showEditDialog(bean.getReply(), bean.getFrom_uid(), bean.getFrom_nickname());
            }

            @Override
            public void onIconClick(ShaoDiscussDetailInfo.ReplyItem bean, int position, AppConstant.CellActionType actionType) {
                // Only avatar taps are handled; they open the author's home page, and other icon
                // actions are ignored.
                if (actionType == AppConstant.CellActionType.ACTION_AVATAR) {
                    goNextActivity(bean.getFrom_uid());
                    return;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Opens UserHomeActivity for the given user id, passed in the "uid" extra.
     */
    private void goNextActivity(String uid) {
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        AppRouteHelper.routeTo(getContext(), UserHomeActivity.class, intent);
    }

    /**
     * The dialog's text is read only when its button is clicked, so addComment receives what the
     * user typed at that moment. content is the quoted reply, or null when answering the post
     * itself.
     */
    private void showEditDialog(String content, String to_uid, String nickname) {
        EditConfirmDialog mDialog = new EditConfirmDialog(getContext(), "评论", "", "回复:" + nickname);
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //提交回复
                addComment(content, mDialog.getContent(), to_uid);
            }
        });
        mDialog.show();
    }

    /**
     * Sign-in is checked before the message, so a signed-out user is sent to LoginActivity even
     * when the message is empty. An empty message shows an error and nothing is sent.
     */
    private void addComment(String content, String msg, String to_uid) {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            AppDialogHelper.failed(getContext(), "反馈内容不能为空");
            return;
        }

        // The request carries the discussion id, the current user's id as sender, the addressee,
        // the quoted content and the new message.
        ObservableExtension.create(mNodeApi.addDisReply(dis_id, SessionManager.getInstance().getUserId(), to_uid, content, msg))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String errMessage) {
                        AppDialogHelper.failed(getContext(), errMessage);
                    }

                    @Override
                    protected void accept(NodeResponseBase bean) {
                        // On success the server's message is shown and the whole thread is loaded
                        // again so the new reply appears.
                        AppDialogHelper.success(getContext(), bean.getMsg());
                        refresh();
                    }

                });

    }

    /**
     * Clearing and notifying first keeps the old replies from being listed twice, because loadData
     * only appends.
     */
    private void refresh() {
        listData.clear();
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    @OnClick({(R.id.btn_nav_back), R.id.iv_avatar, R.id.btn_add, R.id.ly_main})
    public void onClick(View view) {
        // The avatar, add button and main layout all need the loaded post, so they do nothing
        // before loadData has succeeded. The add button and ly_main both open the editor addressed
        // to the post's author, with no quoted content.
        switch (view.getId()) {
            case R.id.btn_nav_back:
                finish();
                break;
            case R.id.iv_avatar: {
                if (discussItem != null)
                    goNextActivity(discussItem.getUid());
                break;
            }
            case R.id.btn_add:
            case R.id.ly_main: {//点击回复
                if (discussItem != null)
                    showEditDialog(null, discussItem.getUid(), discussItem.getNickname());
                break;
            }
        }
    }

}
