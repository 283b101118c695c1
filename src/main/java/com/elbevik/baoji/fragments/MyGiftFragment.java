/*
 * Shows the signed-in user's gift list as a vertical list with pull-to-refresh and paged
 * load-more, and lets a tapped gift be shared to WeChat after a confirmation dialog. onCreateView
 * connects the adapter to the shared listData list and starts an automatic refresh. refresh resets
 * the page counter and list, then calls loadData. loadData requests page currentPageIndex with 10
 * items; each non-empty page is appended to listData and advances the counter, so a load-more
 * always continues from the last page received. getScrollableView hands the RecyclerView to the
 * ScrollableHelper container.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.adapter.MyGiftListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.UserGiftInfo;
import com.cpoopc.scrollablelayoutlib.ScrollableHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyGiftFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    @BindView(R.id.ly_main)
    LinearLayout lyMain;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is what updates the screen; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<UserGiftInfo.GiftItem> listData;
    private MyGiftListAdapter mAdapter;
    private INodeApi mNodeApi;
    /**
     * Zero-based page number sent with each request. It advances only after a non-empty page
     * arrives, and refresh sets it back to 0.
     */
    private int currentPageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_gift;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        listData = new ArrayList<>();
        mAdapter = new MyGiftListAdapter(listData, getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // A tap only opens the prompt. The share payload is built from the tapped item and sent
        // only when the dialog's confirm button is pressed.
        mAdapter.setOnItemClickListener((item, position) -> {
            ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "温馨提示", "分享到微信才能领取，建议分享个 i微信内'我的文件夹'，当然也可以分享給微信好友，让好友领取", "马上分享");
            dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    // The item's link URL fills the title URL, the target URL and the site URL;
                    // its name serves as both the text and the comment; the share type is 4.
                    MobShareInfo info = new MobShareInfo();
                    info.setType(4);
                    String name = item.getName();
                    info.setTitle("领取宝耳APP赠送的礼品卡");
                    info.setText(name);
                    info.setWebtitle("领取宝耳APP赠送的礼品卡");
                    info.setTitle_url(item.getLink_url());
                    info.setUrl(item.getLink_url());
                    info.setImage_dir(item.getImg_url());
                    info.setComment(name);
                    info.setSite_url(item.getLink_url());
                    ShareHelper.ShareToThirdPart(getContext(), info, AppConstant.ShareType.Wechat);
                }
            });
            dialog.show();
        });
        smartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        smartRefreshLayout.setEnableLoadMore(true);//开启或禁止加载更多  @param enabled true 为开启
        // Pulling down runs refresh(), which restarts from page 0. Reaching the bottom runs
        // loadData() for the next page without clearing the list.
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
        //触发自动刷新
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Counter and list are cleared before the request is sent. resetNoMoreData re-enables
     * load-more after an earlier short, empty or failed page switched it off.
     */
    private void refresh() {
        currentPageIndex = 0;
        listData.clear();
        // Notifying here stops the adapter from drawing rows that were just removed while the
        // request is still in flight.
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    public static MyGiftFragment newInstance() {
        return new MyGiftFragment();
    }

    private void loadData() {
        // The request carries the page index, a page size of 10, the session's user id and a
        // constant 1.
        ObservableExtension.create(
                mNodeApi.fetchMyGiftList(currentPageIndex, 10, SessionManager.getInstance().getUserId(), 1))
                .subscribe(new ApiObserver<UserGiftInfo>() {
                    @Override
                    protected void onError(String error) {
                        // On failure both indicators stop and load-more is marked as having no
                        // more data, so only a new pull-to-refresh, which calls resetNoMoreData,
                        // can load again.
                        AppDialogHelper.failed(getContext(), error);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    @Override
                    protected void accept(UserGiftInfo data) {
                        smartRefreshLayout.finishRefresh();
                        List<UserGiftInfo.GiftItem> items = data.getData();
                        // A null or empty page ends paging. The empty-list background is set only
                        // when nothing has been loaded at all, so an empty later page leaves the
                        // existing rows visible.
                        if (items == null || items.size() == 0) {
                            // 数据加载完毕
                            smartRefreshLayout.finishRefreshWithNoMoreData();//将不会再次触发加载更多事件
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            if(listData.size() == 0){
                                mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                            }
                            return;
                        }
                        listData.addAll(items);
                        // Removes any empty-list background that an earlier empty response set.
                        mRecyclerView.setBackground(null);
                        // Example: page 0 returns 10 items, so the counter becomes 1 and load-more
                        // stays open. Page 1 returns 4 items, so the counter becomes 2 and
                        // load-more closes, because a page shorter than 10 is treated as the last
                        // one.
                        currentPageIndex++;
                        if (items.size() < 10) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        } else {
                            smartRefreshLayout.finishLoadMore(true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
