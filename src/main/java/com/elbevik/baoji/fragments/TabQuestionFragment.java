/*
 * Shows a paged list of questions fetched from the web API, adding ten per page as the user
 * scrolls to the bottom. Swipe-down, a new search keyword and an edit screen returning isRefresh
 * all go through refresh. Refresh empties the shared list, resets the page index and bumps a
 * generation counter before loading again. A row tap opens the answer list, and icon taps open the
 * edit screen, delete a question after confirmation, toggle following, or open the author's
 * profile. Deletes and follow toggles change the local list only after the server reports success.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ProfileActivity;
import com.elbevik.baoji.activity.SQPulishActivity;
import com.elbevik.baoji.activity.SQReplyListActivity;
import com.elbevik.baoji.adapter.ShaoQuestionListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoQuestionInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup and the first load run only when arguments are present, so a fragment from the no-argument
 * factory shows nothing, with listData and mAdapter left unset.
 */
public class TabQuestionFragment extends BaseFragment {

    private static final String TAG = "TabQuestionFragment";

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private ShaoQuestionListAdapter mAdapter;

    /**
     * The adapter holds this same list, so changes made here appear after a notify call, and click
     * positions from the adapter index into it.
     */
    private List<ShaoQuestionInfo.QuestionItem> listData;

    /**
     * Zero-based page number sent with each request; it advances only after a page arrives, so a
     * failed request asks for the same page on the next scroll.
     */
    private int currentPageIndex = 0;
    /**
     * Incremented by every refresh; a page response whose captured value no longer matches belongs
     * to an older list and is dropped.
     */
    private int searchGeneration = 0;

    private IGlobalInfo mGlobalInfo;

    private int is_offical;

    /**
     * Given to the adapter and sent with every page request; it defaults to 0 when the argument is
     * absent.
     */
    private int is_mylist;

    /**
     * Sent with every page request; it stays null until doSearchByKeyword sets it, and it carries
     * over into later refreshes.
     */
    private String search_key;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_question;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        if (getArguments() != null){
            is_offical = getArguments().getInt("is_offical");
            is_mylist = getArguments().getInt("is_mylist", 0);

            listData = new ArrayList<>();
            mAdapter = new ShaoQuestionListAdapter(listData, is_mylist, getContext());
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
            // The list's own pull-to-refresh is off and the surrounding SwipeRefreshLayout
            // triggers refresh, but onRefresh below is still wired to the same method.
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
            mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }

