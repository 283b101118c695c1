/*
 * Shows a paged private-message conversation with one friend and sends new messages to that
 * friend. The friend arrives as an intent extra, and each pull-down gesture fetches the next page
 * of ten messages through the customer web API, placing it above the messages already shown.
 * loadData and refresh share currentPageIndex and listData, so a successful send resets both and
 * reloads from the first page. Tapping an avatar in the list opens that friend's profile.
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
import com.elbevik.baoji.adapter.PrivateMsgListAdapter;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FriendInfo;
import com.elbevik.webapi.model.PrivateMsgInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivateMsgActivity extends BaseActivity {
    private ICustomer iCustomer;
    private PrivateMsgListAdapter mAdapter;
    /**
     * Backing list handed to the adapter, so every change must be followed by a notify call before
     * the view reflects it.
     */
    private List<PrivateMsgInfo.MsgItem> listData;
    private FriendInfo.FriendItem friendItem;
    /**
     * Next page to request; starts at 0, advances only after a page arrives with a non-null item
     * list, and refresh sets it back to 0.
     */
    private int currentPageIndex = 0;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_content)
    REditText edContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_msg);
        iCustomer = WebapiProvider.getService(ICustomer.class);
        // initRecycleView reads this without a null check, so the launching intent must carry a
        // FriendInfo.FriendItem under "friendItem".
        friendItem = (FriendInfo.FriendItem) getIntent().getSerializableExtra("friendItem");
        initRecycleView();
    }

    private void initRecycleView() {
        listData = new ArrayList<>();
        mAdapter = new PrivateMsgListAdapter(listData, getContext());

        UserInfoBase userInfo = SessionManager.getInstance().getUser();
        mAdapter.setFriend(friendItem.getFriend_avatar());
        mAdapter.setUser(userInfo.getImage_url());

        tvTitle.setText(friendItem.getFriend_nick_name());
        mAdapter.setmItemClickListener(new PrivateMsgListAdapter.ItemClickListener() {
            @Override
            public void onIconCLick(PrivateMsgInfo.MsgItem info, int position, AppConstant.CellActionType actionType) {
                switch (actionType) {
                    case ACTION_AVATAR:
                        Intent intent = new Intent();
                        intent.putExtra("other_customer_id", String.valueOf(info.getFriend_customer_id()));
                        AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);
                        break;
                }
            }

            @Override
            public void onItemClick(int position) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Auto load-more is off, so only the pull-down gesture fetches pages, and each pull
        // requests the next page rather than restarting.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Fires the listener above once, which loads page 0.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Clearing and notifying before the fetch empties the view at once, and resetNoMoreData
     * re-enables pulling after a short page has stopped it.
     */
    private void refresh() {
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData() {
        String custom_id = SessionManager.getInstance().getUserId();
        // Page size 10 here matches the threshold of 10 below that marks the last page.
        ObservableExtension.create(iCustomer.getPrivateMsgList(custom_id, String.valueOf(friendItem.getFriend_customer_id()),
                currentPageIndex, 10)).subscribe(new ApiObserver<PrivateMsgInfo>() {
            @Override
            protected void onError(String mssage) {
                AppDialogHelper.failed(getContext(), mssage);
                // The page index is left unchanged, so the next pull retries the same page.
                smartRefreshLayout.finishRefresh(false);
            }

            @Override
            protected void accept(PrivateMsgInfo info) {
                List<PrivateMsgInfo.MsgItem> items = info.getItemList();
                if (items == null) {  //1.空数据。  2.无更多数据
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                // Reversing and then inserting at index 0 keeps order across pages: pages [c,b,a]
                // then [f,e,d] give a,b,c and then d,e,f,a,b,c.
                Collections.reverse(items);
                listData.addAll(0, items);
                // If the first page is empty, listData stays empty and the empty-list background
                // is shown.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                    if (currentPageIndex == 0) //第一页，滚动到最后一项
                        mRecyclerView.smoothScrollToPosition(listData.size() - 1);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                currentPageIndex++;
                mAdapter.notifyDataSetChanged();
                // A page shorter than 10 ends paging, so 7 items stop further pulls while exactly
                // 10 allow another; a total that is a multiple of 10 needs one more pull that
                // returns fewer to stop.
                if (items.size() < 10)
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                else
                    smartRefreshLayout.finishRefresh();
            }
        });
    }


    @OnClick({R.id.btn_nav_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_back:
                this.finish();
                break;
            case R.id.tv_send:
                sendPrivateMsg();
                break;
        }
    }

    private void sendPrivateMsg() {
        String content = edContent.getText().toString();
        // Whitespace-only input is rejected before any request is made, but the text sent is the
        // untrimmed original.
        if (content.trim().isEmpty()) {
            AppDialogHelper.failed(getContext(), "内容不能为空");
            return;
        }
        String custom_id = SessionManager.getInstance().getUserId();
        ObservableExtension.create(iCustomer.sendPrivateMsg(custom_id,
                String.valueOf(friendItem.getFriend_customer_id()), content)).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String mssage) {
                AppDialogHelper.failed(getContext(), mssage);
            }

            @Override
            protected void accept(ResponseBase responseBase) {
                // Only a response reporting success clears the input and reloads from page 0 so
                // the new message appears.
                if (responseBase.isOk()) {
                    edContent.setText("");
                    refresh();
                }
            }
        });
    }
}
