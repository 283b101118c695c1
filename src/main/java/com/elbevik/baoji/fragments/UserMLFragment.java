/*
 * Shows one customer's music list page by page and lets the user play, delete, un-collect or edit
 * rows. onCreateView reads the arguments, builds the adapter over listData and loads page 0
 * through loadListData, which picks the collect or own-music request from type. Each non-empty
 * page is appended and advances currentPageIndex, while refresh clears the list and starts again
 * from page 0. Playback needs the MusicServiceTest binding made in onStart: togglePlay first
 * copies the list and position into ElbevikCache, then asks the binder to play. Delete, un-collect
 * and edit call the web API and change listData only when the response reports success.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ProfileActivity;
import com.elbevik.baoji.adapter.ExternalMusicListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.EditConfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.service.MusicService;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ExternalMusicInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of music items for one customer. The "type" argument picks the source: 1 loads the
 * collect list and 2 loads the user's own music. The list is shared with ElbevikCache and the bound
 * MusicServiceTest for playback.
 */
public class UserMLFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    private ExternalMusicListAdapter mAdapter;

    /**
     * The same list object is given to the adapter and assigned to ElbevikCache.listData in
     * togglePlay, so every append, removal or clear here shows up in both.
     */
    private List<ExternalMusicInfo.MusicItem> listData;

    private IHifiMusic mHifiMusic;

    /**
     * Read from the "type" argument and defaults to TYPE_MY_COLLECT; it chooses the loader in
     * loadListData and the cache source in togglePlay.
     */
    private int type;
    /**
     * Whose list is requested; it stays null when the fragment is built with the one-argument
     * newInstance.
     */
    private String customer_id;


    /**
     * Set in onServiceConnected and null before that; while it is null, togglePlay updates the
     * cache but starts nothing.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;
    /**
     * Next page to request. It starts at 0, rises by one only after a non-empty page is appended,
     * and refresh sets it back to 0.
     */
    private int currentPageIndex = 0;
    /**
     * Row of the last play tap; togglePlay reads this field, so it must be set before that call.
     */
    private int currentPosition = 0;
    private String current_play_url;

    private ElbevikLoadingDialog loadingDialog;

    private final String TAG = "UserMLFragment";

    private MusicService musicService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ml_user;
    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        listData = new ArrayList<>();
        loadingDialog = new ElbevikLoadingDialog(getContext());
        // All list setup depends on the arguments; without them mAdapter stays null and nothing is
        // loaded.
        if (getArguments() != null) {
            type = getArguments().getInt("type", ExternalMusicListAdapter.TYPE_MY_COLLECT);
            customer_id = getArguments().getString("customer_id");
            // Built after listData so the adapter draws from the same list the loaders fill.
            mAdapter = new ExternalMusicListAdapter(listData, type, getContext());

            initRecycleView();
            loadListData();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later through conn,
        // not during this call.
        Intent intent = new Intent(getContext(), MusicServiceTest.class);
        if (getActivity() != null) {
            //绑定服务
            getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Leaves customer_id unset, so list requests go out with a null customer id.
     */
    public static UserMLFragment newInstance(int type) {
        UserMLFragment fragment = new UserMLFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static UserMLFragment newInstance(int type, String customer_id) {
        UserMLFragment fragment = new UserMLFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("customer_id", customer_id);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Needs mAdapter to exist, which is why onCreateView calls it only after building the adapter.
     */
    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        mAdapter.setOnIconClickListener(new ExternalMusicListAdapter.IconClickListener() {
            @Override
            public void onIconCLick(final int position, AppConstant.CellActionType type) {
                // The row object is read before the switch so each branch acts on the item that
                // was tapped.
                final ExternalMusicInfo.MusicItem item = listData.get(position);
                switch (type) {
                    case ACTION_PLAY:
                        // Stored first because togglePlay takes the row from currentPosition, not
                        // from a parameter.
                        currentPosition = position;
                        togglePlay();
                        break;
                    case ACTION_AVATAR:
                        Intent intent = new Intent();
                        intent.putExtra("other_customer_id", String.valueOf(item.getCreate_user_id()));
                        AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);
                        break;
                    case ACTION_FOLLOW:
                        removeCollect(position, item);
                        break;
                    case ACTION_DELETE:
                        showDeleteDialog(position, item);
                        break;
                    case ACTION_EDIT:
                        editMusicContent(position, item);
                        break;
                }
            }
        });

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        smartRefreshLayout.setEnableLoadMore(true);

        // Load-more appends the next page; pull-to-refresh clears the list and reloads from page
        // 0.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadListData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * The delete request is sent only on confirm; cancel closes the dialog and changes nothing.
     */
    private void showDeleteDialog(final int position, final ExternalMusicInfo.MusicItem item) {
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "确认删除", "删除后无法恢复", "确认", "取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                doDeleteMusic(position, item);
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        dialog.show();
    }

    /**
     * Uses the signed-in user's id from SessionManager, not customer_id; on error the message is
     * shown as a toast and the list is left as is.
     */
    private void doDeleteMusic(final int position, final ExternalMusicInfo.MusicItem item) {
        String customerId = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mHifiMusic.deleteMyMusic(customerId, item.getMusic_ext_id())).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            protected void onError(String s) {
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void accept(ResponseBase base) {
                if (base.isOk()) {
                    AppDialogHelper.success(getContext(), base.getMessage());
                    // The row is looked up by item when the response arrives, since the list may
                    // have changed after the dialog opened.
                    int index = listData.indexOf(item);
                    if (index >= 0) {
                        listData.remove(index);
                        mAdapter.notifyItemRemoved(index);
                    }
                }
            }
        });
    }

    private void editMusicContent(final int position, final ExternalMusicInfo.MusicItem item) {
        // The dialog opens filled with the row's current text.
        final EditConfirmDialog mDialog = new EditConfirmDialog(getContext(), "编辑音乐描述", item.getMusic_content(), "你的用心大家能感受到");
        mDialog.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the text is unchanged, no request is sent and a failure message is shown
                // instead.
                if (!item.getMusic_content().equals(mDialog.getContent())) {
                    ObservableExtension.create(mHifiMusic.updateMusicDetail(SessionManager.getInstance().getUserId(),
                            item.getMusic_ext_id(), null, mDialog.getContent())).subscribe(new ApiObserver<ResponseBase>() {
                        @Override
                        protected void accept(ResponseBase base) {
                            if (base.isOk()) {
                                AppDialogHelper.success(getContext(), "更新成功");
                                //更新UI
                                item.setMusic_content(mDialog.getContent());
                                // Re-sets the row only if it still sits at the same index; the
                                // notify below still redraws the original position either way.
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

    /**
     * Any type other than the two list constants loads nothing.
     */
    private void loadListData() {
        switch (type) {
            case ExternalMusicListAdapter.TYPE_MY_COLLECT:
                loadData();
                break;
            case ExternalMusicListAdapter.TYPE_MY_PUBLISH:
                loadMyData();
                break;
        }
    }

    /**
     * Clears, resets the page and re-enables load-more before the request, so page 0 is appended
     * to an empty list and a past "no more data" state does not block paging.
     */
    private void refresh() {

        listData.clear();
        currentPageIndex = 0;
        smartRefreshLayout.resetNoMoreData();
        mAdapter.notifyDataSetChanged();
        loadListData();
    }


    /**
     * On success the row is removed by object rather than by index, so rows that moved after the
     * tap are still handled; errors are silently ignored.
     */
    private void removeCollect(final int index, final ExternalMusicInfo.MusicItem item) {
        String user_id = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mHifiMusic.toggleCollectMusic(user_id, item.getMusic_ext_id(), 1, 0)).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void accept(ResponseBase base) {
                // The row is removed only when base reports success. Errors
                // leave the list untouched.
                Toast.makeText(getContext(), base.getMessage(), Toast.LENGTH_SHORT).show();
                if (base.isOk()) {
                    listData.remove(item);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onError(String s) {

            }
        });
    }


    /**
     * Publishes the list, page and position to ElbevikCache before playback.
     */
    public void togglePlay() {
        // Any other type leaves musicFromType at its previous value.
        if (type == ExternalMusicListAdapter.TYPE_MY_COLLECT) ElbevikCache.musicFromType = ElbevikCache.MUSIC_LIST_SINGLE_COLLECT;
        if (type == ExternalMusicListAdapter.TYPE_MY_PUBLISH) ElbevikCache.musicFromType = ElbevikCache.MUSIC_LIST_SINGLE_MINE;
        // Assigns the reference, so the cache and this fragment share one list.
        ElbevikCache.listData = this.listData;
        ElbevikCache.currentPageIndex = currentPageIndex;
        ElbevikCache.currentPosition = currentPosition;
        // Cache fields are already set at this point, so an early return while unbound still
        // leaves them up to date.
        if (serviceBinder == null) {
            return;
        }
        ExternalMusicInfo.MusicItem musicItem = listData.get(currentPosition);
        ExternalMusicInfo.MusicItem currentMusic = serviceBinder.getCurrentMusic();
        //如果点击的是当前歌曲，则切换播放/暂停
        if (currentMusic != null && currentMusic.getMusic_ext_id() == musicItem.getMusic_ext_id()) {
            serviceBinder.playOrPause();
            return;
        }

        // Otherwise the whole list and the tapped index are handed to the service.
        serviceBinder.addPlayList(listData, currentPosition);
    }


    private void loadData() {
        // Captured so a late response can be spotted: if a page 3 load-more is in flight when
        // refresh resets the index to 0, that response has requestedPage 3 ≠ 0 and is dropped
        // instead of being appended to the fresh list.
        final int requestedPage = currentPageIndex;
        ObservableExtension.create(mHifiMusic.getCollectList(customer_id, currentPageIndex, 10, 1)).subscribe(new ApiObserver<ExternalMusicInfo>() {
            @Override
            protected void onError(String s) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            protected void accept(ExternalMusicInfo info) {
                if (requestedPage != currentPageIndex) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                List<ExternalMusicInfo.MusicItem> itemList = info.getItemList();
                // A null list ends the load without marking the end of data.
                if (itemList == null) {
                    return;
                }
                // An empty page marks no more data and leaves the page index unchanged.
                if (itemList.size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                listData.addAll(itemList);
                // For example, with the index at 0, ten items are appended and the index becomes
                // 1, so the next load-more asks for page 1.
                currentPageIndex++;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same paging, late-response and end-of-data rules as loadData, but it requests the customer's
     * own music.
     */
    private void loadMyData() {
        final int requestedPage = currentPageIndex;
        ObservableExtension.create(mHifiMusic.getMyMusicList(customer_id, currentPageIndex, 10)).subscribe(new ApiObserver<ExternalMusicInfo>() {
            @Override
            protected void onError(String s) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            protected void accept(ExternalMusicInfo info) {
                if (requestedPage != currentPageIndex) {
                    return;
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                List<ExternalMusicInfo.MusicItem> itemList = info.getItemList();
                if (itemList == null) {
                    return;
                }
                if (itemList.size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                listData.addAll(itemList);
                currentPageIndex++;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Casts the binder to MusicServiceBinder, which the service is expected to return.
            serviceBinder = (MusicServiceTest.MusicServiceBinder) service;
            // Lets the adapter redraw on play or pause and lets the loading dialog follow online
            // fetches.
            serviceBinder.registerOnStateChangeListener(listenr);
            serviceBinder.registerOnlineMusicListener(onLineMusicChangeListener);
            // Gives the adapter the binder, presumably so rows can show play state.
            mAdapter.setServiceBinder(serviceBinder);
            serviceBinder.getCurrentMusic();
            serviceBinder.isPlaying();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
    };

    /**
     * Play and pause both redraw the whole list; progress updates are ignored.
     */
    private MusicServiceTest.OnStateChangeListenr listenr = new MusicServiceTest.OnStateChangeListenr() {
        @Override
        public void onPlay(ExternalMusicInfo.MusicItem currentPlayingInfo) {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPause() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayProgressChange(long currentTime, long duration) {

        }
    };

    private MusicServiceTest.OnLineMusicChangeListener onLineMusicChangeListener = new MusicServiceTest.OnLineMusicChangeListener() {
        @Override
        public void onFetching() {
            // The null checks on loadingDialog keep these callbacks from failing if the dialog was
            // never created.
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
        public void onError(String error_message) {
            // The error message is shown only when loadingDialog exists.
            if (loadingDialog != null) {
                loadingDialog.hide();
                AppDialogHelper.failed(getContext(), error_message);
            }
        }

        @Override
        public void onSuccess() {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (serviceBinder != null) {
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
        getMyActivity().unbindService(conn);
    }
}
