/*
 * Runs a rest-music player screen that loads scenes and their music lists from the node API, lets
 * the user pick a scene and a track through dialogs, and drives RestMusicService by sending it
 * intents with a "playStatus" command. Playback state comes from static fields on MusicEvent,
 * which EventBus events tell the fragment to redraw from, and from BaojiEvent. The fields
 * curSceneItem, curMusicItem, listData and isDownloading are the shared state. Taps route through
 * onMusicBtnClick, which pauses, resumes, or plays the local file, and downloads the file first
 * when it is missing. onCreateView must run first because it creates the API clients and listData
 * that loading relies on.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.CacheMusicActivity;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.activity.MusicCommentActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.base.ThemeBaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.HourMinDialog;
import com.elbevik.baoji.dialog.MusicDialog;
import com.elbevik.baoji.dialog.SceneDialog;
import com.elbevik.baoji.event.BaojiEvent;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.event.MusicPlayStatusChangedEvent;
import com.elbevik.baoji.event.ThemeChangeEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.BaoJiVolumeHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.service.RestMusicService;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ShaoMusicInfo;
import com.elbevik.webapi.model.ShaoSceneInfo;
import com.elbevik.webapi.model.base.UserProfile;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Scene and music choices are also written to SessionManager, so a later load restores them
 * instead of picking the first list entry.
 */
