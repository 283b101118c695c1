/*
 * Runs a sleep-music screen. On view creation it fetches the scene list and picks the scene stored
 * in SessionManager, or else the first one; it then fetches that scene's music and shows the
 * chosen track (stored or first) with its cover, metadata and like state. Tapping a scene opens a
 * dialog of its tracks, which are cached on the scene item after the first fetch. Picking a track
 * the user's VIP days allow stores it in SessionManager and sends a stop command to the playback
 * service. Playback is driven by intents carrying a "playStatus" operation; a missing local audio
 * file triggers a download whose completion starts playback. The service's state is read back from
 * the static fields of MusicEvent over EventBus to update the toggle button and countdown text.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.CacheMusicActivity;
import com.elbevik.baoji.activity.ChooseMusicActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.activity.MusicCommentActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.adapter.ShaoSceneListAdapter;
import com.elbevik.baoji.base.ThemeBaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.HourMinDialog;
import com.elbevik.baoji.dialog.MusicDialog;
import com.elbevik.baoji.event.BaojiEvent;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.event.MusicPlayStatusChangedEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.BaoJiVolumeHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.RelativeDateFormat;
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
import com.elbevik.webapi.model.ComInfoBase;
import com.elbevik.webapi.model.ShaoMusicInfo;
import com.elbevik.webapi.model.ShaoSceneInfo;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 助眠音乐fragment
 */
public class RestMusicNewFragment extends ThemeBaseFragment {
    private static final String TAG = "RestMusicFragment";

