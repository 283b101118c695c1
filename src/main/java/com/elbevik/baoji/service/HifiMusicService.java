/*
 * Plays a list of music items in a bound Android service through a single ExoPlayer, and mirrors
 * playback in an ongoing notification whose buttons send broadcasts back to the service. Clients
 * bind, receive MusicServiceBinder, hand over a list and a start index, and register listeners for
 * play, pause and progress events and for online fetch status. Every play request goes through
 * playInner, which requests audio focus, rebuilds the notification and passes to playMusicItem;
 * that either prepares a local source or fetches the song's play URL from the web API and
 * continues in startPlay. The current item, its index, the play mode and the isNeedReload flag are
 * shared by all of these paths, and a Handler loop reports progress once a second while a track
 * plays.
 */
package com.elbevik.baoji.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.hifimusic.HifiMusicModel;
import com.elbevik.baoji.model.Music;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.HifiMusicSong;
import com.elbevik.webapi.model.MusicInformation;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs all playback on the main thread: binder calls, broadcast callbacks, Handler messages and
 * the AsyncTask's onPostExecute all touch the player and lists without locking.
 */
public class HifiMusicService extends Service {
    private static final String TAG = "MusicServiceTest";
    private static final int NOTIFICATION_ID = 111;
    /**
     * Set in onDestroy so the asynchronous song-detail callback and the album-art task stop before
     * touching the released player or posting a notification.
     */
    private boolean destroyed;
    /**
     * The three mode constants are arbitrary ints compared by identity; only TYPE_RANDOM changes
     * how playNextInner picks the next item, and the notification cycles ORDER, RANDOM, SINGLE.
     */
    public static final int TYPE_ORDER = 4212;
    public static final int TYPE_RANDOM = 4414;
    public static final int TYPE_SINGLE = 4313;
    /**
     * Non-null only after the first notification has been built, so onDestroy uses it to decide
     * whether there is a notification to cancel.
     */
    private RemoteViews remoteViews;
    private PlayReceiver playReceiver;


    /**
     * Local binder returned from onBind, so bound clients in the same process call these methods
     * directly on the service's objects.
     */
    public class MusicServiceBinder extends Binder {
        /**
         * Replaces the whole queue and starts playing the item at playPosition, which must be a
         * valid index into items.
         */
        public void addPlayList(List<MusicInformation.MusicInfoItem> items, int playPosition) {
            addPlayListInner(items, playPosition);
        }

        public void addPlayList(Music music) {
            addPlayListInner(music);
        }


        public void removeMusic(int position) {
            removeMusicInner(position);
        }

        /**
         * Toggles on the player's play-when-ready flag rather than its buffering state, so a track
         * that is still loading counts as playing.
         */
        public void playOrPause() {
            if (player.getPlayWhenReady()) {
                pauseInner();
            } else {
                playInner();
            }
        }

        /**
         * Index of the current item in the playing list, or -1 before any list has been added.
         */
        public int getCurrentPosition() {
            return currentPosition;
        }

        public void playNext() {
            playNextInner();
        }

        public void playPre() {
            playPreInner();
        }

        public int getPlayMode() {
            return getPlayModeInner();
        }

        public void setPlayMode(int playMode) {
            setPlayModeInner(playMode);
        }

        public void seekTo(int position) {
            seekToInner(position);
        }

        public MusicInformation.MusicInfoItem getCurrentMusic() {
            return getCurrentMusicInner();
        }


        public boolean isPlaying() {
            return isPlayingInner();
        }

        public List<MusicInformation.MusicInfoItem> getPlayingList() {
            return getPlayingListInner();
        }


        /**
         * Listeners are held in a plain list, so registering the same one twice makes it receive
         * each event twice until removed twice.
         */
        public void registerOnlineMusicListener(OnLineMusicChangeListener listener) {
            Log.d(TAG, "registerOnlineMusicListener() called with: l = [" + listener + "]");
            Log.d(TAG, "registerOnlineMusicListener:add before " + onLineListenners.size());
            onLineListenners.add(listener);
            Log.d(TAG, "registerOnlineMusicListener:add after " + onLineListenners.size());

        }

