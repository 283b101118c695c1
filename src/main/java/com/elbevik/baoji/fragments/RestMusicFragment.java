/*
 * Shows a rest-music screen with a scene picker, a vertical list of music items for the current
 * scene, a download progress ring and a sleep timer, and drives RestMusicService through explicit
 * intents that carry a playStatus operation code. Loading runs loadData for the scenes and then
 * loadMusicData for the chosen scene, preferring the scene and item saved in SessionManager and
 * caching each fetched list on its scene item. A row tap passes login and VIP checks, then either
 * toggles playback or starts a fresh play, downloading the file first when it is not stored
 * locally. Play and timer state are read back from static MusicEvent values whenever a MusicEvent
 * is posted.
 */
package com.elbevik.baoji.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.ChooseMusicActivity;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.adapter.RestRadioListAdapter;
import com.elbevik.baoji.base.ThemeBaseFragment;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.HourMinDialog;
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
import com.elbevik.baoji.helper.StartPageSnapHelper;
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
import com.calviren.elbevik.R;

/**
 * Holds the selected scene and music item between network callbacks, dialogs and download
 * callbacks, so every handler reads and writes the same curSceneItem and curMusicItem fields.
 */
public class RestMusicFragment extends ThemeBaseFragment {
    private static final String TAG = "RestMusicFragment";
    @BindView(com.calviren.elbevik.R.id.ry_main)
    RelativeLayout ryMain;
    @BindView(com.calviren.elbevik.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_circular)
    DonutProgress donutProgress;
    @BindView(com.calviren.elbevik.R.id.ib_main)
    ImageButton ibMain;
    @BindView(com.calviren.elbevik.R.id.tv_time)
    TextView mTime;
    @BindView(com.calviren.elbevik.R.id.fy_progress)
    FrameLayout fyProgress;

    private RecyclerView.LayoutManager layoutManager;
    private UserProfile userProfile;
    RestRadioListAdapter mMusicAdapter;
    private BaoJiVolumeHelper mVolumeHelper;

    /**
     * Backs the adapter directly: setMusicListData clears and refills this same list instance, so
     * the adapter never needs a new list reference.
     */
    private List<ShaoMusicInfo.MusicItem> musicListData;
    /**
     * Null until initView runs; setUserVisibleHint relies on that to skip loading before the view
     * exists.
     */
    private List<ShaoSceneInfo.SceneItem> listData;
    private ShaoSceneInfo.SceneItem curSceneItem;
    private ShaoMusicInfo.MusicItem curMusicItem;

    @BindView(com.calviren.elbevik.R.id.tv_scene)
    TextView tvScene;
    /**
     * Set by downloadFile and cleared on 100 percent progress or failure; row taps and
     * onMusicBtnClick refuse to act while it is true.
     */
    private boolean isDownloading;
    StartPageSnapHelper mSnapHelper;

    private ICustomer mCustomerService;
    private INodeApi mNodeApi;

