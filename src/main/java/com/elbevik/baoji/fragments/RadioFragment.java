/*
 * Shows a pull-to-refresh, paged list of music items for one question id and plays them through a
 * bound music service. onCreateView binds the service, reads the arguments, wires the
 * RecyclerView, adapter and refresh layout, then calls autoRefresh, which leads through refresh to
 * loadData for the first page. Tapping a row goes to togglePlay, which copies the list state into
 * ElbevikCache and either hands the list to the service or toggles play and pause. Icon actions
 * (collect, reject, edit, delete) call the web API and patch listData and the adapter when the
 * reply comes back. The service listeners redraw rows and show or hide the loading dialog, and
 * onDestroy unregisters them and unbinds.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiRadioActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.adapter.RadioListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.EditConfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.helper.StartPageSnapHelper;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ExternalMusicInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RadioFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreateView, so both sides must use
     * these same constants.
     */
    private static final String ARG_QUESTION_ID = "music_question_id";
    private static final String ARG_MYMENU_ID = "isMyMenu";
    /**
     * Bound from the layout by id and used in onCreateView to set up the list, so it must be
     * available before that setup runs.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private ICustomer mCustomer;

    /**
     * Index into listData of the last tapped row: the item click listener sets it, then togglePlay
     * reads it and also copies it into ElbevikCache.
     */
    private int currentPosition = 0;
    private boolean isFirstVisible = true;
    //是否可见
    protected boolean isVisible;

    private RecyclerView.LayoutManager layoutManager;
    RadioListAdapter mAdapter;

    /**
     * The adapter is built on this same list object, so every add, remove or clear here has to be
     * followed by an adapter notify call or the rows fall out of step. It is created only when
     * arguments are present.
     */
    List<ExternalMusicInfo.MusicItem> listData;
    /**
     * Sent with every page request and copied into ElbevikCache when playback starts.
     */
    private int musicQuestionId;
    private boolean isMyMenu;

    /**
     * Assigned only inside the arguments branch of onCreateView; all list, edit, reject, delete
     * and collect requests go through it.
     */
    private IHifiMusic mHifiMusic;

    private final String TAG = "RadioFragment";
    private boolean hasNoMore = false;

    /**
     * Null until onServiceConnected runs; togglePlay returns early while it is still null.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;
    private boolean isConnected = false;
    /**
     * Zero-based number of the next page to request. refresh resets it to 0, and each successful
     * page with a non-null item list adds 1, so after two loaded pages the next request asks for
     * page 2.
     */
    private int currentPageIndex = 0;
    private String current_play_url;

    /**
     * Shown while the service fetches online music and hidden when that fetch completes or fails;
     * see onLineMusicChangeListener.
     */
    private ElbevikLoadingDialog loadingDialog;

    /**
     * Packs the question id and the my-menu flag into the arguments bundle, so the values can be
     * read back in onCreateView even if the fragment is recreated.
     */
    public static RadioFragment newInstance(int questionId, boolean isMyMenu) {

        RadioFragment fragment = new RadioFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_QUESTION_ID, questionId);
        args.putBoolean(ARG_MYMENU_ID, isMyMenu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio;
    }

    StartPageSnapHelper mSnapHelper;

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);

        // Used only by sendPrivateMsg.
        mCustomer = WebapiProvider.getService(ICustomer.class);

        // Binding starts before the adapter exists. The connection callback, which calls
        // mAdapter.setServiceBinder, is delivered later on the main thread, after this method has
        // returned and the adapter below has been built.
        initMusicService();

        loadingDialog = new ElbevikLoadingDialog(getContext());

        // The list, adapter, listeners and first load are all set up only when arguments were
        // supplied.
        if (getArguments() != null) {
            musicQuestionId = getArguments().getInt(ARG_QUESTION_ID);
            isMyMenu = getArguments().getBoolean(ARG_MYMENU_ID);
            mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
            listData = new ArrayList<>();

            // Snaps scrolling so a row comes to rest at the start of the vertical list.
            mSnapHelper = new StartPageSnapHelper();
            mSnapHelper.attachToRecyclerView(mRecyclerView);

            mAdapter = new RadioListAdapter(listData, isMyMenu, getContext());

            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);

            mRecyclerView.setAdapter(mAdapter);

            // A row tap records the position first, because togglePlay reads currentPosition
            // rather than taking the position as an argument.
            mAdapter.setOnItemClickListener(new RadioListAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    currentPosition = position;
                    togglePlay();
                }
            });

            mAdapter.setOnIconClickListener(new RadioListAdapter.IconClickListener() {
                @Override
                public void onIconCLick(int position, AppConstant.CellActionType actionType) {

                    // The position is the adapter position at the moment of the click. The item
                    // object is captured so the later async callbacks can find it again with
                    // indexOf even if the list has shifted.
                    final ExternalMusicInfo.MusicItem item = listData.get(position);

                    switch (actionType) {
                        case ACTION_FOLLOW:
                            // isVip shows the login route or the VIP prompt itself, so a false
                            // result simply drops the collect action.
                            if (isVip()) {
                                toggleCollect(position, item);
                            }
                            break;

                        case ACTION_REJECT:
                            showRejectDialog(position, item);
                            break;

                        case ACTION_EDIT:
                            editMusicContent(position, item);
                            break;

                        case ACTION_DELETE:
                            showDeleteDialog(position, item);
                            break;
                    }
                }
            });

            // Load-more fires onLoadMore, which fetches the next page. Pull-down fires onRefresh,
            // which restarts from page 0.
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

            // Starts the refresh animation and fires onRefresh, which calls refresh and so loads
            // the first page.
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * 刷新列表
     */
    private void refresh() {

        // Order matters here. Reset the page, empty the list, notify the adapter so it holds no
        // stale rows, and clear the no-more flag so load-more works again. Only then fetch page 0.
        currentPageIndex = 0;
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        loadData();
    }

    /**
     * 礼貌拒绝TA弹窗
     */
    private void showRejectDialog(final int position, final ExternalMusicInfo.MusicItem item) {

        StringBuilder builder = new StringBuilder();
        // The dialog's prefilled text names the song and artist of the rejected item.
        builder.append("感觉你推荐的歌【 ").append(item.getMusic_name()).append(" - ").append(item.getMusic_artist()).append(" 】不符合我预期，只好委婉拒绝～");

        // getContent on this dialog returns the text the user typed, and that text becomes the
        // private message.
        final EditConfirmDialog mDialog = new EditConfirmDialog(getContext(), "礼貌拒绝TA", builder.toString(), "給TA一个理由");
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //拒绝后给TA发送私信

                ObservableExtension.create(mHifiMusic.updateMusicDetail(SessionManager.getInstance().getUserId(), item.getId(), 0, null))
                        .subscribe(new ApiObserver<ResponseBase>() {
                            @Override
                            protected void accept(ResponseBase base) {
                                if (base.isOk()) {
                                    //apply success
                                    sendPrivateMsg(mDialog.getContent(), String.valueOf(item.getCreate_user_id()));
                                    // Looks the row up by object rather than by the captured
                                    // position, because a refresh or an earlier removal may have
                                    // moved it. If the item is gone, nothing is removed.
                                    int index = listData.indexOf(item);
                                    if (index >= 0) {
                                        listData.remove(index);
                                        mAdapter.notifyItemRemoved(index);
                                    }
                                }
                            }
                        });
            }
        });
        mDialog.show();
    }

    //给TA发送私信
    private void sendPrivateMsg(String content, String receiverId) {
        // With no logged-in user it routes to login and sends nothing.
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        ObservableExtension.create(mCustomer.sendPrivateMsg(SessionManager.getInstance().getUserId(), receiverId, content))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void accept(ResponseBase base) {
                        if (base.isOk()) {
                            AppDialogHelper.success(getContext(), "已发送私信給TA");
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }
                });
    }

    /**
     * 编辑音乐描述弹窗
     */
    private void editMusicContent(final int position, final ExternalMusicInfo.MusicItem item) {

        final EditConfirmDialog mDialog = new EditConfirmDialog(getContext(), "编辑音乐描述", item.getMusic_content(), "你的用心大家能感受到");
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Compares the item's current content with the edited text and sends a request
                // only when they differ. Otherwise a failure notice is shown and nothing else
                // happens.
                if (!item.getMusic_content().equals(mDialog.getContent())) {

                    //请求更新网络

                    ObservableExtension.create(mHifiMusic.updateMusicDetail(SessionManager.getInstance().getUserId(),
                            item.getId(), null, mDialog.getContent()))
                            .subscribe(new ApiObserver<ResponseBase>() {
                                @Override
                                protected void accept(ResponseBase base) {
                                    if (base.isOk()) {
                                        AppDialogHelper.success(getContext(), "更新成功");
                                        // The item is updated in place, so the shared list already
                                        // holds the new text. The guarded set just stores the same
                                        // reference again, and the row at the captured position is
                                        // redrawn.
                                        item.setMusic_content(mDialog.getContent());
                                        if (position < listData.size() && listData.get(position) == item) {
                                            listData.set(position, item);
                                        }
                                        mAdapter.notifyItemChanged(position);
                                    }
                                }
                            });

                } else {
                    AppDialogHelper.failed(getContext(), "内容未发生变化，操作被取消");
                }
            }
        });
        mDialog.show();
    }

    private void showDeleteDialog(final int position, final ExternalMusicInfo.MusicItem item) {
        // Only the sure button leads to deletion; cancel does nothing.
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确认删除", "删除后无法恢复", "确认", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog confirmDialog) {
                doDeleteMusic(position, item);
            }

            @Override
            public void cancel(Dialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * 删除我的音乐
     */
    private void doDeleteMusic(final int position, final ExternalMusicInfo.MusicItem item) {
        // On success the server's message is shown and the row is removed by object lookup, as in
        // the reject path. On error the message is shown as a toast and the list stays unchanged.
        ObservableExtension.create(mHifiMusic.deleteMyMusic(SessionManager.getInstance().getUserId(), item.getId()))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    protected void onError(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void accept(ResponseBase base) {
                        if (base.isOk()) {
                            AppDialogHelper.success(getContext(), base.getMessage());
                            int index = listData.indexOf(item);
                            if (index >= 0) {
                                listData.remove(index);
                                mAdapter.notifyItemRemoved(index);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unregisters the listeners before unbinding, so the service stops calling back into this
     * fragment. Unbinding goes through the host activity, matching how initMusicService bound it,
     * and the cast assumes the host is HifiRadioActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("RadioFragment", "onDestroy() called");

        if (serviceBinder != null) {
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        HifiRadioActivity activity = (HifiRadioActivity) getActivity();
        if (activity != null) {
            Log.d("RadioFragment", "onDestroy: unbindService");
            activity.unbindService(mServiceConnection);
        }
    }

    private void initMusicService() {
        // BIND_AUTO_CREATE makes the service run while bound, and binding happens only when the
        // fragment has a host activity.
        Intent intent = new Intent(getContext(), MusicServiceTest.class);
        HifiRadioActivity activity = (HifiRadioActivity) getActivity();
        if (activity != null) {
            activity.bindService(intent, mServiceConnection, Service.BIND_AUTO_CREATE);
        }
    }

    private void loadData() {

        String userId = SessionManager.getInstance().getUserId();

        // Requests pages of 10 items for this question, starting at currentPageIndex.
        ObservableExtension.create(mHifiMusic.getQuestionMusicList(userId, currentPageIndex, 10, musicQuestionId)).subscribe(new ApiObserver<ExternalMusicInfo>() {

            @Override
            protected void onError(String message) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request. The page index is left alone, so the next load-more
                // retries the same page.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            protected void accept(ExternalMusicInfo id) {

                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                List<ExternalMusicInfo.MusicItem> itemList = id.getItemList();
                // A null item list leaves both the data and the page index unchanged.
                if (itemList == null) return;
                listData.addAll(itemList);

                currentPageIndex++;

                // An empty list after this load shows the empty-list background and also stops
                // load-more.
                if (listData.size() > 0) {
                    mRecyclerView.setBackground(null);
                } else {
                    mRecyclerView.setBackgroundResource(R.drawable.ic_bg_empty_list);
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                mAdapter.notifyDataSetChanged();
                initMediaPlay();

                // A short page ends paging. With 23 items, pages 0 and 1 bring 10 each and page 2
                // brings 3, so load-more is disabled and currentPageIndex ends at 3.
                if (itemList.size() < 10) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void toggleCollect(final int index, final ExternalMusicInfo.MusicItem item) {

        // Optimistic toggle: the item is flipped before the request, and the old values are kept
        // for rollback. For example, collected 1 with count 5 becomes 0 and 4 and is sent as 0. On
        // error it goes back to 1 and 5.
        final int oldCollected = item.getIs_collected();
        final int oldCount = item.getCollect_count();
        int collect_count = item.getCollect_count();
        if (item.getIs_collected() == 1) {
            item.setIs_collected(0);
            collect_count--;
            item.setCollect_count(collect_count);
        } else {
            item.setIs_collected(1);
            collect_count++;
            item.setCollect_count(collect_count);
        }

        String account = SessionManager.getInstance().getUserId();
        Log.d(TAG, "toggleCollect() called with: customer_id = [" + account + "], id = [" + item.getId() + "],type=[1]," + "is_collected+[" + item.getIs_collected() + "]");
        // The third argument is sent as the fixed value 1, and the new collected state is sent as
        // the last one.
        ObservableExtension.create(mHifiMusic.toggleCollectMusic(account, item.getId(), 1, item.getIs_collected())).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void accept(ResponseBase base) {
                Toast.makeText(getContext(), base.getMessage(), Toast.LENGTH_SHORT).show();
                // The item was already mutated, so this set stores the same object again; the full
                // redraw shows the new state.
                if (index < listData.size() && listData.get(index) == item) {
                    listData.set(index, item);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onError(String message) {
                item.setIs_collected(oldCollected);
                item.setCollect_count(oldCount);
                mAdapter.notifyDataSetChanged();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns false and shows a prompt in two cases: no stored profile (routes to login) or a
     * remaining VIP day count of exactly 0 (offers the VIP center). Any other day count returns
     * true.
     */
    private boolean isVip() {

        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (userProfile == null) {
            AppDialogHelper.failed(getContext(), "请先登录");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return false;
        }

        if (userProfile.getVipRemaindays() == 0) {
            BaojiComfirmDialog dialog = new BaojiComfirmDialog(getContext(), "尚未成为VIP", "开通VIP，才能收藏哦", "查看VIP特权", "");
            dialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                }

                @Override
                public void cancel(Dialog dialog) {

                }
            });
            dialog.show();
            return false;
        }
        return true;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Keeps the binder, registers both listeners and gives the binder to the adapter. The
            // results of getCurrentMusic and isPlaying are discarded here.
            serviceBinder = (MusicServiceTest.MusicServiceBinder) service;
            serviceBinder.registerOnStateChangeListener(listenr);
            serviceBinder.registerOnlineMusicListener(onLineMusicChangeListener);
            mAdapter.setServiceBinder(serviceBinder);
            serviceBinder.getCurrentMusic();
            serviceBinder.isPlaying();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected() called with: name = [" + name + "]");
            // Drops both listeners from the binder kept at connect time.
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
    };

    /**
     * Play and pause only trigger a full redraw, so the adapter, which holds the binder, can show
     * the current state on each row. Progress updates are ignored.
     */
    private MusicServiceTest.OnStateChangeListenr listenr = new MusicServiceTest.OnStateChangeListenr() {
        @Override
        public void onPlay(ExternalMusicInfo.MusicItem currentAudio) {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPause() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayProgressChange(long currentDuration, long duration) {
        }
    };

    public void togglePlay() {

        // The cache is filled before the binder check, so it holds this list's state even when the
        // service is not yet connected.
        ElbevikCache.listData = listData;
        ElbevikCache.musicFromType = ElbevikCache.MUSIC_LIST_MENU;
        ElbevikCache.music_question_id = musicQuestionId;
        ElbevikCache.currentPosition = currentPosition;
        ElbevikCache.currentPageIndex = currentPageIndex;

        if (serviceBinder == null) {
            return;
        }
        // currentPosition must be a valid index into listData, as set by the row tap.
        ExternalMusicInfo.MusicItem item = listData.get(currentPosition);
        ExternalMusicInfo.MusicItem currentMusic = serviceBinder.getCurrentMusic();
        // No current track, or a different external id, loads this whole list into the service
        // starting at the tapped index. The same track only toggles play and pause.
        if (currentMusic == null || currentMusic.getMusic_ext_id() != item.getMusic_ext_id()) {
            //不是同一首，重新播放
            serviceBinder.addPlayList(listData, currentPosition);
        } else {
            //同一首，切换播放/暂停
            serviceBinder.playOrPause();
        }
    }

    //在线音乐获取状态回调
    private MusicServiceTest.OnLineMusicChangeListener onLineMusicChangeListener = new MusicServiceTest.OnLineMusicChangeListener() {
        @Override
        public void onFetching() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void onComplete() {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        }

        @Override
        public void onError(String message) {
            if (loadingDialog != null) {
                loadingDialog.hide();
                AppDialogHelper.failed(getContext(), message);
            }
        }

        @Override
        public void onSuccess() {

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initMediaPlay() {
    }

}
