/*
 * Shows a horizontally snapping, paged list of question playlists for the current hour, plus a
 * mini player driven by a bound music service. onCreateView creates the shared listData and
 * adapter, binds the service and calls autoRefresh; refresh and loadData then fetch pages of 10
 * using currentPageIndex and time_hour. Card actions open other screens, toggle collection through
 * the web API, or start playback by fetching a playlist's songs, storing them in ElbevikCache and
 * handing them to the binder. Once connected, service callbacks drive the play button, progress
 * bar, song labels and a sticky play-state event. onDestroy unregisters the listeners and unbinds
 * the service.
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.HifiRadioActivity;
import com.elbevik.baoji.activity.HifiRadioSingleActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.ProfileActivity;
import com.elbevik.baoji.activity.SceneActivity;
import com.elbevik.baoji.activity.SceneMusicActivity;
import com.elbevik.baoji.adapter.FavoriteMenuListAdapter;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.dialog.ElbevikLoadingDialog;
import com.elbevik.baoji.event.MusicPlayEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ElbevikCache;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
import com.elbevik.baoji.listeners.BrSeekBarChangeListener;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ExternalMusicInfo;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.SceneInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MusicHomeFragment extends BaseFragment {

    /**
     * Zero-based page number sent to getQuestionList. refresh resets it to 0, and each successful
     * non-null page moves it up by one, so the next load-more asks for the following page.
     */
    private int currentPageIndex = 0;
    /**
     * Web API proxy created in onCreateView. Every list, follow and song request in this class
     * goes through it.
     */
    private IHifiMusic mHifiMusic;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    @BindView(R.id.iv_toggle)
    ImageView ivToggle;
    @BindView(R.id.iv_next)
    ImageView ivNext;


    @BindView(R.id.iv_album)
    RoundedImageView ivAlbum;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_artist)
    TextView tvArtist;

    @BindView(R.id.ly_music)
    LinearLayout lyMusic;
    @BindView(R.id.ly_media)
    LinearLayout lyMedia;

    private ElbevikLoadingDialog loadingDialog;

    @SuppressWarnings("FieldCanBeLocal")
    private final String TAG = "MusicFindFragment";

    @BindView(R.id.sb_progress)
    SeekBar sbProgress;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;


    private FavoriteMenuListAdapter mAdapter;
    /**
     * The same list instance is passed to the adapter's constructor. The fragment clears, appends
     * to and sets items in it, then calls a notify method on the adapter.
     */
    private List<QuestionInfo.QuestionItem> listData;
    private LinearSnapHelper mSnapHelper;
    /**
     * Sent as the rank-list argument of getQuestionList and never changed in this class.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int is_ranklist = 0;
    @SuppressWarnings("FieldCanBeLocal")
    private int menuType = 0;
    private List<Fragment> fragments;
    /**
     * Hour captured by updateTimeInfo. It is sent as a filter with every page request and compared
     * against the clock when the fragment becomes visible.
     */
    private int time_hour;
    /**
     * Null until onServiceConnected assigns it. The seek listener, onStart and onClickView check
     * for null before using it.
     */
    private MusicServiceTest.MusicServiceBinder serviceBinder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The time label, time_hour and the list are rebuilt only when the hour has changed
            // since the last update.
            if (RelativeDateFormat.getHour(new Date()) != time_hour) {
                //小时已变化
                refresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mAdapter)
            mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreateView(View view) {
        super.onCreateView(view);
        listData = new ArrayList<>();

        loadingDialog = new ElbevikLoadingDialog(getContext());

        //创建webapi
        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        mAdapter = new FavoriteMenuListAdapter(listData, getContext());

        // Binding is asynchronous, so serviceBinder stays null until onServiceConnected runs. The
        // card's play action calls it directly without checking for this.
        initMusicService();
        // Sets the time label and time_hour before the first load. refresh recomputes both anyway
        // when autoRefresh fires.
        updateTimeInfo();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        //将滚动方向变为横向
        mRecyclerView.setAdapter(mAdapter);
        //提示条目滚动到中间位置

        mSnapHelper = new LinearSnapHelper();
        // After a fling, the snap helper settles the nearest card at the centre of the horizontal
        // list.
        mSnapHelper.attachToRecyclerView(mRecyclerView);

        smartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        // Pulling down restarts from page 0 through refresh. Reaching the end appends the next
        // page through loadData.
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
        mAdapter.setOnItemClickListener(new FavoriteMenuListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(QuestionInfo.QuestionItem item, int position) {
                //点击条目会进入听见修好了歌单
                Intent intent = new Intent(getContext(), HifiRadioActivity.class);
                Bundle bundle = new Bundle();
                // HifiRadioActivity receives the question id under the "music_question_id" key.
                bundle.putInt("music_question_id", item.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onIconClick(QuestionInfo.QuestionItem item, int position, SceneInfo.SceneItem sceneItem, AppConstant.CellActionType type) {
                switch (type) {
                    case ACTION_FOLLOW:
                        toggleFollow(position, item);
                        break;
                    case ACTION_AVATAR:

                        Intent intent = new Intent();
                        // The creator id is sent as a String under "other_customer_id", with
                        // tab_index 1, to ProfileActivity.
                        intent.putExtra("other_customer_id", String.valueOf(item.getCreate_user_id()));
                        intent.putExtra("tab_index", 1);

                        AppRouteHelper.routeTo(getContext(), ProfileActivity.class, intent);
                        break;
                    case ACTION_SCENE:
                        Intent intent2 = new Intent();

                        Bundle bundle = new Bundle();
                        // The scene item is carried as a Serializable bundle extra to
                        // SceneMusicActivity.
                        bundle.putSerializable("sceneItem", sceneItem);
                        intent2.putExtras(bundle);

                        AppRouteHelper.routeTo(getContext(), SceneMusicActivity.class, intent2);
                        break;
                    case ACTION_PLAY:
                        // ElbevikCache.music_question_id holds the list loaded by the last
                        // loadMusicData call. Clicking that same card only toggles playback; any
                        // other card fetches its songs and replaces the playlist.
                        if (item.getId() == ElbevikCache.music_question_id) {
                            serviceBinder.playOrPause();
                        } else {
                            loadMusicData(item);
                        }
                        break;
                }
            }
        });
        // autoRefresh fires onRefresh, so the first page is also loaded through refresh().
        smartRefreshLayout.autoRefresh();

        sbProgress.setOnSeekBarChangeListener(new BrSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                super.onProgressChanged(seekBar, progress, fromUser);
                // The fromUser check stops the progress updates from onPlayProgressChange from
                // being sent back as seeks. Only a user's drag reaches seekTo, in the same units
                // the service reported as played and duration.
                if (null != serviceBinder && fromUser) {
                    serviceBinder.seekTo(progress);
                }
            }
        });
    }

    private void updateTimeInfo() {
        // The label and time_hour come from one Date, so they always describe the same moment.
        Date date = new Date();
        String timeStr = RelativeDateFormat.getCurrentTimeStr(date);
        tvTime.setText(timeStr);
        time_hour = RelativeDateFormat.getHour(date);
    }

    /**
     * Requires a logged-in user and refuses the user's own list. It then flips the collected flag
     * on the server and, on success, updates the item locally and redraws its card.
     */
    private void toggleFollow(final int position, QuestionInfo.QuestionItem item) {

        if (null == SessionManager.getInstance().getUser()) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        if (SessionManager.getInstance().getUserId().equals(item.getCreate_user_id())) {
            AppDialogHelper.failed(getContext(), "无需收藏自己的歌单");
            return;
        }

        // Any value other than 1 counts as not collected, so the request asks for 1. Example:
        // is_collected 1 with collect_count 5 sends 0, and on success the count becomes 4.
        final int collectState = item.getIs_collected() == 1 ? 0 : 1;
        ObservableExtension.create(mHifiMusic.toggleFollowMusicMenu(SessionManager.getInstance().getUserId(), item.getId(), collectState)).subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void accept(ResponseBase response) {
                if (response.isOk()) {
                    item.setIs_collected(collectState);
                    if (collectState == 1) {
                        item.setCollect_count(item.getCollect_count() + 1);
                    } else {
                        item.setCollect_count(item.getCollect_count() - 1);
                    }
                    // The list may have been cleared or reloaded while the request was in flight.
                    // The item is put back only if that same object still sits at the same index.
                    if (position < listData.size() && listData.get(position) == item) {
                        listData.set(position, item);
                    }
                    mAdapter.notifyItemChanged(position, item);
                }
            }

            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
            }
        });
    }

    /**
     * Requests page 0 of this question's songs, using suggest_music_count as the page size.
     * Playback starts at a random song in the returned list.
     */
    private void loadMusicData(QuestionInfo.QuestionItem item) {
        String customerId = SessionManager.getInstance().getUserId();
        ObservableExtension.create(mHifiMusic.getQuestionMusicList(customerId, 0, item.getSuggest_music_count(), item.getId())).subscribe(new ApiObserver<ExternalMusicInfo>() {
            @Override
            protected void onError(String message) {
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(ExternalMusicInfo response) {
                List<ExternalMusicInfo.MusicItem> data = response.getItemList();
                if (null == data) {
                    return;
                }
                double random = Math.random();
                // Math.random is below 1, so the index is always below the list size. Example: 8
                // songs and random 0.62 give 4.96, truncated to index 4. An empty list gives index
                // 0.
                int currentIndex = (int) ((0 + (random * data.size())));
                // These cache fields record where the playlist came from. music_question_id is
                // what later ACTION_PLAY clicks compare against to toggle instead of refetching.
                ElbevikCache.listData = data;
                ElbevikCache.musicFromType = ElbevikCache.MUSIC_LIST_MENU;//根据问题查找的歌曲
                ElbevikCache.currentPosition = currentIndex;
                ElbevikCache.currentPageIndex = 0;
                ElbevikCache.music_question_id = item.getId();

                serviceBinder.addPlayList(data, currentIndex);
                // Playback from a question list starts in random mode.
                serviceBinder.setPlayMode(MusicServiceTest.TYPE_RANDOM);
                updateModeUI();
            }
        });
    }

    private void initMusicService() {
        // BIND_AUTO_CREATE creates the service if it is not running. Binding goes through the host
        // activity, and onDestroy unbinds through it as well.
        Intent service = new Intent(getContext(), MusicServiceTest.class);
        Objects.requireNonNull(getActivity()).bindService(service, conn, Context.BIND_AUTO_CREATE);
    }


    /**
     * 刷新
     */
    private void refresh() {
        // The page index, hour, list contents and no-more-data state are all reset before the
        // fetch. Clearing and notifying first means old cards are not shown beside page 0 of the
        // new hour. resetNoMoreData lets load-more run again after an earlier short page.
        currentPageIndex = 0;
        updateTimeInfo();
        listData.clear();
        mAdapter.notifyDataSetChanged();
        smartRefreshLayout.resetNoMoreData();

        loadData();
    }

    private void loadData() {
        // Page size is 10, which matches the short-page test below. is_ranklist, time_hour and
        // currentPageIndex are read when the request is built.
        ObservableExtension.create(mHifiMusic.getQuestionList(SessionManager.getInstance().getUserId(), "", is_ranklist, time_hour, null, currentPageIndex, 10)).subscribe(new ApiObserver<QuestionInfo>() {//observer接受最终的信息
            @Override
            protected void onError(String message) {
                // One loader serves both pull-to-refresh and load-more, so both indicators are
                // closed on failure.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                AppDialogHelper.failed(getContext(), message);
            }

            @Override
            protected void accept(QuestionInfo response) {
                //infoArrayList为response 的对象里的数组的信息

                List<QuestionInfo.QuestionItem> infoArrayList = response.getItemList();

                // A null item list is treated as the end of the data and appends nothing.
                if (infoArrayList == null) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                listData.addAll(infoArrayList);
                currentPageIndex++;
                mAdapter.notifyDataSetChanged();

                // A page shorter than the request size means the last page. Example: 7 items stop
                // further loading. Exactly 10 items allow another load-more, which may then return
                // fewer items or null.
                if (infoArrayList.size() < 10) {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishRefresh(true);
                    smartRefreshLayout.finishLoadMore(true);
                }
            }
        });
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Listeners are registered and the binder is handed to the adapter as soon as the
            // connection exists. The current song and mode UI are filled here, since onStart
            // usually runs before the binder arrives.
            serviceBinder = (MusicServiceTest.MusicServiceBinder) service;
            serviceBinder.registerOnStateChangeListener(listenr);

            serviceBinder.registerOnlineMusicListener(onLineMusicChangeListener);

            mAdapter.setServiceBinder(serviceBinder);

            serviceBinder.getCurrentMusic();
            updateCurrentMusicUI();
            updateModeUI();

            if (serviceBinder.isPlaying()) {
                updatePreUI();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBinder.unregisterOnStateChangeListener(listenr);
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);

        }
    };
    private MusicServiceTest.OnStateChangeListenr listenr = new MusicServiceTest.OnStateChangeListenr() {

        @Override
        public void onPlayProgressChange(long played, long duration) {
            // The maximum is set to the duration on every update, so progress and the values
            // passed to seekTo use the same scale. Both longs are cast to int.
            sbProgress.setMax((int) duration);
            sbProgress.setProgress((int) played);
        }

        @Override
        public void onPlay(ExternalMusicInfo.MusicItem musicBean) {
            ivToggle.setImageResource(R.drawable.btn_pause_music);
            // Posted sticky, so subscribers that register later still see that music is playing.
            EventBus.getDefault().postSticky(new MusicPlayEvent(true));
            updateCurrentMusicUI();
            updatePreUI();
            // Redraws all cards so that each card's play state follows the service.
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPause() {
            ivToggle.setImageResource(R.drawable.btn_start_music);

            // The pause event is posted sticky, so subscribers that register later still receive
            // the paused state. The play event is posted sticky too, so it replaces the pause.
            EventBus.getDefault().postSticky(new MusicPlayEvent(false));
            mAdapter.notifyDataSetChanged();
        }


    };

    /**
     * Shows the loading dialog while the service fetches a song online and hides it when the fetch
     * completes or fails.
     */
    private MusicServiceTest.OnLineMusicChangeListener onLineMusicChangeListener = new MusicServiceTest.OnLineMusicChangeListener() {
        @Override
        public void onFetching() {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onComplete() {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
        }

        @Override
        public void onError(String msg) {
            if (loadingDialog != null) {
                loadingDialog.hide();
                AppDialogHelper.failed(getContext(), msg);
            }
        }
    };

    private void updatePreUI() {
        if (null == serviceBinder) {
            return;
        }
    }

    /**
     * 更新当前歌曲
     */
    public void updateCurrentMusicUI() {
        // Must only run once serviceBinder is set. onServiceConnected, onPlay and the guarded
        // onStart meet this. With no current song, the media panel is hidden entirely.
        ExternalMusicInfo.MusicItem current = serviceBinder.getCurrentMusic();
        if (current != null) {

            lyMedia.setVisibility(View.VISIBLE);

            tvName.setText(current.getMusic_name());
            tvArtist.setText(current.getMusic_artist());
            ImageViewHelper.display(ivAlbum, current.getMusic_img_url());
        } else {
            lyMedia.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_home;
    }

    public static MusicHomeFragment newInstance() {
        // Creates the fragment with no arguments. The layout and data are set up later in
        // onCreateView.
        return new MusicHomeFragment();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            if (data != null) {
                data.getBooleanExtra("isRefresh", false);
            }
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            if (data != null) {
                data.getBooleanExtra("isRefresh", false);
            }
        }
    }

    @OnClick({R.id.iv_scene, R.id.iv_next, R.id.iv_prev, R.id.iv_toggle, R.id.iv_mode, R.id.ly_music})
    public void onClickView(View view) {
        if (view.getId() != R.id.iv_scene && null == serviceBinder) {
            return;
        }
        switch (view.getId()) {
            //跳转到情景界面
            case R.id.iv_scene:
                // Opening scenes requires login. Otherwise the login screen is opened instead.
                if (null == SessionManager.getInstance().getUser()) {
                    AppRouteHelper.routeTo(getContext(), LoginActivity.class);
                    break;
                }
                AppRouteHelper.routeTo(getContext(), SceneActivity.class);
                break;
            case R.id.iv_next:
                //下一首
                serviceBinder.playNext();
                break;
            case R.id.iv_prev:
                //上一首
                serviceBinder.playPre();
                break;
            case R.id.iv_toggle:
                //播放暂停
                serviceBinder.playOrPause();
                // Redraws the cards right after toggling so their play icons follow the new state.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_mode:
                //切换模式
                int playMode = serviceBinder.getPlayMode();
                Log.d("MusicFindFragment", "onClickView: iv_mode" + serviceBinder.getPlayMode());

                // playMode is read once before these checks, so exactly one branch fires per click
                // even though the blocks are not chained with else. updateModeUI maps the same three
                // modes to icons.
                if (playMode == MusicServiceTest.TYPE_ORDER) {
                    Log.d("MusicFindFragment", "onClickView:ORDER" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_RANDOM);
                }

                if (playMode == MusicServiceTest.TYPE_RANDOM) {
                    Log.d("MusicFindFragment", "onClickView:RANDOM" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_SINGLE);
                }
                if (playMode == MusicServiceTest.TYPE_SINGLE) {
                    Log.d("MusicFindFragment", "onClickView:SINGLE" + serviceBinder.getPlayMode());
                    serviceBinder.setPlayMode(MusicServiceTest.TYPE_ORDER);
                }

                updateModeUI();

                break;
            case R.id.ly_music:
                // The service's current position is copied into ElbevikCache before the single-song
                // screen is opened.
                ElbevikCache.currentPosition = serviceBinder.getCurrentPosition();

                AppRouteHelper.routeTo(getContext(), HifiRadioSingleActivity.class);
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (null != serviceBinder) {
            updateCurrentMusicUI();
            updateModeUI();
        }
    }

    private void updateModeUI() {
        // Picks the mode icon from the service's current mode. A value other than the three known
        // modes leaves the icon unchanged.
        int playMode = serviceBinder.getPlayMode();
        if (playMode == MusicServiceTest.TYPE_ORDER) {
            ivMode.setImageResource(R.drawable.ic_list_play);
        }
        if (playMode == MusicServiceTest.TYPE_RANDOM) {
            ivMode.setImageResource(R.drawable.ic_rand_play);
        }
        if (playMode == MusicServiceTest.TYPE_SINGLE) {
            ivMode.setImageResource(R.drawable.ic_one_loop_play);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (null != serviceBinder) {
            serviceBinder.unregisterOnlineMusicListener(onLineMusicChangeListener);
            serviceBinder.unregisterOnStateChangeListener(listenr);
        }
        if (null != getMyActivity()) {
            getMyActivity().unbindService(conn);
        }
    }
}