    /**
     * Reloads scenes when the page becomes visible and the scene list exists but is empty, for
     * example after the first scene request failed or returned no items; a null list means the
     * view is not built yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见&用户数据未初始化成功
        if (isVisibleToUser && listData != null && listData.size() == 0) {
            loadData();
        }
    }

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static RestMusicFragment newInstance() {
        Bundle args = new Bundle();
        RestMusicFragment fragment = new RestMusicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return com.calviren.elbevik.R.layout.fragment_rest_music;
    }

    /**
     * Order matters here: services must exist before loadData, and initListView and initView must
     * build musicListData and listData before any network callback writes into them.
     */
    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);

        if (getContext() != null) {
            StatusBarUtil.setViewPaddingByStatusBar(ryMain, getContext());
        }

        // The isRegistered check keeps a second onCreateView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        initListView();
        initView();
        loadData();
    }

    private void initListView() {
        musicListData = new ArrayList<>();
        musicListData = new ArrayList<>();

        // Attaches the start-aligned snap helper before the adapter so scrolling settles rows at
        // the list start.
        mSnapHelper = new StartPageSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);

        mMusicAdapter = new RestRadioListAdapter(musicListData, getContext());
        //设置布局管理器
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMusicAdapter);
        mMusicAdapter.setOnItemClickListener(new RestRadioListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A tap during a download only shows a notice and leaves the current item
                // untouched.
                if(isDownloading){
                    AppDialogHelper.failed(getContext(), "正在下载音源...");
                    return;
                }
                curMusicItem = musicListData.get(pos);
                // The tapped item is stored before the login check, so it stays selected even when
                // the user is sent to log in.
                if (SessionManager.getInstance().getUser() == null) {
                    goLogoActivity();
                    return;
                }
                if(!checkCanPlanMusic(curMusicItem)){
                    return;
                }

                // Picking a different item than the saved one first sends a stop to the service,
                // then saves scene and item and starts a fresh play; picking the same item, or
                // having none saved, toggles through onMusicBtnClick instead.
                if(SessionManager.getInstance().getLocalMusicItem() != null && !SessionManager.getInstance().getLocalMusicItem().get_id().equals(curMusicItem.get_id())) {
                    Log.d(TAG, "onItemClick: 1");
                    resetMediaStatus();
                    SessionManager.getInstance().setLocalScene(curSceneItem);
                    SessionManager.getInstance().setLocalMusicItem(curMusicItem);
                    startPlayMusic();
                } else {
                    Log.d(TAG, "onItemClick: 2");
                    SessionManager.getInstance().setLocalScene(curSceneItem);
                    SessionManager.getInstance().setLocalMusicItem(curMusicItem);
                    onMusicBtnClick();
                }
            }
        });

        // Icon taps read the item at the tapped position; every action type currently falls
        // through without effect.
        mMusicAdapter.setOnIconClickListener(new RestRadioListAdapter.IconClickListener() {
            @Override
            public void onIconCLick(int pos, AppConstant.CellActionType type) {
                ShaoMusicInfo.MusicItem musicItem = musicListData.get(pos);
                switch (type) {
                    case ACTION_FOLLOW:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Tints the progress ring with the current theme colors and resets listData to an empty list;
     * because onThemeChange calls this too, a theme change empties the scene list until
     * setUserVisibleHint triggers another load.
     */
    private void initView() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(SessionManager.getInstance().getThemeBarColor());
        float density = WindowHelper.getWinDensity(getContext());
        // Corner radius is three density-independent pixels, e.g. 9 px at density 3.0.
        gradientDrawable.setCornerRadius(density * 3);
        donutProgress.setFinishedStrokeColor(SessionManager.getInstance().getThemeBarColor());
        donutProgress.setTextColor(SessionManager.getInstance().getThemeColor());

        listData = new ArrayList<>();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangeEvent event) {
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

    /**
     * Unregisters from EventBus before the superclass teardown so no event reaches a destroyed
     * fragment, and releases the volume helper if one was created.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(mVolumeHelper != null){
            mVolumeHelper.unregister();
            mVolumeHelper = null;
        }

        super.onDestroy();
    }

    /**
     * Both states just redraw the whole list; the adapter is expected to read the playing state
     * itself when binding rows.
     */
    public void updateBtnState(boolean isPlay) {
        if (isPlay) {
            mMusicAdapter.notifyDataSetChanged();
        } else {
            mMusicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param max      总时间
     * @param progress 播放时间
     */
    private void updateCircleProgress(final int max, final int progress) {
        donutProgress.setMax(max);
        if (progress <= max) {
            donutProgress.setProgress(progress);
        } else {
            donutProgress.setProgress(max);
        }
    }
    /**
     * Reads the static MusicEvent playing flag and remaining timer seconds rather than fields of
     * the event object, then refreshes rows and the timer label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicEvent(MusicEvent event) {
        updateBtnState(MusicEvent.isIsPlaying());
        updateTvTime(MusicEvent.getCountDuration());
    }

    /**
     * Hides the timer label when no countdown is left; any positive seconds count is formatted and
     * shown.
     */
    private void updateTvTime(int countDuration) {
        mTime.setText(StringHelper.formatTimer(countDuration));
        mTime.setVisibility(countDuration > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the profile on each check so a VIP purchase made elsewhere counts at once. With 0
     * remaining days an item of auth 1 is refused; with fewer than 99999 days any item of auth 2
     * or more is refused. Example: 30 days and auth 1 passes, 30 days and auth 2 is refused.
     */
    private boolean checkCanPlanMusic(ShaoMusicInfo.MusicItem musicItem) {
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        // 普通用户
        if (userProfile.getVipRemaindays() == 0 && musicItem.getAuth() == 1) {
            showTipsDialog("该音乐为VIP专属");
            return  false;
        }
        // VIP用户
        if (userProfile.getVipRemaindays() < 99999 && musicItem.getAuth() >= 2) {
            showTipsDialog("该音乐为永久VIP专属");
            return false;
        }
        return true;
    }

    /**
     * The confirm button routes to VipCenterActivity; the cancel button just closes the dialog.
     */
    private void showTipsDialog(String meg) {
        ComfirmDialog comfirmDialog = new ComfirmDialog(getContext(), "温馨提示", meg, "去开通", "知道了");
        comfirmDialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
            }

            @Override
            public void cancel(Dialog dialog) {

            }
        });
        comfirmDialog.show();
    }

    /**
     * Toggles playback from the static MusicEvent state: playing sends a pause, paused sends a
     * resume, any other state goes through startPlayMusic for a fresh play.
     */
    private void onMusicBtnClick(){
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (userProfile == null) {
            goLogoActivity();
            return;
        }

        // This blocks every play and pause request while a download runs. The flag is cleared
        // when progress reaches 100 or the download fails.
        if(isDownloading){
            AppDialogHelper.failed(getContext(), "正在下载音源...");
            return;
        }

        Intent intent = new Intent();
        intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        //传值
        Bundle bundle = new Bundle();
        if(MusicEvent.getState() == RestMusicService.STATUS_PLAYING){
            bundle.putInt("playStatus", RestMusicService.OPERATE_PAUSE);
            intent.putExtras(bundle);
            startPlayMusicService(intent);
        }else if(MusicEvent.getState() == RestMusicService.STATUS_PAUSED){
            bundle.putInt("playStatus", RestMusicService.OPERATE_RESUME);
            intent.putExtras(bundle);
            startPlayMusicService(intent);
        }else{
            startPlayMusic();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears and refills the shared backing list, then redraws all rows.
     */
    private void setMusicListData(List<ShaoMusicInfo.MusicItem> itemList) {
        musicListData.clear();
        musicListData.addAll(itemList);
        mMusicAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the scene icon and name on the header; it returns early when no music item is chosen
     * yet, but otherwise assumes curSceneItem is set.
     */
    private void updateMusicUI() {
        if (curMusicItem == null) return;
        ImageViewHelper.display(ibMain, curSceneItem.getIcon_url());
        // The button background must already be a GradientDrawable from the layout, because it is
        // cast and recolored in place with the theme color.
        GradientDrawable background = (GradientDrawable) ibMain.getBackground();

        background.setColor(SessionManager.getInstance().getThemeColor());
        ibMain.setBackground(background);
        tvScene.setText(curSceneItem.getName());
    }

    /**
     * 加载数据
     */
    private void loadData() {

        ObservableExtension.create(mNodeApi.getSceneList())
                .subscribe(new ApiObserver<ShaoSceneInfo>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(ShaoSceneInfo data) {
                        List<ShaoSceneInfo.SceneItem> itemList = data.getItemList();
                        if (itemList.size() == 0) return;

                        listData.clear();
                        // A scene saved in SessionManager wins over the first scene in the
                        // response, so reopening the screen keeps the last scene the user played.
                        if(SessionManager.getInstance().getLocalScene() != null) {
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
     * Fetches music for the given scene, selects the saved music item or else the first one,
     * caches the list on curSceneItem and refreshes header and list.
     */
    private void loadMusicData(final String scene_id) {
        Log.d(TAG, "loadMusicData() called with: scene_id = [" + scene_id + "]");
        ObservableExtension.create(mNodeApi.getMusicList(scene_id))
                .subscribe(new ApiObserver<ShaoMusicInfo>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(ShaoMusicInfo data) {
                        List<ShaoMusicInfo.MusicItem> itemList = data.getItemList();
                        if (itemList.size() == 0) return;

                        if(SessionManager.getInstance().getLocalMusicItem() != null) {
                            curMusicItem = SessionManager.getInstance().getLocalMusicItem();
                        } else {
                            curMusicItem = itemList.get(0);
                        }

                        // Caching the list on the scene lets loadMusicList show it later without
                        // another request.
                        initMusicData(curSceneItem, itemList);
                        updateMusicUI();
                        setMusicListData(itemList);
                    }
                });
    }

    /**
     * Shows a scene's music when a scene is picked from the dialog, using the cached list when
     * present and fetching and caching it otherwise; it leaves curMusicItem unchanged.
     */
    private void loadMusicList(final ShaoSceneInfo.SceneItem item) {
        if (item.getMusicList() != null) {
            setMusicListData(item.getMusicList());
            return;
        }

        ObservableExtension.create(mNodeApi.getMusicList(item.get_id()))
                .subscribe(new ApiObserver<ShaoMusicInfo>() {
                    @Override
                    protected void onError(String msg) {
                        AppDialogHelper.failed(getContext(), msg);
                    }

                    @Override
                    protected void accept(ShaoMusicInfo data) {
                        List<ShaoMusicInfo.MusicItem> itemList = data.getItemList();
                        if (itemList.size() == 0) return;

                        initMusicData(item, itemList);
                        setMusicListData(itemList);
                    }
                });
    }

    /**
     * Attaches the music list to the given scene and writes that scene into every listData slot
     * whose id matches; when no id matches, the list is attached but listData stays as it was.
     */
    private void initMusicData(ShaoSceneInfo.SceneItem item, List<ShaoMusicInfo.MusicItem> musicList) {
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).get_id().equals(item.get_id())) {
                item.setMusicList(musicList);
                listData.set(i, item);
            }
        }
    }

    /**
     * Refuses to start while the burn-in playback flag from BaojiEvent is set, so the two kinds of
     * playback never run together.
     */
    private void startPlayMusic() {
        if(getIsBaoji()){
            AppDialogHelper.failed(getContext(), "请先停止煲机");
        } else {
            playMusicMedia();;
        }
    }

    /**
     * Downloads the current item's file to the same path playMusicMedia checks, so after
     * completion the existence check passes.
     */
    private void downloadFile(){
        String url = curMusicItem.getMusic_url();
        String filePath = FileStorageHelper.getRestMusicLocation(getContext(), curMusicItem.getMusic_name());
        isDownloading = true;
        FileStorageHelper.Download(url, filePath, new FileStorageHelper.DownloadCallback() {
            @Override
            public void onProgressChanged(final long fileLength, final long processLength) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Converts bytes to whole percent, e.g. 512 of 2048 bytes gives 25;
                            // integer division means 100 appears only when every byte has arrived.
                            int progress = (int) (processLength * 100 / fileLength);
                            fyProgress.setVisibility(View.VISIBLE);
                            updateCircleProgress(100, progress);

                            // On completion it sends a stop to the service and re-enters
                            // onMusicBtnClick, which picks pause, resume or a fresh play from
                            // MusicEvent's state.
                            if(progress == 100){
                                isDownloading = false;
                                fyProgress.setVisibility(View.GONE);
                                resetMediaStatus();
                                onMusicBtnClick();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(final String errorMsg) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // A failed download frees the list, so another song can be picked.
                            isDownloading = false;
                            fyProgress.setVisibility(View.GONE);
                            AppDialogHelper.failed(getContext(), errorMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Plays the current item from local storage; the two validation messages thrown below are
     * matched in the catch block to decide between downloading and showing the error.
     */
    private void playMusicMedia() {
        try {
            // Without a chosen scene nothing is played and no message is shown.
            if (curSceneItem == null) return;

            String musicFileName = curMusicItem.getMusic_name();
            if(musicFileName.isEmpty()) throw new Exception("音频文件名为空");

            String filePath = FileStorageHelper.getRestMusicLocation(getContext(), musicFileName);

            if(! FileStorageHelper.isFileExisted(filePath)) throw new Exception("音频文件不存在");

            Intent intent = new Intent();
            intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
            intent.setPackage("com.calviren.elbevik");
            //传值
            Bundle bundle = new Bundle();
            // The service receives the play operation plus the local file path and the music name
            // in one Bundle.
            bundle.putInt("playStatus", RestMusicService.OPERATE_PLAY);
            bundle.putString("filePath", filePath);
            bundle.putString("musicName", curMusicItem.getMusic_name());
            intent.putExtras(bundle);
            startPlayMusicService(intent);
        }catch (Exception e){
            // missing local file: download it first
            if(e.getMessage().equals("音频文件名为空") || e.getMessage().equals("音频文件不存在")){
                downloadFile();
            } else {
                AppDialogHelper.failed(getContext(), e.getMessage());
            }
        }
    }

    /**
     * From Android O onward the service is started as a foreground service, as the platform
     * requires for work started while the app may be in the background; with no attached activity
     * the intent is dropped.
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
     * Sends the stop operation; callers use it before switching to another item or after a
     * download so the service does not keep the old file.
     */
    private void resetMediaStatus(){
        Intent intent = new Intent();
        //传值
        Bundle bundle = new Bundle();
        intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        bundle.putInt("playStatus", RestMusicService.OPERATE_STOP);
        intent.putExtras(bundle);
        startPlayMusicService(intent);
    }

    /**
     * Sends the pause operation to the same service through the same intent shape as the other
     * commands.
     */
    private void pauseBaoji(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        bundle.putInt("playStatus", RestMusicService.OPERATE_PAUSE);
        intent.putExtras(bundle);
        startPlayMusicService(intent);
    }

    /**
     * Reads the static playing flag kept in BaojiEvent.
     */
    public boolean getIsBaoji(){
        return BaojiEvent.isIsPlaying();
    }

    /**
     * Asks the application object whether music is playing; it answers false when the fragment has
     * no activity.
     */
    private boolean getIsPlayMusic() {
        MainActivity mActivity = (MainActivity) getActivity();
        if (mActivity != null) {
            MainApplication mainApplication = (MainApplication) mActivity.getApplication();
            return mainApplication.isPlayMusic();
        }
        return false;
    }


    @Subscribe
    public void onPlayMusic(MusicPlayStatusChangedEvent event) {
        event.getIsPlaying();
    }

    /**
     * Forwards permission results to PermissionsManager so its pending permission requests receive
     * their grant outcome.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        PermissionsManager.getInstance()
                .notifyPermissionsChange(permissions, grantResults);

    }

    @Override
    protected void initThemeUI() {
    }

    /**
     * Tapping the header icon requires a logged-in user and then opens the music chooser screen.
     */
    @OnClick(com.calviren.elbevik.R.id.ib_main)
    public void onClickIconMusic() {
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }

        AppRouteHelper.routeTo(getContext(), ChooseMusicActivity.class);
    }

    /**
     * Does nothing until scenes have loaded; the dialog lists listData with the current scene
     * marked.
     */
    @OnClick(com.calviren.elbevik.R.id.tv_scene)
    public void onClickScene() {
        if (curSceneItem == null) {
            return;
        }

        SceneDialog sceneDialog = new SceneDialog(getContext(), listData, curSceneItem);

        sceneDialog.setBtnClickListener(new SceneDialog.BtnClickListener() {
            @Override
            public void onItemClick(ShaoSceneInfo.SceneItem itemInfo, int pos) {
                // Takes the scene from listData by position, so a scene whose music was cached
                // earlier keeps its cached list.
                curSceneItem = listData.get(pos);
                updateMusicUI();
                loadMusicList(curSceneItem);
            }
        });

        sceneDialog.show();
    }

    @OnClick(com.calviren.elbevik.R.id.idSetTimer)
    public void onClickTimer() {
        HourMinDialog timerDialog = new HourMinDialog(getContext());

        timerDialog.setBtnClickListener(new HourMinDialog.BtnClickListener() {
            @Override
            public void onConfirmBtnClick(int houseCount, int minCount) {
                // Converts the chosen duration to seconds, e.g. 1 hour and 30 minutes gives 3600 +
                // 1800 = 5400.
                int totalTime = houseCount * 60 * 60 + minCount * 60;
                MusicEvent.setCountDuration(totalTime);

                if(totalTime > 0) {
                    MusicEvent.setIsSetTime(true);
                } else {
                    MusicEvent.setIsSetTime(false);
                }

                // The new duration is stored in MusicEvent before the service timer is reset, so
                // the reset picks up the new value.
                RestMusicService.resetTimer();
                updateTvTime(totalTime);
            }

            @Override
            public void onCancelBtnClick() {
                // Cancelling clears any countdown and hides the timer label.
                MusicEvent.setCountDuration(0);
                MusicEvent.setIsSetTime(false);
                updateTvTime(0);
            }
        });

        timerDialog.show();
    }
}
