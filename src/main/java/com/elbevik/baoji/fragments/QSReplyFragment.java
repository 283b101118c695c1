/*
 * Lists the replies for one customer in a paged list and lets the user agree with, disagree with,
 * delete or edit a reply. newInstance stores the customer id and a list-mode flag as arguments.
 * onCreateView reads them back, decides whether the signed-in user is that customer, and
 * initRecycleView wires the list, swipe refresh and row icon callbacks, then loads the first page.
 * loadData fetches ten replies at currentPageIndex and appends them to listData, which the adapter
 * shares. Agree and disagree go through updateReply, and delete asks for confirmation first. Edit
 * opens another activity, and its result may trigger refresh.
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
import com.elbevik.baoji.activity.SQReplyActivity;
import com.elbevik.baoji.adapter.UserSQReplyListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoReplyInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class QSReplyFragment extends BaseFragment {
    private String customer_id;
    /**
     * Passed unchanged to the reply-list request; it is 0 when the argument is missing.
     */
    private int is_mylist;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    private IGlobalInfo mGlobalInfo;
    /**
     * Row of the last tapped item or icon; updateReply reads listData at this index.
     */
    private int currentPosition = 0;
    /**
     * True only when the session has a user id equal to customer_id. It is passed to the adapter
     * and blocks agree and disagree.
     */
    private boolean isUserSelf;
    /**
     * Zero-based page to request next; refresh resets it to 0.
     */
    private int currentPageIndex = 0;

    private List<ShaoReplyInfo.ReplyItem> listData;

    private final String TAG = "QSReplyFragment";

    private UserSQReplyListAdapter mAdapter;

    public QSReplyFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qs_reply;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();
        // Without arguments the method stops here, so no adapter is created and the list is
        // neither set up nor loaded.
        if (getArguments() == null) return;

        customer_id = getArguments().getString("customer_id");
        is_mylist = getArguments().getInt("is_mylist", 0);

        listData = new ArrayList<>();

        // The null check comes first because equals is called on the session's user id. When that
        // id is null, isUserSelf stays false.
        if (SessionManager.getInstance().getUserId() != null)
            isUserSelf = SessionManager.getInstance().getUserId().equals(customer_id);

        mAdapter = new UserSQReplyListAdapter(listData, isUserSelf, getContext());
        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The list's own pull refresh is off. The SwipeRefreshLayout's listener below calls the
        // same refresh method instead.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                QSReplyFragment.this.refresh();
            }

            @Override
            public void onLoadMore() {
                Toast.makeText(getContext(), "loadMore", Toast.LENGTH_SHORT).show();
                loadData();
            }
        });

        mAdapter.setOnItemClickListener(new UserSQReplyListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;

            }

            @Override
            public void onIconCLick(int i, String type) {
                // Recorded first because updateReply reads the row at currentPosition.
                currentPosition = i;
                // The item is read before the switch, so delete and edit act on the object of the
                // tapped row.
                ShaoReplyInfo.ReplyItem item = listData.get(i);
                switch (type) {
                    case "ICON_AGREE":
                        // Agree sends 1 and disagree sends -1 as the first number after the reply
                        // id and a null in the update request. The second number is always null
                        // here.
                        updateReply(1, null, type);
                        break;
                    case "ICON_DISAGREE":
                        updateReply(-1, null, type);
                        break;
                    case "ICON_DELETE":
                        shouldDeleteReply(i, item);
                        break;
                    case "ICON_EDIT":
                        // Edit passes the reply as a serializable extra, with type 2 and request
                        // code 2; onActivityResult checks that request code.
                        Intent intent = new Intent(getContext(), SQReplyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("reply", item);
                        intent.putExtras(bundle);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, 2);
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


    private void shouldDeleteReply(int i, ShaoReplyInfo.ReplyItem item) {
        // Deletion starts only from the confirm button; the cancel callback does nothing.
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确认删除", "删除后无法恢复", "确认", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                doDeleteReply(i, item);
            }

            @Override
            public void cancel(Dialog dialog) {
            }
        });
        dialog.show();
    }

    public void doDeleteReply(int i, ShaoReplyInfo.ReplyItem item) {
        String sessionId = SessionManager.getInstance().getUserId();
        // The request's session argument comes from the session's user id, and the reply is
        // identified by its id. Errors appear as a toast.
        ObservableExtension
                .create(mGlobalInfo.deleteReply(sessionId, item.getId()))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    protected void accept(ResponseBase response) {
                        if (response.isOk()) {
                            // Removes the tapped item, found again in the current list; nothing
                            // is removed if it is no longer there.
                            int index = listData.indexOf(item);
                            if (index < 0) return;
                            listData.remove(index);
                            mRecyclerView.notifyItemRemoved(listData, index);
                        }
                    }
                });

    }


    /**
     * param1 becomes the customer id and param2 the list-mode flag; onCreateView reads both back.
     */
    public static QSReplyFragment newInstance(String param1, int param2) {
        QSReplyFragment fragment = new QSReplyFragment();
        Bundle args = new Bundle();
        args.putString("customer_id", param1);
        args.putInt("is_mylist", param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 处理回答点赞事件
     */
    private void updateReply(Integer i, Integer j, String type) {
        String sessionId = SessionManager.getInstance().getUserId();
        // The item is captured now, so the response updates this object even if currentPosition
        // changes before the reply arrives.
        ShaoReplyInfo.ReplyItem item = listData.get(currentPosition);
        // The user cannot rate replies in their own list: the toast is shown and no request is
        // sent.
        if (isUserSelf) {
            Toast.makeText(getContext(), "无法对操作自己回答操作", Toast.LENGTH_SHORT).show();
            return;
        }

        ObservableExtension.create(mGlobalInfo.updateQuestionReply(sessionId, item.getId(), null, i, j))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase response) {
                        if (response.isOk()) {
                            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            // Updates the row captured when the request was made, found again in
                            // the current list; nothing changes if it is no longer there.
                            int index = listData.indexOf(item);
                            if (index < 0) return;
                            switch (type) {

                                case "ICON_AGREE":
                                    // Example: a reply with 5 agrees becomes 6 and is marked 1; a
                                    // disagree on 5 gives 4 and is marked -1. The count is changed
                                    // locally rather than reloaded.
                                    item.setAgree_count(item.getAgree_count() + 1);
                                    item.setIs_agree(1);

                                    break;
                                case "ICON_DISAGREE":
                                    item.setAgree_count(item.getAgree_count() - 1);
                                    item.setIs_agree(-1);
                                    break;
                            }
                            // The item is already the object at this index, so set keeps it in
                            // place, and notifyDataSetChanged redraws every row.
                            listData.set(index, item);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }


    /**
     * Clears the list, goes back to page 0, turns load-more back on and redraws the empty list
     * before loading again. Both refresh gestures and a returned edit use it.
     */
    public void refresh() {
        listData.clear();
        currentPageIndex = 0;
        mRecyclerView.setNoMore(false);
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    private void loadData() {
        // The page index is passed before the page size of 10.
        ObservableExtension.create(mGlobalInfo.getReplyList(customer_id, null, is_mylist, currentPageIndex, 10))
                .subscribe(new ApiObserver<ShaoReplyInfo>() {
                    @Override
                    protected void onError(String message) {
                        // The load-more and swipe indicators are stopped on failure as well as on
                        // success, so neither spinner is left running.
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    protected void accept(ShaoReplyInfo shaoReplyInfo) {
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        List<ShaoReplyInfo.ReplyItem> itemList = shaoReplyInfo.getItemList();
                        if (itemList == null) return;
                        currentPageIndex++;
                        listData.addAll(itemList);
                        // The check is on the whole list, not the new page. The empty-list
                        // background shows only when nothing has loaded at all, and the footer's
                        // finished text is blanked then.
                        if (listData.size() > 0) {
                            mRecyclerView.setBackground(null);
                        } else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            mRecyclerView.setFootViewText("正在努力加载...", "");
                        }
                        mAdapter.notifyDataSetChanged();
                        // A page with fewer than 10 items is taken as the last one and switches
                        // load-more off.
                        if (itemList.size() < 10) {
                            mRecyclerView.setNoMore(true);
                        }
                    }
                });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list reloads from page 0 only for request code 2 with RESULT_OK and an isRefresh
        // extra set to true.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) return;
                boolean isRefreshData = data.getBooleanExtra("isRefresh", false);
                if (isRefreshData) {
                    refresh();
                }
            }
        }

    }
}
