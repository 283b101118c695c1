/*
 * Shows the signed-in user's messages in a refreshable vertical list, fetched from the node API
 * ten at a time. loadData appends each page to listData, which the adapter shares, and advances
 * currentPageIndex; refresh clears both first. Tapping an unread message first marks it read on
 * the server and navigates only on success, while a read message navigates at once through
 * shoudGoNextVIew. That method opens an article screen or, after fetching music detail, a music
 * comment screen. Deleting an unread message or reading one lowers the static MessageEvent count
 * and posts a MessageEvent on the default EventBus.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ArticleDetailActivity;
import com.elbevik.baoji.activity.MusicCommentActivity;
import com.elbevik.baoji.adapter.ShaoMessageListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.MessageEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoMessageInfo;
import com.elbevik.webapi.model.ShaoMusicBase;
import com.elbevik.webapi.model.ShaoMusicInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShaoMessageFragment extends BaseFragment {
    private static final String TAG = "ShaoMessageFragment";

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Same list instance the adapter was built with, so it is only changed in place (clear,
     * addAll, remove) and each change is followed by notifyDataSetChanged.
     */
    private List<ShaoMessageInfo.MessageItem> listData;//列表内容
    private ShaoMessageListAdapter mAdapter;
    /**
     * Zero-based page sent with the next request; starts at 0 and is advanced only after a page
     * arrives with a non-null item list.
     */
    private int currentPageIndex;//current page index
    private INodeApi mNodeApi;


    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);

        // The API, list and adapter must exist before the loadData call at the end of this method,
        // which uses all three.
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        mAdapter = new ShaoMessageListAdapter(listData, getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        smartRefreshLayout.setEnableLoadMore(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ShaoMessageListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.d(TAG, "onItemClick() called with: position = [" + position + "]");
                ShaoMessageInfo.MessageItem item = listData.get(position);
                // Read items navigate directly; unread ones go through updateMessage, which
                // navigates only after the server confirms the update.
                if (item.isIs_readed()) {
                    shoudGoNextVIew(item);
                } else {
                    updateMessage(position);
                }
            }

            @Override
            public void onIconCLick(int position, AppConstant.CellActionType type) {
                if (type == AppConstant.CellActionType.ACTION_DELETE) {
                    removeMessage(position);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // Loads page 0 as soon as the view is set up.
        loadData();
    }

    /**
     * Order matters: the list and page reset before loading, and resetNoMoreData re-enables
     * load-more after an earlier last-page finish.
     */
    public void refresh() {
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }


    // Required empty public constructor
    public ShaoMessageFragment() {

    }

    public static ShaoMessageFragment newInstance() {
        return new ShaoMessageFragment();
    }

    /**
     * Puts the given value into the fragment arguments under the key is_readed.
     */
    public static ShaoMessageFragment newInstance(int isReaded) {
        ShaoMessageFragment fragment = new ShaoMessageFragment();
        Bundle args = new Bundle();
        args.putInt("is_readed", isReaded);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {

        // With no user, no request is sent and both refresh and load-more indicators are ended as
        // failed so neither keeps spinning.
        if (SessionManager.getInstance().getUser() == null) {
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
            return;
        }

        // Asks for page currentPageIndex with a page size of 10 for the current user id.
        ObservableExtension.create(mNodeApi
                .getShaoMessageList(SessionManager.getInstance().getUserId(), currentPageIndex, 10))
                .subscribe(new ApiObserver<ShaoMessageInfo>() {
                    @Override
                    protected void onError(String reason) {
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(ShaoMessageInfo shaoMessageInfo) {

                        List<ShaoMessageInfo.MessageItem> itemList = shaoMessageInfo.getItemList();
                        // A null list ends paging without advancing the page; the empty-list
                        // background is shown only if this was the first page.
                        if (itemList == null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            if (currentPageIndex == 0) {
                                //显示空值页面，提示“没有数据”

                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            }

                            return;
                        }

                        listData.addAll(itemList);
                        // For example, after pages 0 and 1 both arrive the next request asks for
                        // page 2.
                        currentPageIndex++;
                        // An empty non-null first page still shows the empty-list background; any
                        // loaded rows clear it.
                        if (listData.size() > 0) {
                            mRecyclerView.setBackground(null);
                        } else {
                            mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                        }
                        mAdapter.notifyDataSetChanged();
                        // A short page ends paging: 7 items is under 10, so load-more stays off
                        // until refresh; a full page of 10 leaves it on.
                        if (itemList.size() < 10) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void removeMessage(final int position) {
        // The item is captured before the request so the later removal by identity hits this
        // object even if positions shifted meanwhile.
        final ShaoMessageInfo.MessageItem item = listData.get(position);
        ObservableExtension.create(mNodeApi.removeShaoMessage(item.get_id()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String reason) {
                        AppDialogHelper.failed(getContext(), reason);
                    }

                    @Override
                    protected void accept(NodeResponseBase nodeResponseBase) {
                        if (nodeResponseBase.isOk()) {
                            // Only an unread message counts toward the shared unread total, so
                            // only its removal lowers it and notifies EventBus subscribers.
                            if (!item.isIs_readed()) {
                                MessageEvent.setCount_message(MessageEvent.getCount_message() - 1);
                                EventBus.getDefault().post(new MessageEvent());
                            }
                            // Removal happens only when the server reports success; on failure the
                            // reason is shown in a dialog and the row stays.
                            listData.remove(item);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    private void updateMessage(final int position) {

        final ShaoMessageInfo.MessageItem item = listData.get(position);
        ObservableExtension.create(mNodeApi.updateShaoMessage(item.get_id()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String reason) {

                    }

                    @Override
                    protected void accept(NodeResponseBase nodeResponseBase) {
                        if (nodeResponseBase.isOk()) {
                            item.setIs_readed(true);
                            // Position is rechecked because the list may have been refreshed or
                            // shortened while the request was in flight.
                            if (position < listData.size() && listData.get(position) == item) {
                                listData.set(position, item);
                            }
                            // Marking one message read lowers the unread total by one and tells
                            // subscribers through EventBus.
                            MessageEvent.setCount_message(MessageEvent.getCount_message() - 1);
                            EventBus.getDefault().post(new MessageEvent());
                            mAdapter.notifyDataSetChanged();
                            shoudGoNextVIew(item);
                        }
                    }
                });
    }

    private void shoudGoNextVIew(ShaoMessageInfo.MessageItem item) {
        // A message of type 1 opens nothing.
        if (item.getMsg_type() == 1) {
            return;
        }

        // Both the reference type and id are needed to pick a destination; either being null stops
        // navigation.
        if (item.getRef_type() == null || item.getRef_id() == null) {
            return;
        }
        if (item.getRef_type().equals("article")) {
            Intent intent = new Intent();
            // The article id is appended after the session's color query as art_id, and is also
            // passed separately as art_id.
            intent.putExtra("url", "https://www.app.example/h5/article" +
                    SessionManager.getInstance().getColorQuery() + "&art_id=" + item.getRef_id());
            intent.putExtra("title", "");
            intent.putExtra("art_id", item.getRef_id());
            AppRouteHelper.routeTo(getContext(), ArticleDetailActivity.class, intent);
        }

        // The two checks compare against different strings, so at most one destination opens.
        if (item.getRef_type().equals("music")) {
            getMusicDetail(item.getRef_id());
        }
    }

    /**
     * Fetches the music record by id and opens the comment screen with it as the serializable
     * extra musicItem; errors are shown in a failure dialog.
     */
    private void getMusicDetail(String musicId) {
        ObservableExtension.create(mNodeApi
                .getMusicDetail(musicId))
                .subscribe(new ApiObserver<ShaoMusicBase>() {
                    @Override
                    protected void onError(String reason) {
                        AppDialogHelper.failed(getContext(), reason);
                    }

                    @Override
                    protected void accept(ShaoMusicBase shaoMusicBase) {
                        ShaoMusicInfo.MusicItem musicItem = shaoMusicBase.getData();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("musicItem", musicItem);
                        intent.putExtras(bundle);
                        AppRouteHelper.routeTo(getContext(), MusicCommentActivity.class, intent);
                    }
                });
    }


}
