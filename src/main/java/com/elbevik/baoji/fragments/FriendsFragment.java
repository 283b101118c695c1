/*
 * Shows the signed-in user's friend list in pages of ten, with pull-to-refresh and load-more.
 * currentPageIndex and listData are shared between refresh, which resets them, and loadData, which
 * appends the next page. loadData advances the index only on success. Tapping a row clears its
 * unread count and opens the private chat; tapping the icon opens the friend's profile.
 */
package com.elbevik.baoji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.PrivateMsgActivity;
import com.elbevik.baoji.activity.ProfileActivity;
import com.elbevik.baoji.adapter.PrivateFriendListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FriendInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private PrivateFriendListAdapter mAdapter;
    private ICustomer mCustomer;
    /**
     * The next page to request, starting at 0; it advances by one for each page received.
     */
    private int currentPageIndex;
    private List<FriendInfo.FriendItem> listData;

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
        mCustomer = WebapiProvider.getService(ICustomer.class);

        listData = new ArrayList<>();
        mAdapter = new PrivateFriendListAdapter(listData, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmItemClickListener(new PrivateFriendListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Zeroes the unread count locally before opening the chat, so the badge clears
                // without a reload; the whole item goes to PrivateMsgActivity as a serializable
                // extra.
                FriendInfo.FriendItem item = listData.get(position);
                item.setNew_msg_count(0);
                listData.set(position, item);
                mAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("friendItem", item);
                intent.putExtras(bundle);
                AppRouteHelper.routeTo(getContext(), PrivateMsgActivity.class, intent);

            }

            @Override
            public void onIconCLick(FriendInfo.FriendItem item, int position, final AppConstant.CellActionType type) {
                Intent intent = new Intent();
                // The friend's id is passed as a string under other_customer_id.
                intent.putExtra("other_customer_id", String.valueOf(item.getFriend_customer_id()));
                AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);

            }
        });

        smartRefreshLayout.setEnableLoadMore(true);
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
        // Starts the first load through onRefresh, which runs refresh.
        smartRefreshLayout.autoRefresh();
    }

    private void refresh() {
        // Clears the list and page index and re-enables load-more before fetching page 0, so a
        // refresh after the last page was reached can page again.
        listData.clear();
        currentPageIndex = 0;
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    private void loadData() {
        // Without a signed-in user nothing is requested, and both indicators are finished so that
        // neither spinner stays open.
        if (SessionManager.getInstance().getUser() == null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        ObservableExtension.create(mCustomer.getFrindsList(SessionManager.getInstance().getUserId(), currentPageIndex, 10))
                .subscribe(new ApiObserver<FriendInfo>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // A failure ends the indicators as unsuccessful and leaves
                        // currentPageIndex unchanged, so the next load retries the same page.
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(FriendInfo friendInfo) {
                        List<FriendInfo.FriendItem> list = friendInfo.getItemList();
                        // A null list is treated as the end of the data.
                        if (list == null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        listData.addAll(list);
                        currentPageIndex++;
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than the requested 10 marks the end. For example, 25
                        // friends arrive as pages 0, 1 and 2 with 10, 10 and 5 items, and
                        // load-more stops after page 2. An exact multiple of 10 needs one more
                        // request that returns fewer items.
                        if (list.size() < 10) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
