/*
 * Shows a paged, pull-to-refresh list of music-menu questions, picks which server list to page
 * through from a "menuType" argument, and binds to a music service so a row's play icon can queue
 * that menu's tracks. newInstance stores menuType; onCreateView reads it into request flags, wires
 * the adapter and refresh listener, then autoRefresh runs refresh, which calls loadData. loadData
 * pages through loadMenuData or loadMyData, which append into listData and advance
 * currentPageIndex. Row clicks either open other screens or call loadMusicData and toggleFollow,
 * which update ElbevikCache and the bound service, or update one row in place. The service is
 * bound in onCreateView and unbound in onDestroy.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiRadioActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.MusicShareActivity;
import com.elbevik.baoji.activity.ProfileActivity;
import com.elbevik.baoji.adapter.MusicMenuCardListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ExternalMusicInfo;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 音乐菜单
 */
public class MusicMenuFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private MusicMenuCardListAdapter mAdapter;
    /**
     * Rows shown by the adapter: cleared by refresh, appended one page at a time, and indexed by
     * the positions the adapter reports on clicks.
     */
    private List<QuestionInfo.QuestionItem> listData;
    /**
     * Zero-based page number sent with a page size of 10. refresh resets it to 0 and each
     * successful non-null page adds 1, so after two full pages the next request asks for page 2.
     */
    private int currentPageIndex = 0;
    private final String TAG = MusicMenuFragment.class.getSimpleName();
    private IHifiMusic mHifiMusic;

    /**
     * Both flags are set once from menuType and then sent unchanged with every page request.
     */
    private int is_ranklist = 0;  //是否排行榜单
    private int is_collect = 0;  //是否收藏

    /**
     * 0 and 1 page the public list (1 with the rank flag), 2 and 3 page the user's own list with
     * is_collect 1 or 0. Any other value sets no flag and loadData requests nothing.
     */
    private int menuType = 0;

    /**
     * Assigned only in onServiceConnected, so it stays null until the asynchronous bind completes.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_menu;
    }

    @Override
    protected void onCreateView(View root) {
        super.onCreateView(root);
        initMusicService();
        listData = new ArrayList<>();

        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);

        mAdapter = new MusicMenuCardListAdapter(listData, MusicMenuCardListAdapter.MUSIC_MENU_PUBLIC, getContext());
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or be given a "menuType" argument some other way.
        menuType = getArguments().getInt("menuType");

        // Each case sets only one flag; the other keeps its default of 0.
        switch (menuType) {
            case 0:
                is_ranklist = 0;
                break;
            case 1:
                is_ranklist = 1;
                break;
            case 2:
                is_collect = 1;
                break;
            case 3:
                is_collect = 0;
                break;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Load-more makes onLoadMore request the next page when the list is scrolled to its end,
        // while pull-down runs refresh.
        smartRefreshLayout.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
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
        mAdapter.setOnItemClickListener(new MusicMenuCardListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is used directly as an index into listData, so the adapter's rows
                // must stay in the same order as this list.
                QuestionInfo.QuestionItem item = listData.get(position);
                Intent intent = new Intent(getContext(), HifiRadioActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("music_question_id", item.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onIconClick(int position, AppConstant.CellActionType type) {
                QuestionInfo.QuestionItem item = listData.get(position);
                switch (type) {
                    case ACTION_PLAY:
                        loadMusicData(item);
                        break;
                    case ACTION_AVATAR:
                        Intent intent = new Intent(getContext(), ProfileActivity.class);
                        // The profile screen receives the creator's id as a string and opens on
                        // tab index 1.
                        intent.putExtra("other_customer_id", String.valueOf(item.getCreate_user_id()));
                        intent.putExtra("tab_index", 1);
                        AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);
                        break;
                    case ACTION_FOLLOW:
                        toggleFollow(position, item);
                        break;
                    case ACTION_ADD:
                        // Adding a recommendation requires a logged-in user; otherwise the login
                        // screen opens and the break skips the share screen.
                        if (SessionManager.getInstance().getUser() == null) {
                            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                            break;
                        }
                        Intent in = new Intent(getContext(), MusicShareActivity.class);
                        in.putExtra("type", 2);
                        in.putExtra("music_question_id", item.getId());
                        in.putExtra("hint", "写几点推荐的理由给他");
                        in.putExtra("question", item.getUser_nick_name() + ":" + item.getQuestion());
                        // Request code 2 is matched in onActivityResult, which reloads the list
                        // when the share screen returns OK with isRefresh set.
                        startActivityForResult(in, 2);
                        break;
                }
            }
        });
        // Triggers onRefresh, which clears the list and loads the first page.
        smartRefreshLayout.autoRefresh();
    }


    private void initMusicService() {
        Intent mIntent = new Intent(getContext(), MusicServiceTest.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later in
        // conn, not during this call.
        Objects.requireNonNull(getActivity()).bindService(mIntent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Kept in a field so the same connection object can be passed to unbindService in onDestroy.
     */
    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //获取在MusicService定义的内部类
            serviceBinder = (MusicServiceTest.MusicServiceBinder) service;
            serviceBinder.getCurrentMusic();
            serviceBinder.isPlaying();
        }
    };


    private void loadMusicData(QuestionInfo.QuestionItem item) {
        String userId = SessionManager.getInstance().getUserId();
        // Asks for this question's tracks starting at offset 0, with the count taken from the
        // item's suggested music count.
        ObservableExtension<ExternalMusicInfo> observable = ObservableExtension.create(mHifiMusic.getQuestionMusicList(userId, 0, item.getSuggest_music_count(), item.getId()));
        observable.subscribe(new ApiObserver<ExternalMusicInfo>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(ExternalMusicInfo responseBase) {
                List<ExternalMusicInfo.MusicItem> itemList = responseBase.getItemList();
                if (itemList == null) return;

                // random start position within the list
                int index = (int) (Math.random() * itemList.size());
                // The queue and its origin are recorded in ElbevikCache before the list goes to the
                // service.
                ElbevikCache.listData = itemList;
                ElbevikCache.musicFromType = ElbevikCache.MUSIC_LIST_MENU;
                ElbevikCache.currentPosition = index;
                ElbevikCache.currentPageIndex = 0;
                ElbevikCache.music_question_id = item.getId();
                // The whole list goes to the service with the chosen start index, and then
                // playback switches to random mode.
                serviceBinder.addPlayList(itemList, ElbevikCache.currentPosition);
                serviceBinder.setPlayMode(MusicServiceTest.TYPE_RANDOM);
            }
        });
    }

    private void toggleFollow(final int position, QuestionInfo.QuestionItem item) {
        // Following a menu requires login; without a user, the login screen opens and no request
        // is sent.
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        // Target state flips the item's current state: 1 becomes 0, and any other value becomes 1.
        int toState = 1;
        if (item.getIs_collected() == 1) {
            toState = 0;
        }
        // A final copy so the anonymous observer below can read the requested state.
        final int finalNewState = toState;
        ObservableExtension<ResponseBase> observable = ObservableExtension.create(mHifiMusic.toggleFollowMusicMenu(SessionManager.getInstance().getUserId(), item.getId(), toState));
        observable.subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(ResponseBase responseBase) {
                // A response that is not OK leaves the item and its count as they were.
                if (!responseBase.isOk()) return;
                item.setIs_collected(finalNewState);
                if (finalNewState == 1) {
                    // The local count follows the server change without reloading, so a count of 7
                    // becomes 8 on follow and goes back to 7 on unfollow.
                    item.setCollect_count(item.getCollect_count() + 1);
                } else {
                    item.setCollect_count(item.getCollect_count() - 1);
                }
                // The row is looked up again, since the list may have changed since the click.
                int index = listData.indexOf(item);
                if (index < 0) return;
                listData.set(index, item);
                mAdapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * Stores menuType in the arguments bundle, where onCreateView reads it after the fragment is
     * recreated.
     */
    public static MusicMenuFragment newInstance(int menuType) {
        MusicMenuFragment f = new MusicMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("menuType", menuType);
        f.setArguments(bundle);
        return f;
    }

    private void refresh() {
        // The page index and rows are reset before loading, so the first page replaces the old
        // contents instead of being appended. resetNoMoreData re-enables load-more after an
        // earlier last page.
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    private void loadData() {
        // Routes both refresh and load-more to the request that matches menuType, and both use the
        // same currentPageIndex.
        switch (menuType) {
            case 0:
            case 1:
                loadMenuData();
                break;
            case 2:
            case 3:
                loadMyData();
                break;
        }
    }

    private void loadMenuData() {
        String userId = SessionManager.getInstance().getUserId();
        // Requests page currentPageIndex with a page size of 10 and the rank flag; the empty
        // string and nulls are passed as given.
        ObservableExtension<QuestionInfo> observable = ObservableExtension.create(mHifiMusic.getQuestionList(userId, "", is_ranklist, null, null, currentPageIndex, 10));
        observable.subscribe(new ApiObserver<QuestionInfo>() {
            @Override
            protected void onError(String message) {
                // Both finish calls run because the failed request may have started from either a
                // refresh or a load-more. The page index is not advanced, so the next load-more
                // asks for the same page again.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(QuestionInfo questionInfo) {
                List<QuestionInfo.QuestionItem> itemList = questionInfo.getItemList();
                // A null list is treated as the end of the data, and neither the rows nor the page
                // index change.
                if (itemList == null) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                listData.addAll(itemList);
                currentPageIndex++;
                // Checks the whole list after adding the page, so the empty-list background shows
                // only when no rows exist at all.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                mAdapter.notifyDataSetChanged();
                // A short page ends paging: 7 items stops load-more, while 10 keeps it on. When
                // the total is an exact multiple of 10, the next request returns fewer than 10
                // items and paging stops there.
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

    private void loadMyData() {
        final String userId = SessionManager.getInstance().getUserId();

        // The list is made visible before the request, whatever its state was before.
        mRecyclerView.setVisibility(View.VISIBLE);
        // Same paging and page size as loadMenuData, but it requests the user's own list filtered
        // by is_collect.
        ObservableExtension<QuestionInfo> observable = ObservableExtension.create(mHifiMusic.getMyQuestionList(userId, null, is_collect, currentPageIndex, 10));
        observable.subscribe(new ApiObserver<QuestionInfo>() {
            @Override
            protected void onError(String message) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(QuestionInfo questionInfo) {
                // Handles the response the same way as loadMenuData: a null list ends paging, a
                // page of fewer than 10 stops load-more, and otherwise paging continues.
                List<QuestionInfo.QuestionItem> itemList = questionInfo.getItemList();
                if (itemList == null) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                listData.addAll(itemList);
                currentPageIndex++;
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                }
                mAdapter.notifyDataSetChanged();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 3 and 2 reload the list only when the result is OK and the returned intent
        // sets isRefresh to true; other results change nothing.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false)) {
                refresh();
            }
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getBooleanExtra("isRefresh", false)) {
                refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the connection made in initMusicService, but only while the fragment's activity
        // is still available.
        if (getMyActivity() != null) {
            getMyActivity().unbindService(conn);
        }
    }
}