public class RestMusicBackFragment extends ThemeBaseFragment  {
    private static final String TAG = "RestMusicFragment";
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.btn_toggle)
    ImageButton btnToggle;
    @BindView(R.id.progress_circular)
    DonutProgress donutProgress;
    @BindView(R.id.ib_main)
    ImageButton ibMain;
    @BindView(R.id.ry_main)
    RelativeLayout ryMain;
    private INodeApi mNodeApi;
    private ShaoSceneInfo.SceneItem curSceneItem;
    private ShaoMusicInfo.MusicItem curMusicItem;
    private ICustomer mCustomerService;

    /**
     * Scenes from the last load, each caching its music list once fetched; created by initView, so
     * it stays null until the view exists.
     */
    private List<ShaoSceneInfo.SceneItem> listData;
    /**
     * True from the start of a download until its progress reaches 100; onMusicBtnClick refuses to
     * act while it is set.
     */
    private boolean isDownloading;
    private UserProfile userProfile;
    private BaoJiVolumeHelper mVolumeHelper;

    /**
     * Reloads scenes when the fragment becomes visible, but only if listData exists and is empty;
     * a null list means onCreateView has not run yet, so loading is skipped rather than touching
     * uninitialised fields.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (listData == null || listData.size() != 0)
                return;
            loadData();
        }
    }

    /**
     * The arguments bundle is empty; all state is loaded after the view is created.
     */
    public static RestMusicBackFragment newInstance() {
        Bundle args = new Bundle();
        RestMusicBackFragment fragment = new RestMusicBackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateView(View view) {
        // The service clients are fetched before loadData, which calls mNodeApi.
        super.onCreateView(view);
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        if (getContext() != null) {
            StatusBarUtil.setViewPaddingByStatusBar(ryMain, getContext());
        }
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        // initView runs before loadData because the scene callback clears and fills listData.
        initView();
        loadData();
    }

    private void initView() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(SessionManager.getInstance().getThemeBarColor());
        drawable.setCornerRadius(WindowHelper.getWinDensity(getContext()) * 3);

        // Tints the download ring with the theme bar colour, and creates listData only if absent.
        donutProgress.setFinishedStrokeColor(SessionManager.getInstance().getThemeBarColor());
        if (listData == null) {
            listData = new ArrayList<>();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangeEvent event) {
        // initView keeps an existing listData, so loaded scenes and their cached music survive a
        // theme change.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus first so no MAIN-thread event reaches views that are being
        // torn down.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (mVolumeHelper != null) {
            mVolumeHelper.unregister();
            mVolumeHelper = null;
        }

        super.onDestroy();
    }

    /*
       根据播放状态切换按钮
       1.如果当前正在播放 隐藏播放按钮
       2.otherwise 显示播放按钮

     */
    public void updateBtnState(boolean isPlaying) {
        // Only visibility changes; the same button serves as play and resume, and is hidden while
        // music plays.
        if (isPlaying) {
            btnToggle.setVisibility(View.GONE);
        } else {
            btnToggle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the ring maximum and clamps progress to it; for example, max 100 and progress 130 shows
     * 100.
     */
    private void updateCircleProgress(int max, int progress) {
        donutProgress.setMax(max);
        if (progress <= max) {
            donutProgress.setProgress(progress);
        } else {
            donutProgress.setProgress(max);
        }
    }

    /**
     * Reads the static playing flag and countdown on MusicEvent rather than fields of the event
     * object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicEvent(MusicEvent event) {
        //更新状态
        updateBtnState(MusicEvent.isIsPlaying());

        //更新剩余时间显示
        updateTvTime(MusicEvent.getCountDuration());
    }

    /**
     * The countdown value is passed to StringHelper.formatTimer and hidden whenever it is zero or
     * negative.
     */
    private void updateTvTime(int countDuration) {
        mTime.setText(StringHelper.formatTimer(countDuration));
        mTime.setVisibility(countDuration > 0 ? View.VISIBLE : View.GONE);
    }

    //验证当前用户是否可以播放当前audio
    private boolean checkCanPlanMusic(ShaoMusicInfo.MusicItem item) {
        // Rereads the stored profile so a recently bought VIP counts. Auth 1 is blocked only when
        // remaining VIP days are zero, and auth 2 or more is blocked below 99999 days. For
        // example, 30 days with auth 2 is refused, 99999 days with auth 2 passes, and 0 days with
        // auth 0 passes.
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (userProfile.getVipRemaindays() == 0 && item.getAuth() == 1) {
            showTipsDialog("该音乐为VIP专属");
            return  false;
        } else if (userProfile.getVipRemaindays() < 99999 && item.getAuth() >= 2) {
            showTipsDialog("该音乐为永久VIP专属");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Confirming the tip opens VipCenterActivity; cancelling does nothing.
     */
    private void showTipsDialog(String tips) {
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "温馨提示", tips, "去开通", "知道了");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
            }

            @Override
            public void cancel(Dialog dialog) {
            }
        });

        dialog.show();
    }

    //处理audio的播放
    private void onMusicBtnClick() {
        // Without a stored profile the user is sent to login before any service command is built.
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (userProfile == null) {
            goLogoActivity();
            return;
        }
        if (isDownloading) {
            AppDialogHelper.failed(getContext(), "正在下载音源...");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        Bundle bundle = new Bundle();
        //如果当前正在播放，点击按钮播放暂停
        if (MusicEvent.getState() == RestMusicService.STATUS_PLAYING) {
            bundle.putInt("playStatus", RestMusicService.OPERATE_PAUSE);
            intent.putExtras(bundle);
            startPlayMusicService(intent);
        } else if (MusicEvent.getState() == RestMusicService.STATUS_PAUSED) {
            bundle.putInt("playStatus", RestMusicService.OPERATE_RESUME);
            intent.putExtras(bundle);
            startPlayMusicService(intent);
        } else {
            //如果当前没有播放
            startPlayMusic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A picked track is accepted only for a logged-in user who passes the VIP check. It then
     * becomes current, is saved to the session, and the service is stopped so the old track does
     * not keep playing.
     */
    private void showMusicDialog(final ShaoSceneInfo.SceneItem sceneItem, final List<ShaoMusicInfo.MusicItem> list) {
        final MusicDialog dialog = new MusicDialog(getContext(), list);
        dialog.setItemClickListener(new MusicDialog.ItemClickListener() {
            @Override
            public void onItemClick(ShaoMusicInfo.MusicItem musicItem, int position) {
                if (SessionManager.getInstance().getUser() == null) {
                    goLogoActivity();
                    return;
                }
                if (checkCanPlanMusic(musicItem) == true) {
                    curSceneItem = sceneItem;
                    curMusicItem = musicItem;
                    SessionManager.getInstance().setLocalScene(curSceneItem);
                    SessionManager.getInstance().setLocalMusicItem(musicItem);
                    updateMusicUI();
                    dialog.dismiss();
                    resetMediaStatus();
                }
            }
        });
        dialog.show();
    }

    private void updateMusicUI() {
        if (curMusicItem == null) {
            return;
        }
        // The track image fills the background and the scene icon fills the main button.
        ImageViewHelper.display(ivBg, curMusicItem.getImg_url());
        mName.setText(curMusicItem.getArtist() + "-" + curMusicItem.getName());

        ImageViewHelper.display(ibMain, curSceneItem.getIcon_url());
        // The cast requires ib_main's background to be a GradientDrawable. Recolouring it with the
        // theme colour keeps the button in step with the theme.
        final GradientDrawable background = (GradientDrawable) ibMain.getBackground();
        background.setColor(SessionManager.getInstance().getThemeColor());
        ibMain.setBackground(background);
    }

    private void loadData() {
        // Loads scenes. An empty result leaves listData and the current scene untouched, while a
        // non-empty one replaces listData and then fetches music for the current scene.
        ObservableExtension.create(mNodeApi.getSceneList()).
                subscribe(new ApiObserver<ShaoSceneInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ShaoSceneInfo shaoSceneInfo) {
                        List<ShaoSceneInfo.SceneItem> itemList = shaoSceneInfo.getItemList();
                        if (itemList.size() == 0) {
                            return;
                        }
                        listData.clear();

                        // A scene saved in the session wins over the first scene, so the last user
                        // choice survives reloads.
                        if (SessionManager.getInstance().getLocalScene() != null) {
                            curSceneItem = SessionManager.getInstance().getLocalScene();
                        } else {
                            curSceneItem = itemList.get(0);
                        }

                        listData.addAll(itemList);
                        loadMusicData(curSceneItem.get_id());
                    }
                });

    }

    /**
     * Fetches tracks for one scene, prefers the session's saved track over the first one, then
     * caches the list on curSceneItem and redraws.
     */
    private void loadMusicData(String scene_id) {
        Log.d(TAG, "loadMusicData() called with: scene_id = [" + scene_id + "]");
        ObservableExtension.create(mNodeApi.getMusicList(scene_id)).
                subscribe(new ApiObserver<ShaoMusicInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ShaoMusicInfo searchMusicInfo) {
                        List<ShaoMusicInfo.MusicItem> itemList = searchMusicInfo.getItemList();
                        if (itemList.size() == 0) {
                            return;
                        }

                        if (SessionManager.getInstance().getLocalMusicItem() != null) {
                            curMusicItem = SessionManager.getInstance().getLocalMusicItem();
                        } else {
                            curMusicItem = itemList.get(0);
                        }
                        initMusicData(curSceneItem, itemList);
                        updateMusicUI();
                    }
                });
    }

    /**
     * Uses the list cached on the scene when present; otherwise it fetches, caches, and then shows
     * it, so each scene's music is requested once per loaded list.
     */
    private void loadDialogMusic(final ShaoSceneInfo.SceneItem item) {
        if (item.getMusicList() != null) {
            showMusicDialog(item, item.getMusicList());
            return;
        }

        ObservableExtension.create(mNodeApi.getMusicList(item.get_id())).
                subscribe(new ApiObserver<ShaoMusicInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ShaoMusicInfo searchMusicInfo) {
                        List<ShaoMusicInfo.MusicItem> itemList = searchMusicInfo.getItemList();
                        if (itemList.size() == 0) {
                            return;
                        }

                        //缓存数据至场景，方便多次重复使用
                        initMusicData(item, itemList);

                        //展示音乐列表
                        showMusicDialog(item, itemList);
                    }
                });
    }

    //由于需要重复使用，这个方法接口请求回来的数据缓存到相应的场景数据model里
    private void initMusicData(ShaoSceneInfo.SceneItem sentItem, List<ShaoMusicInfo.MusicItem> listMusic) {
        // The list is set on the passed item only when an entry in listData has the same id, and
        // that entry is replaced by the item. A scene absent from listData therefore stays
        // uncached and is fetched again next time.
        ShaoSceneInfo.SceneItem item = sentItem;

        for (int index = 0; index < listData.size(); index++) {
            if (listData.get(index).get_id().equals(item.get_id())) {
                item.setMusicList(listMusic);
                listData.set(index, item);
            }
        }
    }

    @OnClick(R.id.btn_toggle)
    public void onClickBtn() {
        onMusicBtnClick();
    }

    /**
     * Tapping the background acts exactly like the toggle button.
     */
    @OnClick(R.id.iv_bg)
    public void onClickBg() {
        onMusicBtnClick();
    }

    @OnClick(R.id.ib_main)
    public void onClickScene() {
        // Nothing opens before the first scene load has set a current scene.
        if (curSceneItem == null) {
            return;
        }
        final SceneDialog dialog = new SceneDialog(getContext(), listData, curSceneItem);
        dialog.setBtnClickListener(new SceneDialog.BtnClickListener() {
            @Override
            public void onItemClick(ShaoSceneInfo.SceneItem item, int position) {
                loadDialogMusic(item);
            }
        });

        dialog.show();
    }


    /**
     * Playback is refused while the burn-in flag on BaojiEvent is set.
     */
    private void startPlayMusic() {
        boolean isBaoji = getIsBaoji();
        if (isBaoji) {
            AppDialogHelper.failed(getContext(), "请先停止煲机");
            return;
        }
        playMusicMedia();
    }

    private void downloadFile() {
        // The file is saved under the track's music_name, the same path playMusicMedia checks, so
        // a finished download is found on the next play attempt.
        String remoteMusicUrl = curMusicItem.getMusic_url();
        String localMusicUrl = FileStorageHelper.getRestMusicLocation(getContext(), curMusicItem.getMusic_name());
        isDownloading = true;
        FileStorageHelper.Download(remoteMusicUrl, localMusicUrl, new FileStorageHelper.DownloadCallback() {
            @Override
            public void onProgressChanged(final long total, final long p) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int currentProgress = (int) (p * 100L / total);
                            donutProgress.setVisibility(View.VISIBLE);
                            btnToggle.setVisibility(View.GONE);
                            updateCircleProgress(100, currentProgress);
                            // At 100 the ring is swapped back for the button, the service is
                            // stopped, and onMusicBtnClick runs again to play the fresh file.
                            if (currentProgress == 100) {
                                isDownloading = false;
                                btnToggle.setVisibility(View.VISIBLE);
                                donutProgress.setVisibility(View.GONE);
                                resetMediaStatus();
                                onMusicBtnClick();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A blank file name or a missing local file is routed to downloadFile by way of the exception.
     * It returns silently when no scene or no music is selected.
     */
    private void playMusicMedia() {
        try {
            if (curSceneItem == null || curMusicItem == null) {
                return;
            }
            String musicName = curMusicItem.getMusic_name();
            if (musicName.isEmpty()) {
                throw new Exception("音频文件名为空");
            }
            String localMusicUrl = FileStorageHelper.getRestMusicLocation(getContext(), musicName);
            if (!FileStorageHelper.isFileExisted(localMusicUrl)) {
                throw new Exception("音频文件不存在");
            }
            // The intent is limited by action and package to the app's own RestMusicService, and
            // it carries the local path and file name.
            Intent intent = new Intent();
            intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
            intent.setPackage("com.calviren.elbevik");
            Bundle bundle = new Bundle();
            bundle.putInt("playStatus", RestMusicService.OPERATE_PLAY);
            bundle.putString("filePath", localMusicUrl);
            bundle.putString("musicName", curMusicItem.getMusic_name());

            intent.putExtras(bundle);
            startPlayMusicService(intent);
        } catch (Exception ex) {
            // Matches the two thrown messages by text, so they must stay identical to the strings
            // above. Any other exception's message is shown as a failure.
            if (ex.getMessage().equals("音频文件名为空") || ex.getMessage().equals("音频文件不存在")) {
                //如果文件不存在，要求从网络下载
                downloadFile();
            } else {
                AppDialogHelper.failed(getContext(), ex.getMessage());
            }
        }
    }

    /**
     * From Android O the service must be started in the foreground. When the fragment is detached,
     * the command is silently dropped.
     */
    private void startPlayMusicService(Intent intent) {
        if (getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
            } else {
                getActivity().startService(intent);
            }
        }
    }

    /**
     * Sends the stop command and is used whenever the current track changes or a download
     * completes.
     */
    private void resetMediaStatus() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        bundle.putInt("playStatus", RestMusicService.OPERATE_STOP);
        intent.putExtras(bundle);
        startPlayMusicService(intent);
    }

    /**
     * Sends a pause command to the rest-music service.
     */
    private void pauseBaoji() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        bundle.putInt("playStatus", RestMusicService.OPERATE_PAUSE);
        intent.putExtras(bundle);
        startPlayMusicService(intent);
    }

    public boolean getIsBaoji() {
        return BaojiEvent.isIsPlaying();
    }

    /**
     * Reads the playing flag from MainApplication through the hosting activity, which must be a
     * MainActivity, and returns false when detached.
     */
    private boolean getIsPlayMusic() {
        MainActivity mainActivity = (MainActivity) getActivity();

        if (mainActivity != null) {
            return ((MainApplication) mainActivity.getApplication()).isPlayMusic();
        } else {
            return false;
        }
    }

    @Subscribe
    public void onPlayMusic(MusicPlayStatusChangedEvent event) {
        event.getIsPlaying();
    }

    /**
     * The cached-music screen needs a logged-in user.
     */
    @OnClick(R.id.ib_play_list)
    public void onClickIconMusic() {
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }
        AppRouteHelper.routeTo(getContext(), CacheMusicActivity.class);
    }

    /**
     * Passes the current track to the comment screen as a serializable extra, and does nothing
     * before a track is chosen.
     */
    @OnClick(R.id.ib_comment)
    public void onClickComment() {
        if (curMusicItem == null) {
            return;
        }
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("musicItem", curMusicItem);
        it.putExtras(bundle);
        AppRouteHelper.routeTo(getContext(), MusicCommentActivity.class, it);
    }

    @OnClick(R.id.ib_time)
    public void onClickTimer() {
        // Converts the picked time to seconds; 1 hour 30 minutes gives 3600 + 1800 = 5400. A
        // positive value marks the timer as set and restarts the service timer.
        HourMinDialog dialog = new HourMinDialog(getContext());
        dialog.setBtnClickListener(new HourMinDialog.BtnClickListener() {
            @Override
            public void onConfirmBtnClick(int hour, int min) {
                int countDuration = hour * 60 * 60 + min * 60;
                MusicEvent.setCountDuration(countDuration);
                if (countDuration > 0) {
                    MusicEvent.setIsSetTime(true);
                } else {
                    MusicEvent.setIsSetTime(false);
                }
                RestMusicService.resetTimer();
                updateTvTime(countDuration);
            }

            @Override
            public void onCancelBtnClick() {
                // Cancelling clears the countdown and the set flag and hides the time, without
                // calling resetTimer.
                MusicEvent.setCountDuration(0);
                MusicEvent.setIsSetTime(false);
                updateTvTime(0);
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to the Grant library so its pending requests get answered.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rest_music_back;
    }

    @Override
    protected void initThemeUI() {

    }
}
