/*
 * Shows the signed-in user's messages as a paged list. onCreateView wires a bottom load-more
 * listener and a swipe refresh, and both end in loadData. loadData appends each fetched batch of
 * up to 10 items to listData and advances currentPageIndex. The adapter holds the same list object
 * as the fragment, so appending and then notifying is enough to update the rows. Tapping a row
 * runs geNextView: an unread message is first marked read on the server and the unread count
 * published through MessageEvent is lowered, then the app opens a web notice page or, for
 * reference type 100, the article behind a comment.
 */
package com.elbevik.baoji.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.MessageEvent;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.CommentDetailResponse;
import com.elbevik.webapi.model.MessageInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表Fragment
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private MessageAdapter mAdapter;
    /**
     * Shared by reference with mAdapter, whose constructor stores this very list, so every change
     * made here is what the rows show after a notify call.
     */
    private List<MessageInfo.MessageInfoItem> listData;
    /**
     * Next page number to request. It is 0 on creation and after a swipe refresh, and goes up by
     * one after each successful response that carries a non-null item list.
     */
    private int currentPageIndex;
    private ICustomer mCustomer;
    private IGlobalInfo mGlobalInfo;

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mCustomer = WebapiProvider.getService(ICustomer.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();
        mAdapter = new MessageAdapter(listData);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh inside the list is turned off because the surrounding SwipeRefreshLayout
        // handles refreshing. The list only supplies load-more at the bottom, which is why
        // onRefresh below is empty.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setFootViewText("正在努力加载...","数据加载完毕");
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts paging from page 0. The list is emptied and the adapter notified before
                // the request, so stale rows vanish. setNoMore(false) turns load-more back on in
                // case an earlier empty page had switched it off.
                listData.clear();
                currentPageIndex = 0;
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });


        // Fetches the first page as soon as the view is set up.
        loadData();
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    /**
     * Requests page currentPageIndex with 10 items per page and appends the result. Every exit
     * path ends both loading indicators, including the no-user early return and the error
     * callback, so neither spinner is left running.
     */
    private void loadData() {
        // Without a signed-in user there is nothing to fetch, so the indicators are stopped and
        // the gesture does not hang.
        if(SessionManager.getInstance().getUser() == null){
            mRecyclerView.loadMoreComplete();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        ObservableExtension.create(mCustomer.getMessageList(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),0,currentPageIndex, 10))
                .subscribe(new ApiObserver<MessageInfo>() {
                    @Override
                    protected void accept(MessageInfo messageInfo) {
                        //关闭刷新状态
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();
                        swipeRefreshLayout.setRefreshing(false);
                        List<MessageInfo.MessageInfoItem> items = messageInfo.getItemList();
                        // A null list returns before the page index advances, so the next
                        // load-more asks for the same page again.
                        if(items == null) return;
                        listData.addAll(items);
                        // The empty background depends on the total collected so far, not on this
                        // batch. An empty page 0 shows the placeholder, while an empty page 3
                        // after 30 items keeps the rows.
                        if (listData.size() > 0){
                            mRecyclerView.setBackground(null);
                        }else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            // With nothing to show, the second footer text is blanked so no
                            // completion message appears under the placeholder.
                            mRecyclerView.setFootViewText("正在努力加载...","");
                        }
                        currentPageIndex ++;
                        mAdapter.notifyDataSetChanged();
                        // An empty batch marks the end of paging. setNoMore(true) stops further
                        // load-more calls until a swipe refresh clears it. The page index has
                        // already moved on by this point.
                        if (items.size() == 0) {
                            mRecyclerView.setNoMore(true);
                            return;
                        }
                    }

                    @Override
                    protected void onError(String s) {
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.refreshComplete();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Opens the target of the tapped message at position. An unread message (is_readed other than
     * 1) goes through getMessageDetail first, and navigation happens only when that response is
     * ok; a failed request leaves the item unread and opens nothing. An already-read message
     * navigates straight away. Example: msgId 42 with reftype 5 opens
     * "#/customer/notice/detail?id=42", while reftype 100 goes through goActicalView(refId)
     * instead.
     */
    private void geNextView(int position, int msgId, int reftype, int refId) {
        if(listData.get(position).getIs_readed() != 1){
            ObservableExtension.create(mCustomer.getMessageDetail(SessionManager.getInstance().getUserId(),SessionManager.getInstance().getSessionId(),msgId))
                    .subscribe(new ApiObserver<ResponseBase>() {
                        @Override
                        protected void accept(ResponseBase responseBase) {
                            if(responseBase.isOk()){
                                MessageInfo.MessageInfoItem item = listData.get(position);
                                item.setIs_readed(1);
                                listData.set(position,item);
                                mAdapter.notifyDataSetChanged();
                                // Lowers the shared unread counter by one and posts an event so
                                // that subscribers elsewhere can update.
                                MessageEvent.setCount_brand(MessageEvent.getCount_brand()-1);
                                EventBus.getDefault().post(new MessageEvent());
                                if(reftype != 100){
                                    String url = "#/customer/notice/detail?id="+msgId;
                                    AppRouteHelper.routeToWeb(getContext(),url,"");
                                }else {
                                    goActicalView(refId);
                                }
                            }
                        }

                        @Override
                        protected void onError(String s) {

                        }
                    });
        }else {
            if(reftype != 100){
                String url = "#/customer/notice/detail?id="+msgId;
                AppRouteHelper.routeToWeb(getContext(),url,"");
            }else {
                goActicalView(refId);
            }
        }
    }

    /**
     * Looks up comment referId through the global info service and opens the article page for its
     * subject id. Nothing happens if the response is not ok or the request fails.
     */
    private void goActicalView(int referId) {
        ObservableExtension.create(mGlobalInfo.getFrontCommentDetail(10,0,referId))
                .subscribe(new ApiObserver<CommentDetailResponse>() {
                    @Override
                    protected void accept(CommentDetailResponse response) {
                        if(response.isOk()){
                            String url = "#/insong/article?id="+response.getData().getSubject_id();
                            AppRouteHelper.routeToWeb(getContext(),url,"");
                        }
                    }

                    @Override
                    protected void onError(String s) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

        public List<MessageInfo.MessageInfoItem> datas = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView mTitle;
            public TextView mTime;
            public TextView mContent;
            public ImageView mIcon;

            public ViewHolder(View view) {
                super(view);
                mTitle = view.findViewById(R.id.tv_title);
                mTime = view.findViewById(R.id.tv_time);
                mContent = view.findViewById(R.id.tv_content);
                mIcon = view.findViewById(R.id.img_icon);
            }
        }

        public void setDatas(List<MessageInfo.MessageInfoItem> datas) {
            this.datas = datas;
        }

        /**
         * Keeps the caller's list rather than a copy, which is what lets the fragment update rows
         * by editing listData.
         */
        public MessageAdapter(List<MessageInfo.MessageInfoItem> datas) {
            this.datas = datas;
        }

        @Override
        public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_notice, parent, false);
            return new MessageAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MessageAdapter.ViewHolder holder, final int position) {

            final MessageInfo.MessageInfoItem item = datas.get(position);
            holder.mTitle.setText(item.getMessage_title());
            holder.mTime.setText(RelativeDateFormat.format(item.getCreated_time()));
            holder.mContent.setText(item.getMessage_content());
            // The icon is the unread marker: hidden once is_readed is 1 and shown otherwise. Both
            // branches are needed because recycled holders keep the previous row's visibility.
            if(item.getIs_readed() == 1){
                holder.mIcon.setVisibility(View.GONE);
            }else {
                holder.mIcon.setVisibility(View.VISIBLE);
            }
            // The listener captures the position and item from this bind. geNextView reads
            // listData at that position again when it marks the message read.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    geNextView(position,item.getId(),item.getReference_type(),item.getReference_id());
                }
            });
        }

        @Override
        public void onBindViewHolder(MessageAdapter.ViewHolder holder, int position, List<Object> payloads) {
            // Delegates to the default, which binds the row in full through the two-argument
            // version.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

}
