/*
 * Lists music menus for the current user, either their own or the ones they collected, in a
 * RecyclerView under a SmartRefreshLayout that drives paging. onCreateView sets everything up only
 * when arguments exist. It then starts autoRefresh, which calls refresh to reset the page index
 * and the list before loadData fetches pages into listData, the list shared with the adapter. Row
 * taps open HifiRadioActivity; for the user's own menus, any pending new-music count is cleared on
 * the server first. Icon taps edit a menu, change its collected state, or add to it, and an edit
 * that returns isRefresh reloads the list from the first page.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiRadioActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.MusicPublishActivity;
import com.elbevik.baoji.activity.MusicShareActivity;
import com.elbevik.baoji.adapter.MusicMenuListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.event.MessageEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 音乐点播——我的音乐
 */

public class MyMusicMenuFragment extends BaseFragment {

    /**
     * Music web service, set in onCreateView before any request is made.
     */
    private IHifiMusic mHifiMusic;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MusicMenuListAdapter mAdapter;
    /**
     * Shared by reference with the adapter; it is changed in place and never replaced.
     */
    private List<QuestionInfo.QuestionItem> listData;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request. It is reset to 0 by refresh and advances only after a page that
     * returned a non-null list.
     */
    private int currentPageIndex = 0;
    private int musicMenuType;//入口方法
    /**
     * Collect filter sent with each page request: 1 for the collected-menus view, otherwise 0.
     */
    private int is_collect;//是否已收藏

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);

        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);

        // All setup, including creating listData, happens only when arguments are present;
        // newInstance always sets them.
        if (getArguments() != null) {
            listData = new ArrayList<>();
            // Defaults to the user's own menus when the key is absent.
            musicMenuType = getArguments().getInt("musicMenuType", MusicMenuListAdapter.MUSIC_MENU_MYSELF);
            if (musicMenuType == MusicMenuListAdapter.MUSIC_MENU_COLLECT)
                is_collect = 1;
            //initialize
            mAdapter = new MusicMenuListAdapter(listData, musicMenuType, getContext());
            mAdapter.setOnItemClickListener(new MusicMenuListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // Own menus go through goDetail so that a pending new-music count is cleared
                    // first; other menus open directly.
                    if (musicMenuType == MusicMenuListAdapter.MUSIC_MENU_MYSELF) {
                        goDetail(position);
                    } else {
                        getDetailView(listData.get(position).getId());
                    }

                }

                @Override
                public void onIconClick(int position, AppConstant.CellActionType type) {
                    QuestionInfo.QuestionItem item = listData.get(position);
                    Intent intent = null;
                    Bundle b = null;
                    switch (type) {
                        // Request code 4 matches the check in onActivityResult, which reloads the
                        // list when the editor reports isRefresh.
                        case ACTION_EDIT:
                            intent = new Intent(getContext(), MusicPublishActivity.class);
                            b = new Bundle();
                            b.putSerializable("musicMenu", item);
                            intent.putExtras(b);
                            intent.putExtra("type", 4);
                            startActivityForResult(intent, 4);
                            break;
                        case ACTION_FOLLOW:
                            // Collecting is refused for the user's own menus; otherwise disFollow
                            // sends the state change.
                            if (musicMenuType == MusicMenuListAdapter.MUSIC_MENU_MYSELF) {
                                AppDialogHelper.failed(getContext(), "无需收藏自己的歌单");
                                return;
                            }
                            disFollow(position, item);
                            break;
                        case ACTION_ADD:
                            //检查是否登录
                            if (SessionManager.getInstance().getUser() == null) {
                                AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                                return;
                            }

                            // After the login check, the share screen opens for this menu with its
                            // id and question. The result of request code 2 is not handled in
                            // onActivityResult.
                            intent = new Intent(getContext(), MusicShareActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("music_question_id", item.getId());
                            intent.putExtra("hint", "歌曲介绍");
                            intent.putExtra("question", item.getQuestion());
                            startActivityForResult(intent, 2);
                            break;
                        default:
                            break;
                    }
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            //刷新事件监听
            smartRefreshLayout.setEnableLoadMore(true);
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
            // autoRefresh triggers onRefresh, which performs the first load, so no direct loadData
            // call is made here.
            smartRefreshLayout.autoRefresh();
        }
    }

    private void disFollow(final int position, final QuestionInfo.QuestionItem item) {
        //检查是否登录
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // Sends the opposite of the current state: an item with is_collected 1 sends 0, and any
        // other value sends 1.
        int isCollect = item.getIs_collected() == 1 ? 0 : 1;
        Observable<ResponseBase> observable = mHifiMusic.toggleFollowMusicMenu(SessionManager.getInstance().getUserId(), item.getId(), isCollect);
        ObservableExtension.create(observable).subscribe(new ApiObserver<ResponseBase>() {

            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(ResponseBase base) {
                // On a successful result the menu is reported as removed and its row leaves the
                // list; a result that is not ok changes nothing.
                if (base.isOk()) {
                    AppDialogHelper.success(getContext(), "已移出收藏");
                    // The list may have changed since the tap, so the row is looked up by its
                    // item rather than by the position captured at that time.
                    int index = listData.indexOf(item);
                    if (index >= 0) {
                        listData.remove(index);
                        mAdapter.notifyItemRemoved(index);
                    }
                }
            }
        });
    }

    /**
     * musicMenuType is one of MusicMenuListAdapter's menu constants and is read back in
     * onCreateView.
     */
    public static MyMusicMenuFragment newInstance(int musicMenuType) {
        MyMusicMenuFragment fragment = new MyMusicMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("musicMenuType", musicMenuType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_menu_mine;
    }

    private void goDetail(final int position) {
        // The item is captured now because the callback below may run after the list has changed.
        final QuestionInfo.QuestionItem item = listData.get(position);
        final String userId = SessionManager.getInstance().getUserId();
        //检查是否有后台提醒新增的音乐数
        if (item.getSuggest_new_music_count() > 0) {
            Observable<ResponseBase> observable = mHifiMusic.updateQuestion(userId, item.getId(), null, null, null);
            ObservableExtension.create(observable).subscribe(new ApiObserver<ResponseBase>() {

                @Override
                protected void onError(String message) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void accept(ResponseBase base) {
                    if (base.isOk()) {
                        item.setSuggest_new_music_count(0);
                        // The guard writes only to the slot that still holds this same item, in
                        // case the list was reloaded meanwhile.
                        if (position < listData.size() && listData.get(position) == item) {
                            listData.set(position, item);
                        }
                        mAdapter.notifyDataSetChanged();

                        // The global music count is lowered by one, and a MessageEvent is posted
                        // so that subscribers can pick up the new count.
                        MessageEvent.setCount_music(MessageEvent.getCount_music() - 1);
                        EventBus.getDefault().post(new MessageEvent());

                        getDetailView(item.getId());
                    }
                }
            });
        } else {
            getDetailView(item.getId());
        }
    }

    private void getDetailView(int id) {
        // Opens the radio screen for the menu id, with isMyMenu set to true.
        Intent intent = new Intent(getContext(), HifiRadioActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("music_question_id", id);
        bundle.putBoolean("isMyMenu", true);//从我的进入标示
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 刷新
     */
    private void refresh() {
        // resetNoMoreData re-enables load-more, which an earlier short page may have switched off.
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();

        loadData();
    }

    /**
     * 仅加载第一页是否有新数据
     */
    private void loadUnReadData() {
        String userId = SessionManager.getInstance().getUserId();
        // Requests page 0 of size 10, with 1 as the second argument and a null collect filter,
        // then stores the size of the returned list as the global music count and posts a
        // MessageEvent; errors are ignored.
        mRecyclerView.setVisibility(View.VISIBLE);
        Observable<QuestionInfo> observable = mHifiMusic.getMyQuestionList(userId, 1, null, 0, 10);
        ObservableExtension.create(observable).subscribe(new ApiObserver<QuestionInfo>() {

            @Override
            protected void accept(QuestionInfo info) {
                List<QuestionInfo.QuestionItem> itemList = info.getItemList();
                // A null list leaves the stored count unchanged.
                if (itemList == null) return;
                MessageEvent.setCount_music(itemList.size());

                EventBus.getDefault().post(new MessageEvent());
            }

            @Override
            protected void onError(String message) {

            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        String userId = SessionManager.getInstance().getUserId();
        // Pages hold 10 items; the page index and the collect filter come from fragment state.
        Observable<QuestionInfo> observable = mHifiMusic.getMyQuestionList(userId, null, is_collect, currentPageIndex, 10);
        ObservableExtension.create(observable).subscribe(new ApiObserver<QuestionInfo>() {

            @Override
            protected void onError(String message) {
                // Both finish calls are made with false because this one request serves both
                // refresh and load-more, whichever gesture started it.
                AppDialogHelper.failed(getContext(), message);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
            }

            @Override
            protected void accept(QuestionInfo info) {
                List<QuestionInfo.QuestionItem> itemList = info.getItemList();
                // A null list ends paging without touching the list or the page index.
                if (itemList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                listData.addAll(itemList);
                // The index advances only here, so a page that failed is requested again on the
                // next load-more.
                currentPageIndex++;
                //动态显示背景
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                mAdapter.notifyDataSetChanged();

                // A short page marks the end. For example, with 25 menus, pages 0 and 1 return 10
                // each and page 2 returns 5, which stops load-more until refresh resets it.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the edit request code 4 is checked, and it reloads only when the editor returns
        // RESULT_OK with isRefresh set to true.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false))
                refresh();
        }
    }

}
