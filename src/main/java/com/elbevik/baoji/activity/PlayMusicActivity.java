/*
 * Runs the music player screen on top of a media service. The BaseMediaActivity callbacks hand
 * over the controller, the playback state and the song metadata. Those drive the play button, the
 * seek bar, the title labels and two pager pages: a detail page and a queue page. The transport
 * buttons act through mMediaController, so they do nothing until the service connects. Web calls
 * made through ObservableExtension and ApiObserver check favourites and 24-bit album purchases,
 * fetch share keys and report downloads, and each result updates the detail page or opens a
 * dialog. EventBus is registered only between onStart and onStop, and its play-status events start
 * or stop the cover animation.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.calviren.elbevik.R;
import com.calviren.media.service.MediaService;
import com.calviren.media.setting.SettingConfig;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.BaojiComfirmDialog;
import com.elbevik.baoji.event.MusicPlayStatusChangedEvent;
import com.elbevik.baoji.fragments.PlayMusicDetailFragment;
import com.elbevik.baoji.fragments.PlayMusicQueueFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.hifimusic.HifiMusicModel;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.baoji.service.DownLoadService;
import com.elbevik.baoji.widget.MediaSeekBar;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.FaveriteMusicCheckResult;
import com.elbevik.webapi.model.FavoriteMusicInfo;
import com.elbevik.webapi.model.HifiAlreadyBuyResultInfo;
import com.elbevik.webapi.model.HifiMusicSong;
import com.elbevik.webapi.model.MusicShareInfo;
import com.elbevik.webapi.model.base.ResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayMusicActivity extends BaseMediaActivity {

    private static final String TAG = "PlayMusicActivity";

    @BindView(R.id.tv_song)
    TextView tv_song;

    @BindView(R.id.tv_artist)
    TextView tv_artist;

    @BindView(R.id.viewPagerMain)
    ViewPager mViewPagerMain;

    @BindView(R.id.btn_play)
    ImageButton mButtonPlay;

    @BindView(R.id.progress_loading)
    ProgressBar mProcessBarLoading;

    @BindView(R.id.tv_current_duration)
    TextView mTvCurrentDuration;

    @BindView(R.id.tv_total_duration)
    TextView mTvTotalDuration;

    @BindView(R.id.btn_option_music)
    ImageButton btn_option_music;

    /**
     * Found by hand in onCreate instead of being bound, so unbinding leaves this field set. Its
     * progress and max come from playback positions in milliseconds.
     */
    private MediaSeekBar mSeekBarAudio;

    /**
     * Page order for the pager: index 0 is the detail page and 1 is the queue page.
     * setCurrentFragment indexes into this order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private PlayMusicDetailFragment playMusicDetailFragment;

    private PlayMusicQueueFragment playMusicQueueFragment;

    private ICustomer mCustomerService;

    private IHifiMusic hifiMusicService;

    /**
     * Null until onMediaServiceConnected supplies a controller. The click handlers check it before
     * sending any transport command.
     */
    private MediaControllerCompat mMediaController;

    /**
     * Last metadata the service reported. Artist lookup, share, download and favourite all read
     * the current song from it and return early while it is null.
     */
    private MediaMetadataCompat mMetadata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_music);

        // The services are created before initData, because initData passes mCustomerService to
        // updateUserProfile.
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        hifiMusicService = WebapiProvider.getService(IHifiMusic.class);

        mSeekBarAudio = (MediaSeekBar) findViewById(R.id.sb_progress);

        mSeekBarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar p0, int seconds, boolean p2) {
                if (mTvCurrentDuration != null) {
                    mTvCurrentDuration.setText(DateUtils.formatElapsedTime(seconds / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar p0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar p0) {

            }
        });

        initData();

        initFragments();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to the permissions library, which then calls onGranted or onDenied on
        // the action given in onDownloadMusic.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Keeps direct references to both pages so the media callbacks and web replies can update them
     * without looking them up.
     */
    private void initFragments() {

        playMusicDetailFragment = PlayMusicDetailFragment.newInstance();

        playMusicQueueFragment = PlayMusicQueueFragment.newInstance();

        fragments.add(playMusicDetailFragment);

        fragments.add(playMusicQueueFragment);

        FragmentPagerAdapter fragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        mViewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        mViewPagerMain.setAdapter(fragmentAdapter);

        mViewPagerMain.setCurrentItem(0);
    }

    private void initData() {
        // Turns the media library's GPRS-play setting on every time this screen is created.
        SettingConfig.setGPRSPlayAllowed(this, true);
        // Refreshes the cached profile that the play, download and format checks read through
        // getUserProfile.
        AppConfigSettings.getInstance().updateUserProfile(mCustomerService);
    }

    /**
     * Index 0 shows the song detail and 1 shows the queue, following the order set in
     * initFragments.
     */
    public void setCurrentFragment(int index) {
        mViewPagerMain.setCurrentItem(index);
    }

    @OnClick(R.id.btn_my_music)
    public void goMyMusicActivity() {

        Intent intent = new Intent(getContext(), MyMusicActivity.class);

        startActivity(intent);
    }

    /**
     * JSON array text used once in onMediaServiceConnected. It is null when the extra is absent.
     */
    private String getMusicList() {
        return getIntent().getStringExtra("music_list");
    }

    /**
     * Falls back to 0, the first queue item, when the extra is absent.
     */
    private int getPlayIndex() {
        return getIntent().getIntExtra("play_index", 0);
    }

    @OnClick(R.id.btn_nav_back)
    public void onBackSpaceClick() {
        finish();
    }

    @OnClick(R.id.btn_next_music)
    public void onPlayNextViewClick() {
        if (mMediaController != null) {
            mMediaController.getTransportControls().skipToNext();
        }
    }

    @OnClick(R.id.btn_play)
    public void onPlayViewClick() {

        // Without a profile, the click shows a login prompt and opens LoginActivity instead of
        // starting playback.
        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();

        if (userProfile == null) {
            AppDialogHelper.failed(getContext(), "请先登录！");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        if (mMediaController == null) {
            return;
        }
        // The button is selected while playing (switchPlayState).
        if (mButtonPlay.isSelected()) {
            mMediaController.getTransportControls().pause();
        } else {
            mMediaController.getTransportControls().play();
        }
    }

    @OnClick(R.id.btn_prev_music)
    public void onPlayPreViewClick() {
        if (mMediaController != null) {
            mMediaController.getTransportControls().skipToPrevious();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ready to register");
        // While stopped the activity is unregistered. A sticky event posted in that time is still
        // delivered when it registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With sticky set, the last sticky event is delivered as soon as onStart registers, so the
     * cover animation matches the current play state when the screen returns.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMusicPlayStatusChangedEvent(MusicPlayStatusChangedEvent event) {
        Log.i(TAG, "onMusicPlayStatusChangedEvent: " + event.getIsPlaying());
        playMusicDetailFragment.shouldAnimateCover(event.getIsPlaying());
    }

    @Override
    protected void onMediaPlaybackStateChanged(PlaybackStateCompat state) {
        super.onMediaPlaybackStateChanged(state);
        if (state == null)
            return;

        // The play button is updated before the seek bar check, so it follows the state even
        // without a seek bar.
        switchPlayState(state.getState());

        if (mSeekBarAudio == null) {
            return;
        }
        // The total length comes from the service's "currentDuration" extra and is 0 when the key
        // is missing. The position comes from the state itself.
        Bundle extras = state.getExtras();
        long currentDuration = extras.getLong("currentDuration", 0);
        // An int holds positions in milliseconds up to about 24.8 days.
        int currentPosition = (int) state.getPosition();
        updateSeekBar(currentDuration, currentPosition);
    }

    /**
     * Shows the song the service plays, then checks whether it is a favourite and, for a 24-bit
     * song, whether its album was bought.
     */
    @Override
    protected void onMediaMetadataChanged(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // The service tells a song twice, before and once its length is known; it is checked once.
        boolean sameSong = mMetadata != null && TextUtils.equals(mediaId, mMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        // mMetadata is replaced before the same-song return, so later reads see the newest values,
        // such as a duration that was unknown at first.
        mMetadata = metadata;
        tv_song.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        tv_artist.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        // The duration is in milliseconds. A song whose length is not yet known reports 0 and
        // shows 00:00.
        mTvTotalDuration.setText(DateUtils.formatElapsedTime(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000));
        playMusicDetailFragment.setAlbumCover(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI));
        // The queue page reloads on every call, including the repeated call for the same song.
        playMusicQueueFragment.loadMusicQueueData();

        if (sameSong) {
            return;
        }
        loadCheckFaveriteMusic(mediaId);
        // Only a genre equal to the exact string "24bit" triggers the purchase check.
        if ("24bit".equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE))) {
            checkAlreadyBuy(mediaId);
        }
    }

    /**
     * Runs once the media service is connected. The "music_list" extra is parsed as a JSON array
     * of FavoriteMusicInfo. A missing or empty string skips parsing, and so does an empty array.
     * Gson throws on malformed JSON. The songs go to the media service, which plays the one at
     * "play_index". Without a list, "play_index" alone plays that song of the queue the service
     * already has. The extras are handed over once, not again on each reconnect.
     */
    @Override
    protected void onMediaServiceConnected(@Nullable MediaControllerCompat controller) {
        // The controller is stored before the null check, so a null controller also replaces the
        // previous one and the transport buttons stop working.
        mMediaController = controller;
        String currentListJson = getMusicList();

        if (controller == null) {
            return;
        }
        if (currentListJson != null && !currentListJson.isEmpty()) {
            Gson gson = new Gson();
            FavoriteMusicInfo[] favoriteMusicInfos = gson.fromJson(currentListJson, FavoriteMusicInfo[].class);
            if (favoriteMusicInfos != null && favoriteMusicInfos.length > 0) {
                List<HifiMusicModel> hifiMusicModels = new ArrayList<>();
                for (FavoriteMusicInfo info : favoriteMusicInfos) {
                    HifiMusicModel hifiMusicModel = new HifiMusicModel();
                    hifiMusicModel.loadData(info);
                    hifiMusicModels.add(hifiMusicModel);
                }

                // The queue is set on the service before skipToQueueItem, so the index counts into
                // the new list. For example, 5 songs with play_index 2 start the third song.
                MediaService.setQueue(hifiMusicModels);
                controller.getTransportControls().skipToQueueItem(getPlayIndex());
                playMusicQueueFragment.loadMusicQueueData();
            }
        } else if (getIntent().hasExtra("play_index")) {
            controller.getTransportControls().skipToQueueItem(getPlayIndex());
        }
        getIntent().removeExtra("music_list");
        getIntent().removeExtra("play_index");

        // Reached only with a non-null controller, which loadMusicRepeatModel uses without
        // checking.
        loadMusicRepeatModel();
    }

    /**
     * Both values are milliseconds. A duration of 245000 sets max to 245000 and shows 04:05,
     * replacing the total text set from the metadata.
     */
    private void updateSeekBar(long duration, int position) {
        mSeekBarAudio.setProgress(position);
        mSeekBarAudio.setMax((int) duration);
        mTvTotalDuration.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    /**
     * The song's detail names its artist.
     */
    public void routeToArtist() {
        if (mMetadata == null) {
            return;
        }
        // Fetches the song detail by the current media id. Its artist id is passed on as the
        // "artist_id" extra.
        ObservableExtension.create(hifiMusicService.getSongDetail(mMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)))
                .subscribe(new ApiObserver<HifiMusicSong>() {
                    @Override
                    protected void accept(HifiMusicSong song) {
                        Intent intent = new Intent();
                        intent.putExtra("artist_id", song.getArtistId());
                        AppRouteHelper.routeTo(getContext(), HifiArtistDetailActivity.class, intent);
                    }

                    @Override
                    protected void onError(String message) {
                        // A failed lookup shows the API's message in a failure dialog and does not
                        // navigate.
                        AppDialogHelper.failed(getContext(), message);
                    }
                });
    }

    public void onShareMusicClick() {
        if (mMetadata == null) {
            return;
        }
        final String mediaId = mMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // The media id fills two separate parameters of getMusicShareInfo, with "music" as the
        // last argument.
        ObservableExtension.create(hifiMusicService.getMusicShareInfo(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), mediaId, mediaId, "music"))
                .subscribe(new ApiObserver<MusicShareInfo>() {
                    @Override
                    protected void accept(MusicShareInfo info) {
                        // The share card uses title, artist and cover from mMetadata as it stands
                        // when the reply arrives. The link is a fixed page address with the
                        // returned key added.
                        MobShareInfo shareInfo = new MobShareInfo();
                        shareInfo.setTitle(mMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
                        shareInfo.setText(mMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
                        shareInfo.setImage_dir(mMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI));
                        shareInfo.setUrl("https://www.musicsite.example/h5/music?key=" + info.getKey());
                        ShareHelper.showSharePopUp(getContext(), mViewPagerMain, shareInfo);
                    }
                });
    }

    /**
     * Stored as the song id with the url's file ending, the name LocalMusicFragment reads back.
     */
    private void downloadMusic() {
        if (mMetadata == null) {
            return;
        }
        // The stored file name is the media id plus everything from the last dot of the URL. For
        // example, id 123 with a URL ending in a.flac gives 123.flac.
        String url = mMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
        DownLoadService.startDownload(getContext(), mMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE), url,
                mMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) + url.substring(url.lastIndexOf('.')));
        // The count is reported as soon as the download starts, not when it finishes.
        updateDownloadCount();
    }

    /**
     * Goes through three checks in order, login, remaining download count and storage permission,
     * before downloadMusic runs.
     */
    public void onDownloadMusic() {
        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();

        if (userProfile == null) {
            AppDialogHelper.failed(getContext(), "请先登录！");
            AppRouteHelper.routeTo(getContext(), LoginActivity.class);
            return;
        }

        // Exactly zero remaining downloads opens the purchase dialog. Any other value goes on to
        // the permission request.
        if (userProfile.getLeftDownloadCount() == 0) {
            routeToBuyDownloadCount();
            return;
        }

        // The library asks only if the permission is missing. If it is already granted, onGranted
        // runs without a prompt.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                downloadMusic();
            }

            @Override
            public void onDenied(String permission) {
                AppDialogHelper.failed(getContext(), "需要获取存储权限后才能下载");
            }
        });
    }

    /**
     * Reports the download to the server. On success it reloads the profile, so the next
     * onDownloadMusic check reads fresh counts.
     */
    private void updateDownloadCount() {

        final ObservableExtension.ResultObservable<ResponseBase> result = ObservableExtension.create(mCustomerService.updateDownloadCount(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId()));

        result.subscribe(new ApiObserver<ResponseBase>() {
            @Override
            protected void onError(String message) {
                super.onError(message);
            }

            @Override
            protected void accept(ResponseBase base) {

                AppConfigSettings.getInstance().updateUserProfile(mCustomerService);
            }
        });
    }

    /**
     * true picks mp3, false 16 bit, which needs HiFi VIP.
     */
    public void onChangeMusicFormatClick(final boolean dismiss) {
        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
        // Choosing mp3 is never blocked. Choosing 16 bit is blocked when there is no profile or
        // the VIP days left are exactly 0.
        if (!dismiss && (userProfile == null || userProfile.getHifiVipRemaindays() == 0)) {
            routeToHifiVip();
            return;
        }
        AppConstant.MusicFormat format = dismiss ? AppConstant.MusicFormat.Mp3 : AppConstant.MusicFormat.Bit16;
        // The choice is saved in the session first, then shown on the detail page.
        SessionManager.getInstance().setCurrentMusicType(format);
        playMusicDetailFragment.setShowMp3Format(format);
    }


    /**
     * Maps the service state onto the loading spinner and the play button. A selected button means
     * playing, which onPlayViewClick reads to choose between pause and play. Fast forward, rewind
     * and skip states leave both views unchanged.
     */
    private void switchPlayState(int state) {
        switch (state) {
            case PlaybackState.STATE_FAST_FORWARDING:
                break;
            // Buffering hides the button behind the spinner, so no play or pause click is possible
            // until another state brings it back.
            case PlaybackState.STATE_BUFFERING:
                mProcessBarLoading.setVisibility(View.VISIBLE);
                mButtonPlay.setVisibility(View.GONE);
                break;
            case PlaybackState.STATE_REWINDING:
                break;
            case PlaybackState.STATE_PLAYING:
                mProcessBarLoading.setVisibility(View.GONE);
                mButtonPlay.setVisibility(View.VISIBLE);
                mButtonPlay.setSelected(true);
                break;
            case PlaybackState.STATE_SKIPPING_TO_NEXT:
            case PlaybackState.STATE_SKIPPING_TO_PREVIOUS:
            case PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM:
                break;
            case PlaybackState.STATE_PAUSED:
            case PlaybackState.STATE_STOPPED:
                mProcessBarLoading.setVisibility(View.GONE);
                mButtonPlay.setVisibility(View.VISIBLE);
                mButtonPlay.setSelected(false);
                break;
            // Connecting, error and none look the same as paused: the button is visible and not
            // selected.
            case PlaybackState.STATE_CONNECTING:
            case PlaybackState.STATE_ERROR:
            case PlaybackState.STATE_NONE:

                mProcessBarLoading.setVisibility(View.GONE);
                mButtonPlay.setVisibility(View.VISIBLE);
                mButtonPlay.setSelected(false);
                break;

        }
    }

    /**
     * Does nothing without a session user. Otherwise it sets the detail page's favourite mark from
     * the server reply, and clears it if the request fails.
     */
    private void loadCheckFaveriteMusic(String media_id) {

        UserInfoBase userProfile = SessionManager.getInstance().getUser();

        if (userProfile == null)
            return;

        final ObservableExtension.ResultObservable<FaveriteMusicCheckResult> result = ObservableExtension.create(mCustomerService.checkFaveriteMusic(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getSessionId(), media_id));

        result.subscribe(new ApiObserver<FaveriteMusicCheckResult>() {
            @Override
            protected void accept(FaveriteMusicCheckResult info) {
                // Only an iscollected value of 1 counts as favourite. Any other value clears the
                // mark.
                if (info.getIscollected() == 1) {
                    playMusicDetailFragment.setFaverite(true);
                } else {
                    playMusicDetailFragment.setFaverite(false);
                }
            }

            @Override
            protected void onError(String message) {
                Log.w(TAG, "checkFaveriteMusic: " + message);
                playMusicDetailFragment.setFaverite(false);
            }
        });

    }

    /**
     * Does nothing without a session user. If the server says the album was bought, the session
     * format becomes 24 bit. If not, a dialog tells the user the album must be bought first.
     */
    private void checkAlreadyBuy(final String media_id) {

        UserInfoBase userProfile = SessionManager.getInstance().getUser();

        if (userProfile == null)
            return;

        final ObservableExtension.ResultObservable<HifiAlreadyBuyResultInfo> result = ObservableExtension.create(hifiMusicService.checkalreadybuy(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), SessionManager.getInstance().getHifi_music_api_key(), media_id, 5));

        result.subscribe(new ApiObserver<HifiAlreadyBuyResultInfo>() {
            @Override
            protected void onError(String message) {
                // Any error shows a fixed server-error message, not the API message.
                AppDialogHelper.failed(getContext(), "服务器出错，请稍后再试");
            }

            @Override
            protected void accept(HifiAlreadyBuyResultInfo hifiMusicHomeInfo) {
                if (hifiMusicHomeInfo.isResult()) {

                    SessionManager.getInstance().setCurrentMusicType(AppConstant.MusicFormat.Bit24);

                    playMusicDetailFragment.setShowMp3Format(AppConstant.MusicFormat.Bit24);

                    if (media_id != null) {
                        // Selecting the button marks it as playing, so the next click on it sends
                        // pause.
                        mButtonPlay.setSelected(true);
                    }
                } else {
                    AppDialogHelper.failed(getContext(), "应唱片公司要求，24bit音乐需要先购买专辑后才能播放");
                }
            }
        });
    }

    /**
     * The single-loop icon shows only for REPEAT_MODE_ONE. Any other mode, including none, shows
     * the list icon.
     */
    private void loadMusicRepeatModel() {
        btn_option_music.setImageResource(mMediaController.getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ONE
                ? R.drawable.ic_one_loop_play : R.drawable.ic_list_play);
    }

    /**
     * faverited is the current mark. True removes the song and false adds it, and on success the
     * detail page shows the opposite mark.
     */
    public void onFaveriteMusicClick(final boolean faverited) {
        if (mMetadata == null) {
            return;
        }
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }
        String customerId = SessionManager.getInstance().getUserId();
        String sessionId = SessionManager.getInstance().getSessionId();
        String mediaId = mMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        // When adding, a 24-bit genre is sent as "1" and any other genre as "0", followed by a
        // fixed "1".
        ObservableExtension.create(faverited ? mCustomerService.removeFaveriteMusic(customerId, sessionId, mediaId)
                : mCustomerService.addFaveriteMusic(customerId, sessionId, mediaId, mMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE),
                mMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST), mMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI),
                "24bit".equals(mMetadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE)) ? "1" : "0", "1"))
                .subscribe(new ApiObserver<ResponseBase>() {
                    @Override
                    protected void onError(String message) {
                        // On failure the favourite mark stays as it was.
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ResponseBase response) {
                        playMusicDetailFragment.setFaverite(!faverited);
                    }
                });
    }

    /**
     * The confirm button opens the web route "#/customer/sign" and then starts VipCenterActivity
     * on tab 3. Cancel only dismisses.
     */
    private void routeToBuyDownloadCount() {

        BaojiComfirmDialog baojiConfirmDialog = new BaojiComfirmDialog(getContext(), "歌曲剩余可缓存数量为零", "请去购买缓存数量", "前往购买", "免费拿下");
        baojiConfirmDialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                AppRouteHelper.routeToWeb(getContext(), "#/customer/sign", "签到");
                Intent intent = new Intent();
                intent.putExtra("tab_index", 3);
                AppRouteHelper.routeTo(getContext(), VipCenterActivity.class, intent);
            }

            @Override
            public void cancel(Dialog dialog) {

            }

        });
        baojiConfirmDialog.show();
    }

    /**
     * Switches between repeating the list and repeating one song.
     */
    @OnClick(R.id.btn_option_music)
    public void onChangeRepeatModel() {
        if (mMediaController == null) {
            return;
        }
        // REPEAT_MODE_ONE switches to ALL. Any other mode, such as NONE, switches to ONE.
        int mode = mMediaController.getRepeatMode() == PlaybackStateCompat.REPEAT_MODE_ONE
                ? PlaybackStateCompat.REPEAT_MODE_ALL : PlaybackStateCompat.REPEAT_MODE_ONE;
        mMediaController.getTransportControls().setRepeatMode(mode);
        // The icon follows the requested mode right away instead of waiting for the controller. It
        // uses the same mapping as loadMusicRepeatModel.
        btn_option_music.setImageResource(mode == PlaybackStateCompat.REPEAT_MODE_ONE ? R.drawable.ic_one_loop_play : R.drawable.ic_list_play);
    }

    /**
     * The confirm button opens VipCenterActivity on tab 2. Cancel opens a mini program store page
     * through ShareHelper.
     */
    private void routeToHifiVip() {

        BaojiComfirmDialog baojiConfirmDialog = new BaojiComfirmDialog(getContext(), "无权限播放该品质音频", "未开通HiFi音乐VIP或者已过期，请前往会员中心开通VIP或用积分兑换", "前往开通", "前往兑换");
        baojiConfirmDialog.setOnClickSureListener(new BaojiComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {

                Intent intent = new Intent();
                intent.putExtra("tab_index", 2);
                AppRouteHelper.routeTo(getContext(), VipCenterActivity.class, intent);
            }

            @Override
            public void cancel(Dialog dialog) {

                ShareHelper.goOpenMiniProgress(getContext(), "YOUR_MINI_PROGRAM_ID", "pages/ump/integral-store/index", AppConstant.MiNI_PROGRAM_TYPE);
            }

        });
        baojiConfirmDialog.show();
    }
}