                @Override
                public void onLoadMore() {
                    // Reaching the end of the list requests the page at currentPageIndex.
                    loadData();
                }
            });

            mAdapter.setOnItemClickListener(new ShaoQuestionListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // 去回答列表
                    ShaoQuestionInfo.QuestionItem item = listData.get(position);
                    Intent intent = new Intent(getContext(), SQReplyListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("question",item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onIconClick(int position, String clickTag) {
                    ShaoQuestionInfo.QuestionItem item = listData.get(position);

                    switch (clickTag){
                        case "ICON_EDIT":
                            // 跳转修改页面
                            Intent intent = new Intent(getContext(), SQPulishActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("question", item);
                            intent.putExtras(bundle);
                            intent.putExtra("type", 2);
                            // Request code 2 lets onActivityResult reload the list when the edit
                            // screen reports isRefresh.
                            startActivityForResult(intent, 2);
                            break;
                        case "ICON_DELETE":
                            // 删除问题
                            shouldDeleteQuestion(position, item);
                            break;
                        case "ICON_FOLLOW":
                            // 关注或取消关注
                            toggleFollowQuestion(item, position);
                            break;
                        case "ICON_AVATAR":
                            // 跳转个人主页
                            Intent profile = new Intent(getContext(), ProfileActivity.class);
                            profile.putExtra("other_customer_id", String.valueOf(item.getCreated_user_id()));
                            profile.putExtra("tab_index", 1);
                            startActivity(profile);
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

            // First load, which asks for page 0 with whatever keyword is set.
            loadData();
        }
    }

    /**
     * A question with one or more answers is refused with a toast before any dialog appears;
     * otherwise it is deleted only when the user confirms.
     */
    private void shouldDeleteQuestion(int position, ShaoQuestionInfo.QuestionItem item) {
        if (item.getAnswers_count() > 0) {
            Toast.makeText(getContext(), "该问题已有人回答，不能删除", Toast.LENGTH_SHORT).show();
            return;
        }
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确认删除",
                "删除后无法恢复", "确认", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                doDeleteQuestion(position, item);
            }

            @Override
            public void cancel(Dialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * Runs only from the dialog's confirm button and sends the current session user's id with the
     * question id.
     */
    private void doDeleteQuestion(int position, ShaoQuestionInfo.QuestionItem item) {
        String userId = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mGlobalInfo.deleteQuestion(userId, item.getId())).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String apiMessage) {
                Toast.makeText(getContext(), apiMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ResponseBase o) {
                Toast.makeText(getContext(), o.getMessage(), Toast.LENGTH_SHORT).show();
                // The row is removed locally only when the server reports success. It is looked
                // up by item, since the list may have changed after the icon was clicked.
                int index = listData.indexOf(item);
                if (o.isOk() && index >= 0) {
                    listData.remove(index);
                    mRecyclerView.notifyItemRemoved(listData, index);
                }
            }
        });
    }

    private void toggleFollowQuestion(ShaoQuestionInfo.QuestionItem item, int position) {
        String userId = SessionManager.getInstance().getUserId();
        // The requested state is the opposite of the current flag: 1 becomes 0, and any other
        // value, 0 included, becomes 1.
        final int is_follow = item.getIs_followed() == 1 ? 0 : 1;
        ObservableExtension.create(mGlobalInfo.toggleFollowQuestion(userId, item.getId(), is_follow)).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String apiMessage) {
                Toast.makeText(getContext(), apiMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ResponseBase o) {
                Toast.makeText(getContext(), o.getMessage(), Toast.LENGTH_SHORT).show();
                if (o.isOk()) {
                    // The item is changed in place, and only on success; its follow count moves by
                    // one, so 5 becomes 6 on follow and 4 on unfollow.
                    item.setIs_followed(is_follow);
                    if (is_follow == 1) {
                        item.setFollow_count(item.getFollow_count() + 1);
                    } else {
                        item.setFollow_count(item.getFollow_count() - 1);
                    }
                    // The set runs only if that row still holds the same object, so a list rebuilt
                    // by a refresh in the meantime is left alone; the notify then redraws whatever
                    // is shown.
                    if (position < listData.size() && listData.get(position) == item) {
                        listData.set(position, item);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void refresh() {
        // The generation bump comes first so that page responses still in flight are ignored when
        // they return to the now empty list.
        searchGeneration++;
        listData.clear();
        currentPageIndex = 0;
        // Turns load-more back on after an earlier short page switched it off.
        mRecyclerView.setNoMore(false);
        mAdapter.notifyDataSetChanged();
        loadData();
    }

    public static TabQuestionFragment newInstance(int is_off){
        TabQuestionFragment fragment = new TabQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("is_offical", is_off);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static TabQuestionFragment newInstance(int is_off, int is_my_list){
        TabQuestionFragment fragment = new TabQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("is_offical", is_off);
        bundle.putInt("is_mylist", is_my_list);
        fragment.setArguments(bundle);

        return fragment;
    }

    public void doSearchByKeyword(String searchStr) {
        // Stored before refresh so that the first page request of the reload carries the keyword.
        this.search_key = searchStr;
        refresh();
    }

    public static TabQuestionFragment newInstance() {
        // No arguments are set, so onCreateView configures nothing for this instance.
        return new TabQuestionFragment();
    }


    /**
     * Requests page currentPageIndex with a page size of 10 for the session user, list mode and
     * keyword, then appends the result to listData.
     */
    private void loadData() {
        String userId = SessionManager.getInstance().getUserId();
        // Captured so the callback can tell whether a refresh happened while the request was in
        // flight.
        final int generation = searchGeneration;
        ObservableExtension.create(mGlobalInfo.getQuestionList(userId,
                is_mylist,
                search_key,
                currentPageIndex, 10))
                .subscribe(new ApiObserver<ShaoQuestionInfo>() {
                    @Override
                    protected void onError(String apiMessage) {
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getContext(), apiMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ShaoQuestionInfo info) {
                        // A stale page from before a refresh is dropped without touching the list,
                        // the page index or the loading indicators.
                        if (generation != searchGeneration) return;
                        mRecyclerView.loadMoreComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        List<ShaoQuestionInfo.QuestionItem> itemList = info.getItemList();
                        // A null item list stops the indicators but leaves the page index where it
                        // was, so the next load-more repeats the same page.
                        if (itemList == null) {
                            return;
                        }
                        Log.d(TAG, "accept: data size:" + itemList.size());

                        // Advances only once a usable page has arrived.
                        currentPageIndex++;

                        listData.addAll(itemList);
                        // The empty-list image shows only when the whole list, not just this page,
                        // is empty, and the end-of-data footer text is blanked in that case.
                        if (listData.size() > 0) {
                            mRecyclerView.setBackground(null);
                        } else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            mRecyclerView.setFootViewText("正在努力加载...", "");
                        }

                        mAdapter.notifyDataSetChanged();

                        /**
                         * 判断是否加载完所有数据
                         */
                        if (itemList.size() < 10) {
                            // A page with fewer than 10 items ends paging: 7 items stop it at
                            // once, and a last page of exactly 10 leads to one more request that
                            // returns fewer and stops it then; only refresh turns it back on.
                            mRecyclerView.setNoMore(true);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the edit screen started with request code 2; the reload happens only when it
        // returns isRefresh set to true.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false)) {
                refresh();
            }
        }

        // Request code 1 gets the same handling as code 2.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false)) {
                refresh();
            }
        }
    }
}
