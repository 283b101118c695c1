/*
 * Shows the signed-in user's reply messages as a paged list that grows by ten items per request,
 * keyed by a page index that advances after each successful page. Swipe-to-refresh empties the
 * list and starts again from the first page, and scrolling to the end of the list loads the next
 * page. Tapping an unread item first marks it read on the server, lowers the shared question
 * counter in MessageEvent and posts that event, then opens the detail screen. Tapping a read item
 * opens the detail screen directly.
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
import com.elbevik.baoji.activity.MessageQuestionDetailActivity;
import com.elbevik.baoji.adapter.QuestionMessageListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.MessageEvent;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoReplyInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionMessageFragment extends BaseFragment{

    private int is_readed; // 0 未读， 1已读

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter holds this same list, so adding to or clearing it in place is what the adapter
     * shows after a notify call. Click positions index into it.
     */
    private List<ShaoReplyInfo.ReplyItem> listData;
    private QuestionMessageListAdapter mAdapter;
    private ICustomer mCustomer;
    private IGlobalInfo mGlobalInfo;

    /**
     * The next page number to request. It starts at 0, rises only after a page returns a non-null
     * item list, and is reset to 0 by refresh().
     */
    private int currentPageIndex;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        // All setup, including the first load, runs only when arguments are present, which
        // newInstance always supplies.
        if (getArguments() != null) {
            is_readed = getArguments().getInt("is_readed");
            mCustomer = WebapiProvider.getService(ICustomer.class);
            mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
            listData = new ArrayList<>();
            mAdapter = new QuestionMessageListAdapter(listData, getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The XRecyclerView's own pull-to-refresh is turned off, so refreshing comes from the
            // SwipeRefreshLayout. That is why its onRefresh below is empty.
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setFootViewText("正在努力加载...", "数据加载完毕");
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new QuestionMessageListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if(listData.get(position).getIs_readed() != 1) {
                        updateMessage(position);
                    }
                    else {
                        goDetailView(position);
                    }
                }
            });
            mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLoadMore() {
                    loadData();
                }
            });

            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            // Loads page 0 as soon as the view is built.
            loadData();
        }
    }

    /**
     * The list is cleared and the adapter notified before reloading, so old rows go away at once.
     * setNoMore(false) turns load-more back on after an earlier empty page had turned it off.
     */
    private void refresh(){
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setNoMore(false);
        loadData();
    }

    /**
     * Stores the read flag in the arguments bundle, which onCreateView reads back under the same
     * key.
     */
    public static QuestionMessageFragment newInstance(int is_readed){
        QuestionMessageFragment fragment = new QuestionMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("is_readed", is_readed);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches up to 100 items in a single request with 0 as the second argument. It stores the
     * returned count as the question counter and broadcasts it.
     */
    private void loadUnReadData(){
        if(SessionManager.getInstance().getUser() == null) return;
        ObservableExtension.create(mGlobalInfo.getReplyMessageList(SessionManager.getInstance().getUserId(), 0, 0, 100))
                .subscribe(new ApiObserver<ShaoReplyInfo>() {
                    @Override
                    protected void accept(ShaoReplyInfo info) {
                        List<ShaoReplyInfo.ReplyItem> resultItems = info.getItemList();
                        if(resultItems == null) {
                            return;
                        }
                        MessageEvent.setCount_question(resultItems.size());
                        EventBus.getDefault().post(new MessageEvent());
                    }

                    @Override
                    protected void onError(String message){

                    }
                });
    }

    private void loadData(){
        // With no signed-in user, every loading indicator is stopped so that none keeps spinning,
        // and no request is made.
        if(SessionManager.getInstance().getUser() == null) {
            mRecyclerView.loadMoreComplete();
            mRecyclerView.refreshComplete();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Example: on the first call the index is 0, so page 0 of size 10 is requested. On success
        // it becomes 1, and the next load-more asks for page 1.
        ObservableExtension.create(mGlobalInfo.getReplyMessageList(SessionManager.getInstance().getUserId(), null, currentPageIndex, 10))
                .subscribe(new ApiObserver<ShaoReplyInfo>() {
                    @Override
                    protected void accept(ShaoReplyInfo info) {
                        // The indicators stop before the null check, so they also stop when the
                        // body has no item list.
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        List<ShaoReplyInfo.ReplyItem> resultItems = info.getItemList();
                        if(resultItems == null) {
                            return;
                        }
                        listData.addAll( resultItems );
                        currentPageIndex++;
                        mAdapter.notifyDataSetChanged();
                        if (listData.size() > 0) {
                            mRecyclerView.setBackground(null);
                        }
                        else {
                            // With nothing loaded at all, an empty-list background is shown and
                            // the end-of-list footer text is blanked.
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            mRecyclerView.setFootViewText("正在努力加载...", "");
                        }
                        // Only a page with zero items ends paging. A short page, such as 7 of 10,
                        // does not, so the next load-more asks for the following index and gets
                        // zero items.
                        if(resultItems.size() == 0){
                            mRecyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    protected void onError(String message){
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        // The fragment may already be detached when the error arrives, so the
                        // toast is shown only while a context exists.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void updateMessage(int position){
        // The item is captured here, and the callback updates this same object, so the list entry
        // itself becomes read.
        ShaoReplyInfo.ReplyItem replyItem = listData.get(position);
        ObservableExtension.create(mGlobalInfo.updateQSReplyMessage(SessionManager.getInstance().getUserId(), replyItem.getId()))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void accept(ResponseBase responseBase) {
                        // Every follow-up step waits for an ok response. If the response is not ok
                        // or an error occurs, nothing changes and the detail screen does not open.
                        if(responseBase.isOk()){
                            replyItem.setIs_readed(1);
                            MessageEvent.setCount_question(MessageEvent.getCount_question() -1);
                            EventBus.getDefault().post(new MessageEvent());
                            mRecyclerView.notifyItemChanged(position, replyItem);
                            goDetailView(position);
                        }
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
    }

    // 跳转到详情页面
    private void goDetailView(int position){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole ReplyItem travels to the detail activity as a Serializable under the key
        // "replyItem".
        bundle.putSerializable("replyItem", listData.get(position));
        intent.putExtras(bundle);
        AppRouteHelper.routeTo(getContext(), MessageQuestionDetailActivity.class, intent);
    }
}