        public void registerOnStateChangeListener(OnStateChangeListenr listener) {
            listenrList.add(listener);
        }

        public void unregisterOnStateChangeListener(OnStateChangeListenr listener) {
            listenrList.remove(listener);
        }

        public void unregisterOnlineMusicListener(OnLineMusicChangeListener listener) {
            Log.d(TAG, "unregisterOnlineMusicListener: before remove " + onLineListenners.size());
            onLineListenners.remove(listener);
            Log.d(TAG, "unregisterOnlineMusicListener: after remove " + onLineListenners.size());

        }


    }

    /**
     * Created in onCreate and returned by every onBind call.
     */
    private MusicServiceBinder binder;

    /**
     * Starts in order mode; changed through the binder or the notification's mode button.
     */
    private int playMode = TYPE_ORDER;

    /**
     * 播放列表数据
     */
    private List<MusicInformation.MusicInfoItem> playingMusicList;


    /**
     * 当前音乐的播放位置
     */
    private int currentPosition;

    /**
     * Builds the lists before the player and binder so no binder call can see a null list, and
     * registers the receiver last for the notification's six actions.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        playingMusicList = new ArrayList<>();
        // Uses -1 as a marker that no item has been chosen yet.
        currentPosition = -1;

        listenrList = new ArrayList<>();
        onLineListenners = new ArrayList<>();


        createMediaPlayerIfNeeded();

        binder = new MusicServiceBinder();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The package name becomes the notification tag, which together with NOTIFICATION_ID
        // identifies the one notification this service posts and cancels.
        PLAYER_TAG = getPackageName();

        playReceiver = new PlayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PlayReceiver.ACTION_MODE);
        intentFilter.addAction(PlayReceiver.ACTION_PLAY);
        intentFilter.addAction(PlayReceiver.ACTION_PAUSE);
        intentFilter.addAction(PlayReceiver.ACTION_PREV);
        intentFilter.addAction(PlayReceiver.ACTION_NEXT);
        intentFilter.addAction(PlayReceiver.ACTION_CANCEL);
        registerReceiver(playReceiver, intentFilter);
    }

    /**
     * Tears down in the reverse of setup: marks the service destroyed, stops and releases the
     * player, stops the progress loop, gives up audio focus, then removes the notification and
     * receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (player.getPlayWhenReady()) {
            player.stop();
        }
        player.release();
        playingMusicList.clear();
        listenrList.clear();
        // Without removing pending message 66 the progress loop would keep calling
        // player.getCurrentPosition on the released player every second.
        handler.removeMessages(66);
        audioManager.abandonAudioFocus(audioFocusListener);
        // mNotificationManager is assigned only together with remoteViews in
        // doInitMusicNotification, so this check also keeps the cancel off a null manager.
        if (remoteViews != null)
            mNotificationManager.cancel(PLAYER_TAG, NOTIFICATION_ID);
        if (playReceiver != null)
            unregisterReceiver(playReceiver);
    }

    private SharedPreferences spf;
    /**
     * Message 66 drives the progress loop: each one reports position and duration in milliseconds
     * to every state listener and schedules the next one a second later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 66) {
                long position = player.getCurrentPosition();
                long duration = player.getDuration();
                for (OnStateChangeListenr listenr : listenrList) {
                    listenr.onPlayProgressChange(position, duration);
                }
                // Rescheduling unconditionally means the loop runs until removeMessages(66) is
                // called, including while paused; startPlay and playMusicItem remove pending ticks
                // first so only one loop is ever queued.
                sendEmptyMessageDelayed(66, 1000);
            }


        }
    };

    private List<OnStateChangeListenr> listenrList;
    private List<OnLineMusicChangeListener> onLineListenners;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Status of fetching a song's play URL from the web API: onFetching before the request, then
     * onComplete on success or onError with the message on failure.
     */
    public interface OnLineMusicChangeListener {
        void onFetching();

        void onSuccess();

        void onError(String error);

        void onComplete();
    }

    /**
     * Playback events: onPlay with the item that started, onPause, and onPlayProgressChange once a
     * second with position and duration in milliseconds.
     */
    public interface OnStateChangeListenr {
        void onPlay(MusicInformation.MusicInfoItem musicInfoItem);

