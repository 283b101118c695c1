/*
 * Shows a paged, pull-to-refresh list of music items and plays them through a bound
 * HifiMusicService. onCreate builds the adapter and list, and autoRefresh then triggers refresh,
 * which clears listData, resets the page index and no-more state, and calls loadData. Load-more
 * calls loadData directly, and each successful page is appended to listData and advances
 * currentPageIndex. onStart binds the service, and on connection the binder gets listeners that
 * redraw the list or show and hide the loading dialog; onDestroy removes them and unbinds. Item
 * taps go to togglePlay, which needs the binder, and follow-icon taps run the login and VIP check.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.adapter.HifiRadioListAdapter;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.StartPageSnapHelper;
import com.elbevik.baoji.service.HifiMusicService;
import com.elbevik.webapi.IGlobalInfo;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.MusicInformation;
import com.elbevik.webapi.model.base.UserProfile;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HifiRadioSingleActivity extends BaseMediaActivity {
    private static final String TAG = "HifiRadioSingleActivity";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.btn_nav_back)
    ImageView btnNavBack;

    HifiRadioListAdapter mAdapter;
    StartPageSnapHelper mSnapHelper;
    private RecyclerView.LayoutManager layoutManager;
    private IHifiMusic mHifiMusic;
    private IGlobalInfo mGlobalInfo;
    /**
     * Shared by the adapter, togglePlay and the icon listener, so it is changed in place with
     * clear and addAll. The adapter holds the instance created just before the adapter is built.
     */
    private List<MusicInformation.MusicInfoItem> listData;

    /**
     * Null until onServiceConnected runs; togglePlay does nothing while it is null.
     */
    private HifiMusicService.MusicServiceBinder serviceBinder;
    private int musicQuestionId;

    private KeyguardManager keyguardManager;
    private boolean isLocked;
    private KeyguardManager.KeyguardLock keyguardLock;

    private int currentPosition = 0;
    private BroadcastReceiver mReceiver;
    /**
     * Zero-based page to request next. It advances only after a page with a non-null item list
     * arrives, and refresh sets it back to 0.
     */
    private int currentPageIndex = 0;
    private boolean hasMore = true;
    private ElbevikLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hifi_radio_single);

        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        mGlobalInfo = WebapiProvider.getService(IGlobalInfo.class);
        listData = new ArrayList<>();
        loadingDialog = new ElbevikLoadingDialog(getContext());

        Log.d(TAG, "onCreate() called with: savedInstanceState length" + listData.size());

        // A fresh list replaces the one made above, and this second list is the one the adapter
        // receives.
        listData = new ArrayList<>();
        mSnapHelper = new StartPageSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);

        mAdapter = new HifiRadioListAdapter(listData, getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        // Auto load-more requests the next page when the list reaches its bottom; pull-down
        // instead restarts from page 0 through refresh.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                HifiRadioSingleActivity.this.loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                HifiRadioSingleActivity.this.refresh();
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new HifiRadioListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stored first because togglePlay reads the index from this field rather than
                // taking it as an argument.
                currentPosition = position;
                togglePlay();
            }
        });
        mAdapter.setOnIconClickListener(new HifiRadioListAdapter.IconClickListener() {
            @Override
            public void onIconCLick(int position, AppConstant.CellActionType type) {
                MusicInformation.MusicInfoItem itemRet = listData.get(position);
                // Only ACTION_FOLLOW does anything, and what it does is the login and VIP check;
                // other types are ignored.
                switch (type) {
                    case ACTION_FOLLOW:
                        isVip();
                        break;
                    default:
                        break;
                }
            }
        });
        // Runs onRefresh, so the first page is loaded by refresh rather than by a direct loadData
        // call.
        smartRefreshLayout.autoRefresh();
    }

    private void refresh() {
        // The list is emptied and redrawn before currentPageIndex returns to 0. resetNoMoreData
        // turns load-more back on after a short page turned it off, so the next loadData starts
        // from page 0 into an empty list.
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();
        currentPageIndex = 0;
        loadData();
    }

    float x1 = 0;
    float x2 = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onStart() {
        // Binds on each start; onStop leaves the binding in place, and onDestroy releases it.
        super.onStart();
        initMusicService();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop() called");
        super.onStop();
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to the service's own binder type works only when the service runs in this
            // process.
            serviceBinder = (HifiMusicService.MusicServiceBinder) service;
            serviceBinder.registerOnStateChangeListener(listenr);
            serviceBinder.registerOnlineMusicListener(onLineMusicChangeListener);
            mAdapter.setServiceBinder(serviceBinder);
            serviceBinder.getCurrentMusic();
            // If something is already playing, the list is redrawn so the rows reflect the
            // service's state now that the adapter has the binder.
            if (serviceBinder.isPlaying()) {
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
    };

    /**
     * Shows the loading dialog while the service fetches an online track and hides it on
     * completion, success or error. Errors also show the message, but only when the dialog exists.
     */
    private HifiMusicService.OnLineMusicChangeListener onLineMusicChangeListener = new HifiMusicService.OnLineMusicChangeListener() {
        @Override
        public void onFetching() {
            if (HifiRadioSingleActivity.this.loadingDialog != null) {
                HifiRadioSingleActivity.this.loadingDialog.show();
            }
        }

        @Override
        public void onComplete() {
            if (HifiRadioSingleActivity.this.loadingDialog != null) {
                HifiRadioSingleActivity.this.loadingDialog.hide();
            }
        }

        @Override
        public void onError(String err) {
            if (HifiRadioSingleActivity.this.loadingDialog != null) {
                HifiRadioSingleActivity.this.loadingDialog.hide();
                AppDialogHelper.failed(HifiRadioSingleActivity.this.getContext(), err);
            }
        }

        @Override
        public void onSuccess() {
            if (HifiRadioSingleActivity.this.loadingDialog != null) {
                HifiRadioSingleActivity.this.loadingDialog.hide();
            }
        }
    };
    /**
     * Play and pause each redraw the whole list; progress updates are ignored here.
     */
    private HifiMusicService.OnStateChangeListenr listenr = new HifiMusicService.OnStateChangeListenr() {
        @Override
        public void onPlay(MusicInformation.MusicInfoItem item) {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPause() {
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPlayProgressChange(long played, long duration) {

        }
    };

    private void initMusicService() {
        Intent intent = new Intent(getContext(), HifiMusicService.class);
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later through conn,
        // not from this call.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private void loadData() {
        // Requests a page of 10 items at currentPageIndex; the other arguments are the same on
        // every call.
        ObservableExtension.create(mGlobalInfo.getMusicInfomationList(null, null, null, null,
                10, currentPageIndex, 0, "0"))
                .subscribe(new ApiObserver<MusicInformation>() {
                    @Override
                    protected void onError(String msg) {
                        // One callback serves both refresh and load-more, so both finish calls
                        // run, and false marks whichever was active as failed.
                        AppDialogHelper.failed(getContext(), msg);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    protected void accept(MusicInformation result) {
                        List<MusicInformation.MusicInfoItem> itemList = result.getItemList();
                        // A null item list ends paging without advancing currentPageIndex.
                        if (itemList == null) {
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        currentPageIndex++;
                        listData.addAll(itemList);
                        mAdapter.notifyDataSetChanged();

                        // A page shorter than 10 ends paging: 7 items on page 2 stop further
                        // requests, while exactly 10 keeps load-more on. A total that is a
                        // multiple of 10 therefore costs one last request that returns an empty or
                        // null list.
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

    private boolean isVip() {
        // Returns true only for a signed-in user whose VIP remaining days are nonzero. Otherwise
        // it shows a message and routes to login, or offers the VIP center in a dialog, and
        // returns false.
        UserProfile usr = AppConfigSettings.getInstance().getUserProfile();
        if (usr == null) {
            AppDialogHelper.failed(getContext(), "请先登录");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return false;
        }
        if (usr.getVipRemaindays() == 0l) {
            BaojiComfirmDialog dialog = new BaojiComfirmDialog(getContext(),
                    "尚未成为VIP", "开通VIP，才能收藏哦", "查看VIP特权", "");
            // Confirming opens VipCenterActivity; cancel does nothing here.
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

    /**
     * Tapping the track already held by the service toggles play/pause. Any other track hands the
     * whole list and the tapped index to the service. Does nothing before serviceBinder connects.
     * Requires currentPosition within listData.
     */
    public void togglePlay() {
        if (serviceBinder == null) {
            return;
        }
        MusicInformation.MusicInfoItem selectMusic = listData.get(currentPosition);
        MusicInformation.MusicInfoItem currentMusic = serviceBinder.getCurrentMusic();

        // Tracks are matched by music_id, so the same track loaded twice in the list still counts
        // as the current one.
        if (currentMusic != null && currentMusic.getMusic_id().equals(selectMusic.getMusic_id())) {
            serviceBinder.playOrPause();
        } else {
            // The service receives the whole loaded list with the tapped index, not just one
            // track.
            serviceBinder.addPlayList(listData, currentPosition);
        }
    }

    @OnClick(R.id.btn_nav_back)
    public void onBack() {
        // Called by the binding's debounced back-button listener.
        finish();
    }

    /**
     * Listeners are removed and the service unbound so the service no longer references or calls
     * back into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called");
        if (serviceBinder != null) {
            Log.d(TAG, "onDestroy: unregisterOnlineMusicListener");
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
        }
        unbindService(conn);
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }
}
