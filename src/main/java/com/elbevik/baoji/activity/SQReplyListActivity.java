/*
 * Shows the paged list of answers to the one question passed in the "question" extra, with voting
 * and a button to write a new answer. onCreate sets up the title, the adapter over listData and
 * the recycler, then loads page 0; each successful load appends to listData and advances
 * currentPageIndex, and scrolling to the end loads the next page. Swipe-to-refresh and a RESULT_OK
 * carrying "isRefresh" from SQReplyActivity both go through refresh, which empties the list and
 * restarts from page 0. Votes go through updateReply, which checks login, ownership and repeat
 * votes before calling the API and patching the item locally.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.SQReplyListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoQuestionInfo;
import com.elbevik.webapi.model.ShaoReplyInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

//答案列表
public class SQReplyListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    private SQReplyListAdapter mAdapter;
    private List<ShaoReplyInfo.ReplyItem> listData;
    private ShaoQuestionInfo.QuestionItem questionItem;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set by the adapter's click callbacks and read by updateReply to pick which item the vote
     * applies to.
     */
    private int currentPosition = 0;
    private IGlobalInfo mGlobalInfo;
    private final String TAG = "SQReplyActivity";
    /**
     * Page number sent with the next request; advanced after each successful page and reset to 0
     * by refresh.
     */
    private int currentPageIndex = 0; //当前查询页面
    /**
     * Matched in onActivityResult so only results from the answer screen trigger a reload.
     */
    private final static int ADD_ANSWER_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the screen show over the lock screen and dismiss the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_sq_replylist);

        listData = new ArrayList<>();
        getQuestionItem();
        initTitleUI();

        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();
        mAdapter = new SQReplyListAdapter(listData, getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh on the list is off because swipeRefreshLayout handles refreshing, which
        // is why the onRefresh callback below is empty.
        mRecyclerView.setPullRefreshEnabled(false);
        // First text shows while a page is loading, the second once setNoMore(true) has been
        // called.
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new SQReplyListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
            }

            @Override
            public void onIconCLick(int position, String type) {
                currentPosition = position;
                ShaoReplyInfo.ReplyItem item = listData.get(position);
                switch (type) {
                    case "ICON_AGREE":
                        // Agree sends is_agree 1 and disagree sends -1; is_against is always null
                        // from these calls.
                        updateReply(1, null, "ICON_AGREE");
                        break;
                    case "ICON_DISAGREE":
                        updateReply(-1, null, "ICON_DISAGREE");
                        break;
                    case "ICON_AVATAR":
                        Intent intent = new Intent(getContext(), ProfileActivity.class);
                        intent.putExtra("other_customer_id", String.valueOf(item.getCreated_user_id()));
                        startActivity(intent);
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

        loadData();
    }

    //赞同，反对
    private void updateReply(Integer is_agree, Integer is_against, final String type) {
        String userId = SessionManager.getInstance().getUserId();
        // Without a logged-in user the login screen opens and no request is sent.
        if (userId == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        final ShaoReplyInfo.ReplyItem item = listData.get(currentPosition);
        // Ids are compared as strings, so the creator id is converted before the check.
        if (userId.equals(String.valueOf(item.getCreated_user_id()))) {
            Toast.makeText(getContext(), "不能对自己的回答进行操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // Repeat votes are blocked on the client from the item's current is_agree; switching from
        // 1 to -1 or back is allowed through.
        if (item.getIs_agree() == 1 && is_agree == 1) {
            Toast.makeText(getContext(), "已赞同，无需重复操作", Toast.LENGTH_SHORT).show();
            return;
        }
        if (item.getIs_agree() == -1 && is_agree == -1) {
            Toast.makeText(getContext(), "已反对，无需重复操作", Toast.LENGTH_SHORT).show();
            return;
        }

        // Content is null here so only the vote fields change, the reverse of SQReplyActivity's
        // edit call.
        ObservableExtension.create(mGlobalInfo.updateQuestionReply(userId, item.getId(), null, is_agree, is_against))
                .subscribe(new ApiObserver<ResponseBase>() {

            @Override
            protected void onError(String msg) {
                // On failure only a message is shown; the item and its counts stay as they were.
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ResponseBase responseBase) {
                if (responseBase.isOk()) {
                    Toast.makeText(getContext(), responseBase.getMessage(), Toast.LENGTH_SHORT).show();
                    // The item is the one captured when the request was sent, not looked up by
                    // currentPosition when the response arrives.
                    final int index = listData.indexOf(item);

                    // Example: with agree_count 5, agreeing makes it 6 and is_agree 1, while
                    // disagreeing makes it 4 and is_agree -1. Switching an existing agree to
                    // disagree also subtracts just one.
                    switch (type) {
                        case "ICON_AGREE":
                            item.setAgree_count(item.getAgree_count() + 1);
                            item.setIs_agree(1);
                            break;
                        case "ICON_DISAGREE":
                            item.setAgree_count(item.getAgree_count() - 1);
                            item.setIs_agree(-1);
                            break;
                    }
                    // indexOf returns -1 if the list was refreshed while the request was out; the
                    // set is then skipped, though the item object has still been updated.
                    if (index >= 0) {
                        listData.set(index, item);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getQuestionItem() {
        questionItem = (ShaoQuestionInfo.QuestionItem) getIntent().getSerializableExtra("question");
    }

    private void initTitleUI() {
        tvTitle.setText(questionItem.getQuestion_content());
        tvSubtitle.setText("已有" + questionItem.getAnswers_count() + "个回答 " + questionItem.getFollow_count() + "关注");
    }

    private void refresh() {
        // The list is cleared and the page reset before loadData so page 0 results are not
        // appended after old data; setNoMore(false) re-enables load-more after an earlier end of
        // list.
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setNoMore(false);
        loadData();
    }

    private void loadData() {
        String userId = SessionManager.getInstance().getUserId();

        // Requests 10 items per page, which matches the size check that ends paging below.
        ObservableExtension.create(mGlobalInfo.getReplyList(userId, questionItem.getId(), 0, currentPageIndex, 10))
                .subscribe(new ApiObserver<ShaoReplyInfo>() {
            @Override
            protected void onError(String msg) {
                // Stops every loading indicator; currentPageIndex is not advanced, so the next
                // load-more asks for the same page again.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            protected void accept(ShaoReplyInfo info) {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
                List<ShaoReplyInfo.ReplyItem> replyItemList = info.getItemList();
                // A null list stops the indicators but neither advances the page nor redraws.
                if (replyItemList == null) {
                    return;
                }
                listData.addAll(replyItemList);

                // After pages 0 and 1 have loaded, this is 2, the page the next request asks for.
                currentPageIndex = currentPageIndex + 1;
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    // With no answers at all, an empty-list image is shown and the end-of-list
                    // footer text is blanked.
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    mRecyclerView.setFootViewText("正在努力加载...", "");
                }

                mAdapter.notifyDataSetChanged();

                // A short page ends paging: 7 items sets no-more, while exactly 10 allows another
                // request, which stops paging if it comes back with fewer.
                if (replyItemList.size() < 10) {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
    }

    @OnClick({R.id.btn_nav_back, R.id.tv_answer})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_nav_back) {
            finish();
        } else if (id == R.id.tv_answer) {
            Intent intent = new Intent(getContext(), SQReplyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("question", questionItem);
            intent.putExtras(bundle);
            // Started for a result so the answer screen's "isRefresh" flag arrives in
            // onActivityResult.
            startActivityForResult(intent, ADD_ANSWER_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold; leaving the answer screen with back gives no RESULT_OK, so the list
        // is not reloaded.
        if (requestCode == ADD_ANSWER_CODE && resultCode == RESULT_OK && data != null) {
            boolean isRefresh = data.getBooleanExtra("isRefresh", false);
            if (isRefresh) {
                refresh();
            }
        }
    }
}