        void onPause();

        void onPlayProgressChange(long current, long duration);
    }


    private SimpleExoPlayer player;
    private AudioManager audioManager;
    /**
     * Set when focus is lost temporarily while playing, so that regaining focus resumes playback;
     * cleared on permanent loss or after resuming.
     */
    private boolean autoPlayAfterFocus;
    /**
     * True when the next play request must prepare a new source; pauseInner clears it so a later
     * play only resumes the already-prepared source at its position.
     */
    private boolean isNeedReload;
    /**
     * Assigned only when a notification is first built, so it is null before then.
     */
    private NotificationManager mNotificationManager;

    /**
     * Creates the player once and sets it up for music; the repeat mode set here loops whatever is
     * prepared, and since each track is prepared as a single source the current track repeats when
     * it ends.
     */
    private void createMediaPlayerIfNeeded() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        player.setAudioAttributes(audioAttributes);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    /**
     * Static but written from onCreate, so it holds the package name once any instance of the
     * service has been created.
     */
    private static String PLAYER_TAG;

    /**
     * 音频获取焦点回调
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        // A transient loss (with or without ducking) pauses and remembers to resume; a permanent
        // loss pauses and forgets; a gain resumes only if a transient loss paused playback.
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: // 播放
                    // Checking play-when-ready first keeps a gain from restarting playback that
                    // the user paused.
                    if (!player.getPlayWhenReady() && autoPlayAfterFocus) {
                        autoPlayAfterFocus = false;
                        playInner();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:// 停止
                    if (player.getPlayWhenReady()) {
                        autoPlayAfterFocus = false;
                        pauseInner();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 暂停
                    if (player.getPlayWhenReady()) {
                        autoPlayAfterFocus = true;
                        pauseInner();
                    }


                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 音量降低
                    if (player.getPlayWhenReady()) {
                        autoPlayAfterFocus = true;
                        pauseInner();
                    }
                    break;
            }
        }
    };


    /**
     * Builds the notification from the current item, the fetched album bitmap, the playing state
     * and the play mode, then posts it under PLAYER_TAG and NOTIFICATION_ID so each call replaces
     * the previous one.
     */
    private void doInitMusicNotification(Bitmap bitmap) {
        Notification.Builder builder = new Notification.Builder(HifiMusicService.this);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int sdk = Build.VERSION.SDK_INT;
        Log.d(TAG, "initMusicNotification: ");

        builder.setChannelId("com.elbevik.baoji");

        builder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = builder.build();
        // Assigning flags outright marks the notification as ongoing, so the user cannot swipe it
        // away; only ACTION_CANCEL or onDestroy removes it.
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        remoteViews = new RemoteViews(getPackageName(), R.layout.notice_music);
        remoteViews.setImageViewBitmap(R.id.iv_album, bitmap);
        remoteViews.setTextViewText(R.id.tv_title, currentMusic.getMusic_name());
        remoteViews.setTextViewText(R.id.tv_artist, currentMusic.getMusic_artist_name());
        // The play button's icon and broadcast follow the player state at build time: while
        // playing it shows pause and sends ACTION_PAUSE, otherwise it shows play and sends
        // ACTION_PLAY.
        if (isPlayingInner()) {
            remoteViews.setImageViewResource(R.id.iv_play, R.drawable.ic_pause_white_36dp);
            // All button intents share request code 0 but have different actions, so Android keeps
            // them as separate PendingIntents; FLAG_UPDATE_CURRENT refreshes each one on rebuild.
            PendingIntent pauseIntent = PendingIntent.getBroadcast(this, 0, new Intent(PlayReceiver.ACTION_PAUSE), PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_play, pauseIntent);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play, R.drawable.ico_play_white);
            PendingIntent playIntent = PendingIntent.getBroadcast(this, 0, new Intent(PlayReceiver.ACTION_PLAY), PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_play, playIntent);
        }
        PendingIntent preIntent = PendingIntent.getBroadcast(this, 0, new Intent(PlayReceiver.ACTION_PREV), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_prev, preIntent);
        PendingIntent nextIntent = PendingIntent.getBroadcast(this, 0, new Intent(PlayReceiver.ACTION_NEXT), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, nextIntent);

