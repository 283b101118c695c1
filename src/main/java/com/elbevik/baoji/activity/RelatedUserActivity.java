/*
 * Shows a paged, pull-to-refresh list of users related to a model id passed in the intent, and
 * routes taps on a row's icons to a profile screen or a private chat. onCreate reads the title and
 * model_id extras and builds the list. The autoRefresh call at the end of initRecyclerView starts
 * the first load through refresh. loadData fetches pages of 20 from the related-customers call,
 * appends unseen items to listData and advances currentPageIndex. refresh resets both, and the
 * refresh layout's load-more callback asks for the next page.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.RelatedUserListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FriendInfo;
import com.elbevik.webapi.model.RelatedUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RelatedUserActivity extends BaseActivity {
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private IGlobalInfo mGlobalInfo;
    private RelatedUserListAdapter mAdapter;
    /**
     * Defaults to 0 when the intent carries no model_id extra; it is sent unchanged with every
     * page request.
     */
    private int model_id;
    private List<RelatedUserInfo.UserItem> listData;


    /**
     * Index of the next page to request, starting at 0; only a successful, non-null response
     * advances it.
     */
    private int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_user);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        tvTitle.setText(getIntent().getStringExtra("title"));
        model_id = getIntent().getIntExtra("model_id", 0);
        // listData must exist before initRecyclerView hands it to the adapter; later code mutates
        // it and then calls notifyDataSetChanged.
        listData = new ArrayList<>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new RelatedUserListAdapter(listData, this.getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setmItemClickListener(new RelatedUserListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RelatedUserInfo.UserItem item, int index) {

            }

            @Override
            public void onIconCLick(RelatedUserInfo.UserItem item, int index, AppConstant.CellActionType actionType) {
                // Action types other than the avatar and talk icons fall through the switch and do
                // nothing.
                switch (actionType) {
                    case ACTION_AVATAR: {
                        Intent intent4 = new Intent();
                        // The profile screen receives the uid as a string extra under
                        // "other_customer_id".
                        intent4.putExtra("other_customer_id", String.valueOf(item.getUid()));
                        AppRouteHelper.routeTo(getContext(),
                                ProfileActivity.class, intent4);
                    }
                    break;
                    case ACTION_TALK: {
                        routeRelatedUserActivity(item);
                        break;
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // autoRefresh fires the onRefresh callback above, and that callback is what loads the
        // first page.
        smartRefreshLayout.autoRefresh();
    }

    private void routeRelatedUserActivity(RelatedUserInfo.UserItem item) {
        // Chat needs a signed-in user; without one the login screen opens instead and no chat
        // screen is started.
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        // Converts the row into a friend item, which travels to the chat screen as the
        // serializable "friendItem" extra.
        FriendInfo.FriendItem friendItem = new FriendInfo.FriendItem(Integer.valueOf(item.getUid()), item.getNick_name(), item.getImage_url());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("friendItem", friendItem);
        intent.putExtras(bundle);
        AppRouteHelper.routeTo(getContext(), PrivateMsgActivity.class, intent);
    }

    private void refresh() {
        // Clears and redraws the list before zeroing the page. resetNoMoreData then re-enables
        // loading more after an earlier last page, so a refresh starts again from page 0.
        listData.clear();
        mAdapter.notifyDataSetChanged();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData() {
        // Requests page currentPageIndex, with a page size of 20, for the current user and
        // model_id.
        ObservableExtension.create(mGlobalInfo.getRelatedCustomers(SessionManager.getInstance().getUserId(), model_id,
                currentPageIndex, 20)).subscribe(new ApiObserver<RelatedUserInfo>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
                // Both finish calls run because this one loader serves both refresh and load-more,
                // and only one of them is in progress.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(RelatedUserInfo relatedUserInfo) {
                List<RelatedUserInfo.UserItem> userItemList = relatedUserInfo.getItemList();
                // A null item list is treated as the end of the data: it stops both indicators
                // without advancing the page or touching the list.
                if (userItemList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                for (RelatedUserInfo.UserItem userItem : userItemList) {
                    // contains relies on UserItem equality, so an item already shown from an
                    // earlier page is not added twice.
                    if (!listData.contains(userItem)) {
                        listData.add(userItem);
                    }
                }
                ++currentPageIndex;
                mAdapter.notifyDataSetChanged();
                // A short page marks the end. With 45 related users, pages 0 and 1 return 20 each
                // and page 2 returns 5, so load-more stops and currentPageIndex ends at 3.
                if (userItemList.size() < 20) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @OnClick({R.id.btn_nav_back})
    public void onClick(View view) {
        int i = view.getId();
        // Only the back button is routed here, and it closes the screen.
        if (i == R.id.btn_nav_back) {
            finish();
        }
    }
}