    @BindView(R.id.fy_main)
    FrameLayout fyMain;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_meta)
    TextView tvMeta;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.btn_toggle)
    ImageView btnToggle;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_artist)
    TextView tvArtist;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fy_progress)
    FrameLayout fyProgress;
    @BindView(R.id.progress_circular)
    DonutProgress donutProgress;
    /**
     * Adapter over listData; it also holds the active scene id, which it uses to highlight the
     * current scene.
     */
    private ShaoSceneListAdapter mAdapter;
    /**
     * Shared with mAdapter by reference, so it is cleared and refilled in place rather than
     * replaced. It stays null until initView runs and is empty until a scene load succeeds.
     */
    private List<ShaoSceneInfo.SceneItem> listData;
    /**
     * Comes from SessionManager or the first loaded scene, and is replaced on every grid tap
     * before a track is picked from the dialog.
     */
    private ShaoSceneInfo.SceneItem curSceneItem; //当前选中场景项
    private ShaoMusicInfo.MusicItem curMusicItem; //当前选中音乐项
    /**
     * Set to true when a download starts and back to false once progress reaches 100; while true,
     * onMusicBtnClick only shows a message.
     */
    private boolean isDownloading; //是否下载中
    private INodeApi mNodeApi;
    private ICustomer mCustomerService;
    /**
     * Holds the like state last returned by checkAgree; onClickLove uses it to choose between
     * disAgree and addAgree.
     */
    private boolean isAgreed; //是否已关注
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_love)
    ImageView ivLove;
    /**
     * Vertical grid with 5 columns; loadData lowers the span count when fewer than 5 scenes
     * arrive.
     */
    private GridLayoutManager manager;
    private UserProfile userProfile;
    /**
     * Released and cleared in onDestroy when it is non-null.
     */
    private BaoJiVolumeHelper mVolumeHelper;

    /**
     * Reloads scenes when the tab becomes visible and the list exists but is empty, e.g. after a
     * failed or empty first load. Before onCreateView, listData is null, so no load runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (listData != null && listData.size() == 0) {
                loadData();
            }
        }
    }

    /**
     * Arguments bundle is empty; the fragment needs no parameters.
     */
    public static RestMusicNewFragment newInstance() {
        Bundle bundle = new Bundle();
        RestMusicNewFragment fragment = new RestMusicNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initThemeUI() {
        renderThemeUI();
    }

    /**
     * Order matters here: both API services must exist before loadData uses mNodeApi, and initView
     * must create listData, mAdapter and manager before the scene response fills them. The
     * isRegistered guard keeps EventBus from throwing on a second registration when the view is
     * recreated.
     */
    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        if (getContext() != null) {
            StatusBarUtil.setViewPaddingByStatusBar(fyMain, getContext());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        initView();
        renderThemeUI();
        loadData();
    }

    private void renderThemeUI() {
        GradientDrawable btnBorBg = new GradientDrawable();
        btnBorBg.setColor(SessionManager.getInstance().getThemeBarColor());
        btnBorBg.setCornerRadius(WindowHelper.getWinDensity(getContext()) * 3);

        // The progress ring and its percentage text take the current theme bar colour; initThemeUI
        // calls this again when the theme changes.
        donutProgress.setFinishedStrokeColor(SessionManager.getInstance().getThemeBarColor());
        donutProgress.setTextColor(SessionManager.getInstance().getThemeBarColor());
    }

    private void initView() {
        listData = new ArrayList<>();
        mAdapter = new ShaoSceneListAdapter(listData, getContext());
        // The clicked scene is taken from listData by position, so curSceneItem is the list's own
        // instance, which may carry a cached music list.
        mAdapter.setOnItemClickListener(new ShaoSceneListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ShaoSceneInfo.SceneItem item, int pos) {
                curSceneItem = listData.get(pos);
                loadDialogMusic(curSceneItem);
            }
        });
        manager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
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

    /**
     * Unregisters from EventBus before the fragment dies so no further MusicEvent reaches
     * destroyed views.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mVolumeHelper != null) {
            mVolumeHelper.unregister();
            mVolumeHelper = null;
        }
        super.onDestroy();
    }

    /**
     * While playing, the play button is hidden and the title and artist take the theme colour;
     * otherwise the button shows again and the text returns to white and light white.
     */
    public void updateBtnState(boolean isPlaying) {
        if (isPlaying) {
            btnToggle.setVisibility(View.GONE);
            mName.setTextColor(SessionManager.getInstance().getThemeBarColor());
            tvArtist.setTextColor(SessionManager.getInstance().getThemeBarColor());
        } else {
            btnToggle.setVisibility(View.VISIBLE);
            mName.setTextColor(getResources().getColor(R.color.white));
            tvArtist.setTextColor(getResources().getColor(R.color.lightWhite));
        }
    }

    /**
     * Clamps progress to the maximum: with total 100 and finished 104 the ring shows 100.
     */
    private void updateCircleProgress(int total, int finished) {
        donutProgress.setMax(total);
        if (finished <= total) {
            donutProgress.setProgress(finished);
        } else {
            donutProgress.setProgress(total);
        }
    }

    /**
     * Delivered on the main thread so views can be touched. It reads the static state on
     * MusicEvent rather than fields of the event instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicEvent(MusicEvent event) {
        updateBtnState(MusicEvent.isIsPlaying());
        updateTvTime(MusicEvent.getCountDuration());
    }

    /**
     * A timer of 0 or less hides the label; any positive count of seconds is shown in
     * StringHelper's format.
     */
    private void updateTvTime(int seconds) {
        mTime.setText(StringHelper.formatTimer(seconds));
        mTime.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Auth 1 needs any VIP days left; auth 2 or more needs at least 99999 remaining days, which
     * this code treats as permanent VIP. Example: with 30 days, an auth 1 track passes and an auth
     * 2 track fails with the permanent-VIP tip. With 0 days, both fail. Auth 0 always passes. The
     * profile is re-read each time so a recent purchase counts.
     */
    private boolean checkCanPlanMusic(ShaoMusicInfo.MusicItem item) {
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (userProfile.getVipRemaindays() == 0 && item.getAuth() == 1) {
            showTipsDialog("该音乐为VIP专属");
            return false;
        }
        if (userProfile.getVipRemaindays() < 99999 && item.getAuth() >= 2) {
            showTipsDialog("该音乐为永久VIP专属");
            return false;
        }
        return true;
    }

    private void showTipsDialog(String msg) {
        // The confirm button ("去开通") routes to VipCenterActivity; the other button just closes the
        // dialog.
        ComfirmDialog dialog = new ComfirmDialog(getContext(), "温馨提示", msg, "去开通", "知道了");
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

    /**
     * Decides the toggle action: with no profile it goes to login; during a download it only
     * warns; otherwise it pauses, resumes or starts fresh playback, according to the service state
     * mirrored in MusicEvent.
     */
    private void onMusicBtnClick() {
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (userProfile == null) {
            goLogoActivity();
            return;
        }

        if (isDownloading) {
            AppDialogHelper.failed(getContext(), "正在下载音源...");
            return;
        }
        Intent mIntent = new Intent();
        mIntent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        mIntent.setPackage("com.calviren.elbevik");
        Bundle bundle = new Bundle();

        // Pause and resume reuse the service's loaded track, so no file path is sent; only a
        // stopped or idle state goes through startPlayMusic, which needs the file on disk.
        if (MusicEvent.getState() == RestMusicService.STATUS_PLAYING) {
            bundle.putInt("playStatus", RestMusicService.OPERATE_PAUSE);
            mIntent.putExtras(bundle);
            startPlayMusicService(mIntent);
        } else if (MusicEvent.getState() == RestMusicService.STATUS_PAUSED) {
            bundle.putInt("playStatus", RestMusicService.OPERATE_RESUME);
            mIntent.putExtras(bundle);
            startPlayMusicService(mIntent);
        } else {
            startPlayMusic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The login check here uses SessionManager's user, while onMusicBtnClick checks the
     * AppConfigSettings profile.
     */
    private void showMusicDialog(List<ShaoMusicInfo.MusicItem> list) {
        MusicDialog musicDialog = new MusicDialog(getContext(), list);
        musicDialog.setItemClickListener(new MusicDialog.ItemClickListener() {
            @Override
            public void onItemClick(ShaoMusicInfo.MusicItem item, int pos) {
                if (SessionManager.getInstance().getUser() == null) {
                    goLogoActivity();
                    return;
                }
                // An accepted pick is stored in SessionManager so the next loadData restores it. A
                // stop is then sent so the previous track does not keep playing, and the next
                // toggle press plays the new file.
                if (checkCanPlanMusic(item)) {
                    curMusicItem = item;
                    SessionManager.getInstance().setLocalScene(curSceneItem);
                    SessionManager.getInstance().setLocalMusicItem(curMusicItem);
                    updateMusicUI();
                    musicDialog.dismiss();
                    resetMediaStatus();
                }
            }
        });
        musicDialog.show();
    }

    /**
     * Needs curSceneItem to be set as well, since its id becomes the adapter's active scene.
     */
    private void updateMusicUI() {
        if (curMusicItem == null) return;
        ImageViewHelper.display(ivBg, curMusicItem.getImg_url());
        mName.setText(curMusicItem.getName());
        mContent.setText(curMusicItem.getContent());
        mAdapter.setActive_scene_id(curSceneItem.get_id());
        tvArtist.setText(curMusicItem.getArtist());
        // Elements 0 and 3 of the array from RelativeDateFormat fill the date and month labels.
        String[] dateArray = RelativeDateFormat.getDateCalendar(curMusicItem.getCreatedAt());
        tvDate.setText(dateArray[0]);
        tvMonth.setText(dateArray[3]);
        tvMeta.setText("大小：" + curMusicItem.getFile_size() + " 格式：" + curMusicItem.getFile_ext());
        mAdapter.notifyDataSetChanged();
        // Ends by fetching the like state and like count for the newly shown track.
        checkAgree();
        countAgree();
    }

    /**
     * An empty scene list returns early and leaves the current list and selection untouched.
     */
    private void loadData() {
        ObservableExtension.create(mNodeApi.getSceneList())
                .subscribe(new ApiObserver<ShaoSceneInfo>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);
                    }

                    @Override
                    protected void accept(ShaoSceneInfo resultBase) {
                        List<ShaoSceneInfo.SceneItem> items = resultBase.getItemList();
                        if (items.size() == 0) {
                            return;
                        }
                        listData.clear();
                        // A scene restored from SessionManager need not be the same instance as an
                        // item in listData, so the highlight and music fetch go by its id.
                        if (SessionManager.getInstance().getLocalScene() != null) {
                            curSceneItem = SessionManager.getInstance().getLocalScene();
                        } else {
                            curSceneItem = items.get(0);
                        }
                        listData.addAll(items);
                        // Fewer scenes than columns shrink the grid to fit them, e.g. 3 scenes
                        // give 3 columns in one row; 5 or more keep 5 columns.
                        if (items.size() < 5) {
                            manager.setSpanCount(items.size());
                        }
                        mAdapter.setActive_scene_id(curSceneItem.get_id());
                        mAdapter.notifyDataSetChanged();
                        loadMusicData(curSceneItem.get_id());
                    }
                });
    }

    /**
     * Fetches the tracks of the current scene at start-up and selects the stored track, or else
     * the first one. The list is cached on the scene via initMusicData, so opening its dialog
     * later needs no request.
     */
    private void loadMusicData(String scene_id) {
        Log.d(TAG, "loadMusicData() called with: scene_id = [" + scene_id + "]");
        ObservableExtension.create(mNodeApi.getMusicList(scene_id))
                .subscribe(new ApiObserver<ShaoMusicInfo>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);
                    }

                    @Override
                    protected void accept(ShaoMusicInfo resultBase) {
                        List<ShaoMusicInfo.MusicItem> items = resultBase.getItemList();
                        if (items.size() == 0) {
                            return;
                        }
                        // A stored track takes precedence even though it may belong to a scene
                        // other than the fetched one.
                        if (SessionManager.getInstance().getLocalMusicItem() != null) {
                            curMusicItem = SessionManager.getInstance().getLocalMusicItem();
                        } else {
                            curMusicItem = items.get(0);
                        }
                        initMusicData(curSceneItem, items);
                        updateMusicUI();
                    }
                });
    }

    /**
     * Uses the music list cached on the scene when present. Otherwise it fetches, caches and then
     * shows the list; an empty result shows no dialog.
     */
    private void loadDialogMusic(ShaoSceneInfo.SceneItem sitem) {
        if (sitem.getMusicList() != null) {
            showMusicDialog(sitem.getMusicList());
            return;
        }
        ObservableExtension.create(mNodeApi.getMusicList(sitem.get_id()))
                .subscribe(new ApiObserver<ShaoMusicInfo>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(), s);
                    }

                    @Override
                    protected void accept(ShaoMusicInfo resultBase) {
                        List<ShaoMusicInfo.MusicItem> items = resultBase.getItemList();
                        if (items.size() == 0) {
                            return;
                        }
                        initMusicData(sitem, items);
                        showMusicDialog(items);
                    }
                });
    }

    /**
     * Matches scenes by id rather than identity because the passed item may come from
     * SessionManager. Each matching slot is replaced with the passed item, now holding the music
     * list, and the adapter is told which position changed.
     */
    private void initMusicData(ShaoSceneInfo.SceneItem sitem, List<ShaoMusicInfo.MusicItem> items) {
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).get_id().equals(sitem.get_id())) {
                sitem.setMusicList(items);
                listData.set(i, sitem);
                mAdapter.notifyItemChanged(i, sitem);
            }
        }
    }

    /**
     * Playback is refused while the burn-in mode (BaojiEvent) reports playing.
     */
    private void startPlayMusic() {
        if (getIsBaoji()) {
            AppDialogHelper.failed(getContext(), "请先停止煲机");
            return;
        }
        playMusicMedia();
    }

    /**
     * Stores the file at the path FileStorageHelper derives from the track's music name, the same
     * path that playMusicMedia checks.
     */
    private void downloadFile() {//下载音频文件
        String fileUrl = curMusicItem.getMusic_url();
        String savePath = FileStorageHelper.getRestMusicLocation(getContext(), curMusicItem.getMusic_name());
        isDownloading = true;
        FileStorageHelper.Download(fileUrl, savePath, new FileStorageHelper.DownloadCallback() {
            @Override
            public void onProgressChanged(long totalLength, long completeLength) {
                if (getActivity() != null) {
                    // The callback may arrive off the main thread, so all view work is posted to
                    // the UI thread; if the activity is gone, the update is skipped.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The product is computed in long before the cast, so large files do
                            // not overflow: 3,000,000 of 12,000,000 bytes gives 25.
                            int finishedPercent = (int) ((completeLength * 100) / totalLength);//下载进度百分比
                            fyProgress.setVisibility(View.VISIBLE);
                            btnToggle.setVisibility(View.GONE);
                            updateCircleProgress(100, finishedPercent);
                            // At 100 percent the flag clears, the ring hides, the service is
                            // stopped, and the toggle runs again so the file now on disk can be
                            // played.
                            if (finishedPercent == 100) {
                                isDownloading = false;
                                btnToggle.setVisibility(View.VISIBLE);
                                fyProgress.setVisibility(View.GONE);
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
     * The two named exceptions mark a missing local file and lead to a download. Any other failure
     * is shown as a message. A null scene returns silently.
     */
    private void playMusicMedia() {//播放本地音频文件
        try {
            if (curSceneItem == null) {
                return;
            }
            String filename = curMusicItem.getMusic_name();
            if (filename.isEmpty()) {
                throw new Exception("音频文件名为空");
            }
            String fileLocation = FileStorageHelper.getRestMusicLocation(getContext(), filename);
            if (!FileStorageHelper.isFileExisted(fileLocation)) {
                throw new Exception("音频文件不存在");
            }
			Intent mIntent = new Intent();
			mIntent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
			mIntent.setPackage("com.calviren.elbevik");
			Bundle bundle = new Bundle();
			// A fresh play sends the absolute file path and music name along with the OPERATE_PLAY
			// operation.
			bundle.putInt("playStatus", RestMusicService.OPERATE_PLAY);
			bundle.putString("filePath", fileLocation);
			bundle.putString("musicName", curMusicItem.getMusic_name());
			mIntent.putExtras(bundle);
			startPlayMusicService(mIntent);
        } catch (Exception e) {
            if (e.getMessage().equals("音频文件名为空") ||
                    e.getMessage().equals("音频文件不存在")) {
                downloadFile();
            } else {
                AppDialogHelper.failed(getContext(), e.getMessage());
            }

        }
    }

    /**
     * From Android O on, the service is started with startForegroundService, as the platform
     * requires for starts that may happen in the background. Nothing is sent while the fragment is
     * detached.
     */
    private void startPlayMusicService(Intent intent) {
        if(getActivity() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
            } else {
                getActivity().startService(intent);
            }
        }
    }

    /**
     * Sends OPERATE_STOP to the playback service, returning it to its initial state.
     */
    private void resetMediaStatus() {//重置到初始化状态
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        mIntent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        mIntent.setPackage("com.calviren.elbevik");
        bundle.putInt("playStatus", RestMusicService.OPERATE_STOP);
        mIntent.putExtras(bundle);
        startPlayMusicService(mIntent);
    }

    /**
     * Sends OPERATE_PAUSE to the same rest music service action.
     */
    private void pauseBaoji() {
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        mIntent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        mIntent.setPackage("com.calviren.elbevik");
        bundle.putInt("playStatus", RestMusicService.OPERATE_PAUSE);
        mIntent.putExtras(bundle);
        startPlayMusicService(mIntent);
    }

    /**
     * Reads the static playing flag kept on BaojiEvent.
     */
    public boolean getIsBaoji() {
        return BaojiEvent.isIsPlaying();
    }

    /**
     * Returns false when the fragment has no activity; otherwise it asks the application object.
     */
    private boolean getIsPlayMusic() {
        boolean isPlay = false;
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            isPlay = ((MainApplication) activity.getApplication()).isPlayMusic();
        }
        return isPlay;
    }

    @Subscribe
    public void onPlayMusic(MusicPlayStatusChangedEvent event) {
        event.getIsPlaying();
    }

    /**
     * Skips the request without a logged-in user or a track. The result sets isAgreed and switches
     * the heart between red and white.
     */
    private void checkAgree() {
        if (SessionManager.getInstance().getUser() == null) return;
        if (curMusicItem == null) return;
        // The target type "music" and the "7" argument are the same in every like call in this
        // class.
        ObservableExtension.create(mNodeApi.checkAgree(SessionManager.getInstance().getUserId(),"music", "7", curMusicItem.get_id()))
                .subscribe(new ApiObserver<ComInfoBase>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(),s);
                    }

                    @Override
                    protected void accept(ComInfoBase base) {
                        ComInfoBase.InfoItem info = base.getData();
                        isAgreed = info.getIs_focused();
                        ivLove.setImageResource(isAgreed ? R.drawable.ico_love_red:R.drawable.ico_love_white);
                    }
                });
    }

    /**
     * Without a user it routes to login. After success it re-queries both state and count instead
     * of updating them locally.
     */
    private void addAgree() {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if (curMusicItem == null) return;
        ObservableExtension.create(mNodeApi.addAgree(SessionManager.getInstance().getUserId(),"music", "7", curMusicItem.get_id()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(),s);
                    }

                    @Override
                    protected void accept(NodeResponseBase base) {
                        checkAgree();
                        countAgree();
                    }
                });
    }

    /**
     * Mirrors addAgree: the like is removed on the server, then state and count are re-fetched.
     */
    private void disAgree() {
        if (SessionManager.getInstance().getUser() == null) {
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }
        if (curMusicItem == null) return;
        ObservableExtension.create(mNodeApi.disAgree(SessionManager.getInstance().getUserId(),"music", "7", curMusicItem.get_id()))
                .subscribe(new ApiObserver<NodeResponseBase>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(),s);
                    }

                    @Override
                    protected void accept(NodeResponseBase base) {
                        checkAgree();
                        countAgree();
                    }
                });
    }

    /**
     * Needs no login; the count is public for the current track.
     */
    private void countAgree() {
        if (curMusicItem == null) return;
        ObservableExtension.create(mNodeApi.countAgree("music", "7", curMusicItem.get_id()))
                .subscribe(new ApiObserver<ComInfoBase>() {
                    @Override
                    protected void onError(String s) {
                        AppDialogHelper.failed(getContext(),s);
                    }

                    @Override
                    protected void accept(ComInfoBase base) {
                        ComInfoBase.InfoItem info = base.getData();
                        tvCount.setText(String.valueOf(info.getCount()));
                    }
                });
    }

    /**
     * Toggles based on the last server state in isAgreed, so a tap before checkAgree returns is
     * treated as a new like.
     */
    @OnClick(R.id.btn_love)
    public void onClickLove() {
        if (isAgreed) {
            disAgree();
        } else {
            addAgree();
        }
    }

    /**
     * The toggle button and the cover image both lead to the same play, pause or resume logic.
     */
    @OnClick(R.id.fy_btnToggle)
    public void onClickBtn() {
        onMusicBtnClick();
    }

    @OnClick(R.id.iv_bg)
    public void onClickBg() {
        onMusicBtnClick();
    }

    /**
     * Opening the music chooser requires a logged-in user.
     */
    @OnClick({R.id.btn_musicToggle})
    public void onClickIconMusic() {
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }
        AppRouteHelper.routeTo(getContext(), ChooseMusicActivity.class);
    }

    @OnClick(R.id.btn_cache)
    public void onClickCache() {
        AppRouteHelper.routeTo(getContext(), CacheMusicActivity.class);
    }

    /**
     * Passes the current track as a Serializable extra under "musicItem"; it is null until a track
     * has loaded.
     */
    @OnClick(R.id.btn_comment)
    public void onClickComment() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("musicItem", curMusicItem);
        intent.putExtras(bundle);
        AppRouteHelper.routeTo(getContext(), MusicCommentActivity.class, intent);
    }

    /**
     * The dialog's two values become seconds as hour * 3600 + sec * 60: hour 1 and sec 30 give
     * 5400. A positive total marks the timer as set and restarts the service's timer; cancel
     * clears the countdown to 0 without calling resetTimer.
     */
    @OnClick(R.id.btn_timer)
    public void onClickTimer() {
        HourMinDialog hourMinDialog = new HourMinDialog(getContext());
        hourMinDialog.setBtnClickListener(new HourMinDialog.BtnClickListener() {
            @Override
            public void onConfirmBtnClick(int hour, int sec) {
                int duration = hour * 3600 + sec * 60;
                MusicEvent.setCountDuration(duration);
                if (duration > 0) {
                    MusicEvent.setIsSetTime(true);
                } else {
                    MusicEvent.setIsSetTime(false);
                }
                RestMusicService.resetTimer();
                updateTvTime(duration);
            }

            @Override
            public void onCancelBtnClick() {
                MusicEvent.setCountDuration(0);
                MusicEvent.setIsSetTime(false);
                updateTvTime(0);
            }
        });
        hourMinDialog.show();
    }

    /**
     * Forwards results to PermissionsManager so its pending permission requests receive their
     * grants.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Layout inflated by the base class; it must contain every view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rest_music_new;
    }
}