        int mode = getPlayModeInner();
        if (mode == TYPE_ORDER) {
            remoteViews.setImageViewResource(R.id.iv_mode, R.drawable.ic_list_play);
        }
        if (mode == TYPE_RANDOM) {
            remoteViews.setImageViewResource(R.id.iv_mode, R.drawable.ic_list_play);

        }
        if (mode == TYPE_SINGLE) {
            remoteViews.setImageViewResource(R.id.iv_mode, R.drawable.ic_one_loop_play);
        }

        PendingIntent modeIntent = PendingIntent.getBroadcast(this, 0, new Intent(PlayReceiver.ACTION_MODE), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_mode, modeIntent);

        PendingIntent cancleIntent = PendingIntent.getBroadcast(this, 0, new Intent(PlayReceiver.ACTION_CANCEL), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_close, cancleIntent);

        Log.d(TAG, "initMusicNotification: to nofity");
        // Setting contentView directly replaces the default notification layout with the custom
        // RemoteViews layout.
        notification.contentView = remoteViews;
        mNotificationManager.notify(PLAYER_TAG, NOTIFICATION_ID, notification);

    }

    /**
     * Fetches the current item's album image in the background first; the notification is built
     * only when the task finishes, so it appears with a delay and currentMusic must be non-null
     * here.
     */
    private void initMusicNotification() {
        new GetImageTask().execute(currentMusic.getMusic_image_url());

    }

    public void updateMusicUri(String musicUri, String musicId) {
        Log.d(TAG, "updateMusicUri: ");
    }


    /**
     * Pausing first lets state listeners see onPause before the list is swapped; the new item is
     * then played from scratch because isNeedReload is set.
     */
    private void addPlayListInner(List<MusicInformation.MusicInfoItem> items, int playPosition) {
        if (isPlayingInner()) {
            pauseInner();
        }
        playingMusicList.clear();
        playingMusicList.addAll(items);
        // Throws IndexOutOfBoundsException if playPosition is outside items, after the old list
        // has already been cleared.
        currentMusic = items.get(playPosition);
        currentPosition = playPosition;
        isNeedReload = true;
        playInner();
    }

    private void addPlayListInner(Music music) {

    }

    private void removeMusicInner(int position) {
        Log.d(TAG, "removeMusicInner: i" + playingMusicList.get(position).getMusic_name());
        playInner();
    }

    private MusicInformation.MusicInfoItem currentMusic;

    /**
     * Requests focus even when there is nothing to play; the focus listener then decides about
     * pausing and resuming.
     */
    private void playInner() {
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (currentMusic == null) {
            return;
        }
        initMusicNotification();
        // Passes isNeedReload as the first-play flag, so a new item is prepared while a paused one
        // resumes where it stopped.
        playMusicItem(currentMusic, isNeedReload);
    }

    /**
     * Keeps the prepared source and position; only playback stops, and clearing isNeedReload makes
     * the next playInner resume instead of reloading.
     */
    private void pauseInner() {
        player.setPlayWhenReady(false);
        initMusicNotification();
        for (OnStateChangeListenr listenr : listenrList) {
            listenr.onPause();
        }
        isNeedReload = false;
    }

    /**
     * Moves one item back in the list and does nothing at the first item; for example, from index
     * 0 the computed index is -1 and nothing plays.
     */
    private void playPreInner() {

        // Uses indexOf, so if the current item appears more than once the first occurrence decides
        // the previous item.
        int index = playingMusicList.indexOf(currentMusic) - 1;
        if (index >= 0) {
            currentMusic = playingMusicList.get(index);
            currentPosition = index;
            isNeedReload = true;
            playInner();
        }
    }

    /**
     * Picks the next item and always reloads it: in random mode any index, otherwise the following
     * index, wrapping to 0 after the last item. The list must be non-empty or get(0) throws.
     */
    private void playNextInner() {
        int position = 0;
        if (playMode == TYPE_RANDOM) {
            // The compound assignment truncates the double to int, so with 5 items and
            // Math.random() returning 0.73 the index is 3.65 truncated to 3; the current item can
            // be picked again.
            position += (Math.random() * playingMusicList.size());
            currentPosition = position;
            currentMusic = playingMusicList.get(position);

        } else {
            int index = playingMusicList.indexOf(currentMusic);
            // With 4 items and the current item at index 3 this test fails and playback wraps to
            // index 0; if the current item is missing, indexOf gives -1 and index 0 plays.
            if (index < playingMusicList.size() - 1) {
                currentPosition = index + 1;
                currentMusic = playingMusicList.get(index + 1);
            } else {
                currentPosition = 0;
                currentMusic = playingMusicList.get(0);
            }
        }
        isNeedReload = true;
        playInner();

    }

    /**
     * Seeks within the current track; the value is taken as milliseconds, as ExoPlayer expects.
     */
    private void seekToInner(int position) {
        player.seekTo(position);
    }

    private MusicInformation.MusicInfoItem getCurrentMusicInner() {
        return currentMusic;
    }

    private boolean isPlayingInner() {
        return player.getPlayWhenReady();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the service's queue.
     */
    public List<MusicInformation.MusicInfoItem> getPlayingListInner() {
        return playingMusicList;
    }

    private int getPlayModeInner() {
        return playMode;
    }

    /**
     * Accepts any int; the notification is rebuilt so the mode icon follows the new value.
     */
    private void setPlayModeInner(int playMode) {
        this.playMode = playMode;
        initMusicNotification();
    }


    /**
     * Stops the player and prepares the item's local source; resetPosition false and resetState
     * true are ExoPlayer's prepare arguments, and play starts once the source is ready.
     */
    private void prepareToPlay(MusicInformation.MusicInfoItem item) {

        player.stop();
        Log.d(TAG, "prepareToPlay() called with: item = [" + item + "]");
        String localUri = getLocalMusicSource(item);
        Log.d(TAG, "prepareToPlay: localUri " + localUri);
        Log.d(TAG, "prepareToPlay: 设置播放本地音乐的地址");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(HifiMusicService.this, "USER_AGENT");
        MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).
                createMediaSource(Uri.parse(localUri));

        player.prepare(mediaSource, false, true);
        player.setPlayWhenReady(true);
    }

    /**
     * Tells online listeners the fetch started, asks the web API for the song detail by the item's
     * music id and, on success, plays the URL that HifiMusicModel extracts.
     */
    private void getPlayUrlAndCache(final MusicInformation.MusicInfoItem item) {
        Log.d(TAG, "getPlayUrlAndCache() called with: item = [" + item + "]");
        SessionManager.getInstance().getUserId();

        for (OnLineMusicChangeListener listener : onLineListenners) {
            listener.onFetching();
        }
        // The item's music is a HiFi song; its detail gives the play url.
        ObservableExtension.create(WebapiProvider.getService(IHifiMusic.class).getSongDetail(item.getMusic_id())).subscribe(new ApiObserver<HifiMusicSong>() {
            @Override
            protected void onError(String errorMessage) {
                for (OnLineMusicChangeListener listener : onLineListenners) {
                    listener.onError(errorMessage);
                }
            }

            // Online listeners hear onComplete even when the service has already been destroyed;
            // only the playback step is skipped.
            @Override
            protected void accept(HifiMusicSong song) {
                for (OnLineMusicChangeListener listener : onLineListenners) {
                    listener.onComplete();
                }
                if (destroyed) {
                    return;
                }
                HifiMusicModel model = new HifiMusicModel();
                model.loadData(song);
                startPlay(item, model.getSource());
            }
        });
    }

    /**
     * Plays the url as playMusicItem plays a local source: a reload prepares it, otherwise the
     * paused source resumes.
     */
    private void startPlay(MusicInformation.MusicInfoItem item, String songUrl) {
        Log.d(TAG, "startPlay() called with: item = [" + item + "], songUrl = [" + songUrl + "]");
        // isNeedReload is true for a newly chosen item, so a fresh source is prepared; after a
        // pause it is false and playback resumes the existing source.
        if (isNeedReload) {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(HifiMusicService.this, "USER_AGENT");
            player.prepare(new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(songUrl)), false, true);
        }
        player.setPlayWhenReady(true);
        for (OnStateChangeListenr listenr : listenrList) {
            listenr.onPlay(item);
        }
        // Set back to true after starting, so any later play request without a pause in between
        // prepares the source again.
        isNeedReload = true;
        // Removing pending ticks before sending one keeps exactly one progress loop running.
        handler.removeMessages(66);
        handler.sendEmptyMessage(66);
    }

    /**
     * Chooses local or online playback by whether getLocalMusicSource returns a non-empty string;
     * the online branch is asynchronous, so onPlay reaches listeners only after the URL arrives.
     */
    private void playMusicItem(MusicInformation.MusicInfoItem item, boolean isFirstPlay) {
        if (item == null) {
            return;
        }
        if (!getLocalMusicSource(item).isEmpty()) {
            if (isFirstPlay) {
                prepareToPlay(item);
            }
            player.setPlayWhenReady(true);
            for (OnStateChangeListenr listenr : listenrList) {
                listenr.onPlay(item);
            }
            isNeedReload = true;
            handler.removeMessages(66);
            handler.sendEmptyMessage(66);

        } else {
            getPlayUrlAndCache(item);
        }
    }

    /**
     * Returns an empty string for every item, so playMusicItem always takes the online branch.
     */
    private String getLocalMusicSource(MusicInformation.MusicInfoItem item) {
        return "";
    }


    /**
     * Downloads an image over HTTP in the background and hands the decoded Bitmap to
     * doInitMusicNotification on the main thread.
     */
    private class GetImageTask extends AsyncTask {

        @Override
        protected Bitmap doInBackground(Object[] params) {

            // params[0] is the image URL passed by initMusicNotification; toString means a null
            // URL would fail here.
            String urlStr = params[0].toString();
            InputStream in;
            URL url;
            try {

                url = new URL(urlStr);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                // Yields null if the stream cannot be decoded; a malformed URL or an I/O error
                // also returns null, and the notification is built with that null bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Skips building a notification once the service is destroyed, since the task can
            // finish after onDestroy.
            if (destroyed) return;
            doInitMusicNotification((Bitmap) o);

        }
    }

    /**
     * Receives the notification's button broadcasts and routes each action to the same inner
     * methods the binder uses.
     */
    private class PlayReceiver extends BroadcastReceiver {

        public static final String ACTION_MODE = "com.elbevik.music.mode";
        public static final String ACTION_PLAY = "com.elbevik.music.play";
        public static final String ACTION_PAUSE = "com.elbevik.music.pause";
        public static final String ACTION_PREV = "com.elbevik.music.prev";
        public static final String ACTION_NEXT = "com.elbevik.music.next";
        public static final String ACTION_CANCEL = "com.elbevik.music.cancel";


        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, " PlayReceiver onReceive() called with: context , intent = [" + intent.getAction() + "]");
            String action = intent.getAction();
            // Each case reads the mode once into the local variable, so only one of the three ifs
            // fires per broadcast: ORDER becomes RANDOM, RANDOM becomes SINGLE, SINGLE becomes
            // ORDER.
            switch (action) {
                case PlayReceiver.ACTION_MODE:
                    int mode = getPlayModeInner();
                    if (mode == TYPE_ORDER) {
                        setPlayModeInner(TYPE_RANDOM);
                    }
                    if (mode == TYPE_RANDOM) {
                        setPlayModeInner(TYPE_SINGLE);
                    }
                    if (mode == TYPE_SINGLE) {
                        setPlayModeInner(TYPE_ORDER);
                    }
                    break;
                case PlayReceiver.ACTION_PLAY:
                    playInner();
                    break;
                case PlayReceiver.ACTION_PAUSE:
                    pauseInner();
                    break;
                case PlayReceiver.ACTION_PREV:
                    playPreInner();
                    break;
                case PlayReceiver.ACTION_NEXT:
                    playNextInner();
                    break;
                case PlayReceiver.ACTION_CANCEL:
                    // Removes every notification of the app but leaves playback running; the next
                    // play, pause or mode change posts the notification again.
                    mNotificationManager.cancelAll();
                    break;

            }

        }
    }
}
