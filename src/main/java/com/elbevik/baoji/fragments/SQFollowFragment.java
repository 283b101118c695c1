/*
 * Lists the signed-in user's followed questions in an XRecyclerView, and lets the user open a
 * question's reply list or unfollow it. onCreateView builds the adapter over listData, which the
 * adapter and every callback share. It then wires swipe-to-refresh to refresh and load-more to
 * loadData, and issues the first load itself. loadData requests the user's whole follow list and
 * appends it to listData, so refresh must clear the list first to avoid duplicates. A successful
 * follow toggle removes that question from the shown list.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.SQReplyListActivity;
import com.elbevik.baoji.adapter.ShaoQuestionListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoQuestionInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SQFollowFragment extends BaseFragment {
    private IGlobalInfo mGlobalInfo;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    private int currentPageIndex = 0;
    /**
     * The adapter reads this same list instance, so each change to it must be followed by an
     * adapter notify before the screen catches up.
     */
    private List<ShaoQuestionInfo.QuestionItem> listData;
    private ShaoQuestionListAdapter mAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static SQFollowFragment newInstance() {
        return new SQFollowFragment();
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        listData = new ArrayList<>();
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        mAdapter = new ShaoQuestionListAdapter(
                listData,
                0,
                getContext()
        );
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // The list's own pull-to-refresh is turned off; refreshing comes from the surrounding
        // swipeRefreshLayout, and the list only supplies the load-more footer.
        mRecyclerView.setPullRefreshEnabled(false);
        // The first text shows while a load is running; the second shows once setNoMore(true) has
        // been called.
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new ShaoQuestionListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The adapter's position is used directly as an index into listData, so list order
                // and adapter positions must stay in step.
                ShaoQuestionInfo.QuestionItem questionItem = listData.get(i);
                Intent intent = new Intent(getContext(), SQReplyListActivity.class);
                Bundle bundle = new Bundle();
                // The whole question item is passed as a Serializable extra under the key
                // "question" for SQReplyListActivity to read.
                bundle.putSerializable("question", questionItem);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onIconClick(int i, String actionType) {
                ShaoQuestionInfo.QuestionItem questionItem = listData.get(i);
                // Only "ICON_FOLLOW" has an action; any other action type falls through and does
                // nothing.
                switch (actionType) {
                    case "ICON_FOLLOW":
                        toggleFollowQuestion(questionItem, i);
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
        // The first load runs right after setup, because the list's own pull-to-refresh is off and
        // nothing else starts it.
        loadData();
    }

    private void loadData() {
        String user_id = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mGlobalInfo.getQuestionFollowList(
                user_id
        )).subscribe(new ApiObserver<ShaoQuestionInfo>() {

            @Override
            protected void onError(String msg) {
                // Both loading indicators are stopped on failure as well, since this request may
                // have come from either the swipe gesture or the load-more footer.
                mRecyclerView.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ShaoQuestionInfo shaoQuestionInfo) {
                mRecyclerView.loadMoreComplete();
                swipeRefreshLayout.setRefreshing(false);
                List<ShaoQuestionInfo.QuestionItem> itemList = shaoQuestionInfo.getItemList();
                // A null item list leaves listData and the adapter untouched; the indicators have
                // already been stopped above.
                if (itemList == null) {
                    return;
                }
                listData.addAll(itemList);
                // The empty check runs after the append. For example, a refresh that returns zero
                // items leaves size 0, which shows the empty-list background and blanks the
                // finished footer text.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    mRecyclerView.setFootViewText("正在努力加载...", "");
                }
                mAdapter.notifyDataSetChanged();
                // Every successful response carries the full follow list, so load-more is switched
                // off after each one.
                mRecyclerView.setNoMore(true);
            }
        });
    }

    public void refresh() {
        // The list is cleared and the adapter notified before the request, so the old rows
        // disappear at once and the response replaces them instead of being appended to them.
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void toggleFollowQuestion(ShaoQuestionInfo.QuestionItem questionItem, int index) {
        String user_id = SessionManager.getInstance().getUserId();
        // A question with is_followed equal to 1 sends status 0 (unfollow); any other value sends
        // 1.
        int status = questionItem.getIs_followed() == 1 ? 0 : 1;
        ObservableExtension.create(mGlobalInfo.toggleFollowQuestion(
                user_id,
                questionItem.getId(),
                status
        )).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ResponseBase responseBase) {
                // The server message is shown whether or not the request succeeded.
                Toast.makeText(getContext(), responseBase.getMessage(), Toast.LENGTH_SHORT).show();
                if (responseBase.isOk()) {
                    // The item is removed by identity instead of by index, so the right row goes
                    // even if the list has changed since the click.
                    listData.remove(questionItem);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qs_follow;
    }
}
