/*
 * A bound Android service that plays a queue of music items through one MediaPlayer and takes its
 * commands from three sources: binder calls, broadcasts from buttons in an ongoing notification,
 * and audio focus changes. A client passes a list and a start index to the binder. From then on,
 * playInner drives playback: it requests audio focus, starts a cover download that rebuilds the
 * notification, and plays currentMusic. When the item has no local source, its stream URL is
 * fetched from the web API first. The fields currentMusic, currentPosition, isNeedReload and
 * playMode are shared by every path. Listeners learn of play, pause and progress through a handler
 * loop that ticks once a second.
 */
package com.elbevik.baoji.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.model.Music;
import com.elbevik.webapi.IHifiMusic;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.ExternalMusicInfo;
import com.elbevik.webapi.model.PlayUrlInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MusicServiceTest extends Service {

    private static final String TAG = "MusicServiceTest";
    /**
     * Play mode constants are only compared for equality: on completion, when choosing the next
     * item, when picking the notification icon and when cycling modes.
     */
    public static final int TYPE_RANDOM = 4414;
    public static final int TYPE_SINGLE = 4313;
    public static final int TYPE_ORDER = 4212;
    /**
     * A single binder instance is returned to every client from onBind.
     */
    private MusicServiceBinder binder;

    /**
     * Replaced as a whole by addPlayListInner; the binder hands out this same list object, not a
     * copy.
     */
    private List<ExternalMusicInfo.MusicItem> playingMusicList;
    private IHifiMusic mHifiMusic;
    /**
     * When true, the next play must reset the player and load the source again; when false, start
     * resumes from the paused position. pauseInner clears it and every successful start sets it
     * again.
     */
    private boolean isNeedReload;

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // In single mode the same item is replayed from the start by forcing a reload. Other
            // modes advance through playNextInner, which wraps at the end or picks at random.
            if (playMode == TYPE_SINGLE) {
                isNeedReload = true;
                playInner();
            } else {
                playNextInner();
            }
        }
    };
    /**
     * Index of currentMusic in playingMusicList, -1 until a list is given; reported by the
     * binder's getCurrentPosition.
     */
    private int currentPosition;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 66 is the progress tick: it reports position and duration in milliseconds
            // and then reposts itself after 1000 ms, so one loop keeps running until
            // removeMessages(66) is called.
            if (msg.what == 66) {
                long currentPosition = player.getCurrentPosition();
                long duration = player.getDuration();
                for (OnStateChangeListenr listenr : listenrList) {
                    listenr.onPlayProgressChange(currentPosition, duration);
                }
                sendEmptyMessageDelayed(66, 1000);
            }
        }
    };
    private MediaPlayer player;
    /**
     * Set only when a transient focus loss paused playback, so that a later focus gain resumes it;
     * a permanent loss clears it.
     */
    private boolean autoPlayAfterFocus;

    private static String PLAYER_TAG;

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both transient losses pause, the duck case included, rather than lowering volume.
            // Focus gain resumes only playback that was paused by a transient loss.
            switch (focusChange) {
                //短暂失去焦点，需要暂停播放音乐直到重新获取焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player.isPlaying()) {
                        autoPlayAfterFocus = true;
                        pauseInner();
                    }
                    break;
                //暂时失去焦点，可以小声播放音乐
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (player.isPlaying()) {
                        autoPlayAfterFocus = true;
                        pauseInner();
                    }
                    break;
                //获取焦点，可以播放音乐
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (!player.isPlaying() && autoPlayAfterFocus) {
                        autoPlayAfterFocus = false;
                        // pauseInner cleared isNeedReload, so this resumes from the paused
                        // position instead of restarting the track.
                        playInner();
                    }
                    break;
                // 失去焦点，并且会持续很长时间。
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (player.isPlaying()) {
                        autoPlayAfterFocus = false;
                        pauseInner();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private AudioManager audioManager;
    /**
     * Order mode is the starting mode.
     */
    private int playMode = TYPE_ORDER;
    private List<OnStateChangeListenr> listenrList;
    private List<OnLineMusicChangeListener> onLineListenners;
    private PlayReceiver playReceiver;
    private NotificationManager mNotificationManager;
    private RemoteViews remoteViews;
    private ExternalMusicInfo.MusicItem currentMusic;
    private SharedPreferences spf;
    private int musicType;
    private static final int NOTIFICATION_ID = 111;
    /**
     * Set first in onDestroy and checked by the URL reply and the cover task, so work that
     * finishes late does not touch the released player or post a notification.
     */
    private boolean destroyed;

    /**
     * Builds all state and registers the receiver for the six actions sent by the notification
     * buttons. PLAYER_TAG is the package name and is paired with NOTIFICATION_ID, so notify and
     * cancel address the same notification.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        playingMusicList = new ArrayList<>();
        currentPosition = -1;
        mHifiMusic = WebapiProvider.getService(IHifiMusic.class);
        listenrList = new ArrayList<>();
        onLineListenners = new ArrayList<>();
        player = new MediaPlayer();
        player.setOnCompletionListener(onCompletionListener);
        binder = new MusicServiceBinder();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        PLAYER_TAG = getPackageName();
        playReceiver = new PlayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PlayReceiver.ACTION_MODE);
        filter.addAction(PlayReceiver.ACTION_PLAY);
        filter.addAction(PlayReceiver.ACTION_PAUSE);
        filter.addAction(PlayReceiver.ACTION_PREV);
        filter.addAction(PlayReceiver.ACTION_NEXT);
        filter.addAction(PlayReceiver.ACTION_CANCEL);
        registerReceiver(playReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is raised before the player is released so that pending callbacks bail out
        // instead of using it.
        destroyed = true;
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        playingMusicList.clear();
        listenrList.clear();
        // The tick reads the player, so it must stop once the player is released.
        handler.removeMessages(66);
        audioManager.abandonAudioFocus(audioFocusListener);
        // remoteViews and mNotificationManager are both assigned only in doInitMusicNotification,
        // so a non-null remoteViews means the manager exists and a notification was posted.
        if (remoteViews != null) {
            mNotificationManager.cancel(PLAYER_TAG, NOTIFICATION_ID);
        }
        if (playReceiver != null) {
            unregisterReceiver(playReceiver);
        }
    }

    /**
     * @param result bitmap
     */
    private void doInitMusicNotification(Bitmap result) {
        // Builds the ongoing notification with a custom view: the downloaded cover (null if the
        // download failed), the title and artist of currentMusic, and a play button that reflects
        // the player state. Every PendingIntent uses request code 0, but each has a different
        // action, so they stay distinct and FLAG_UPDATE_CURRENT only refreshes the matching one.
        Notification.Builder mBuilder = new Notification.Builder(this);
        //得到NotificationManager
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d(TAG, "initMusicNotification: ");
        mBuilder.setChannelId("com.elbevik.baoji");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;//加上这句话用户就不能清除这个通知了

        //调用RemoteViews的方法，设置View显示
        remoteViews = new RemoteViews(getPackageName(), R.layout.notice_music);
        remoteViews.setImageViewBitmap(R.id.iv_album, result);
        remoteViews.setTextViewText(R.id.tv_title, currentMusic.getMusic_name());
        //设置歌手
        remoteViews.setTextViewText(R.id.tv_artist, currentMusic.getMusic_artist());
        //设置播放button的点击事件
        if (isPlayingInner()) {
            // isPlayingInner is read when the cover download finishes, not when the refresh was
            // requested, so the button shows the player state at that later moment.
            remoteViews.setImageViewResource(R.id.iv_play, R.drawable.ic_pause_white_36dp);
            Intent intent = new Intent(PlayReceiver.ACTION_PAUSE);
            PendingIntent prevPendingIntent = PendingIntent.getBroadcast(MusicServiceTest.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_play, prevPendingIntent);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play, R.drawable.ico_play_white);
            Intent intent = new Intent(PlayReceiver.ACTION_PLAY);
            PendingIntent prevPendingIntent = PendingIntent.getBroadcast(MusicServiceTest.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.iv_play, prevPendingIntent);
        }
        Intent intent = new Intent(PlayReceiver.ACTION_PREV);
        PendingIntent prevPendingIntent = PendingIntent.getBroadcast(MusicServiceTest.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_prev, prevPendingIntent);
        intent = new Intent(PlayReceiver.ACTION_NEXT);
        prevPendingIntent = PendingIntent.getBroadcast(MusicServiceTest.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, prevPendingIntent);

        // Order and random share one icon; single loop has its own. The icon only changes after
        // the next notification rebuild.
        int playmode = getPlayModeInner();
        if (playmode == TYPE_ORDER) {
            remoteViews.setImageViewResource(R.id.iv_mode, R.drawable.ic_list_play);
        }
        if (playmode == TYPE_RANDOM) {
            remoteViews.setImageViewResource(R.id.iv_mode, R.drawable.ic_list_play);
        }
        if (playmode == TYPE_SINGLE) {
            remoteViews.setImageViewResource(R.id.iv_mode, R.drawable.ic_one_loop_play);
        }

        intent = new Intent(PlayReceiver.ACTION_MODE);
        prevPendingIntent = PendingIntent.getBroadcast(MusicServiceTest.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_mode, prevPendingIntent);
        //点击叉,取消通知栏
        intent = new Intent(PlayReceiver.ACTION_CANCEL);
        prevPendingIntent = PendingIntent.getBroadcast(MusicServiceTest.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_close, prevPendingIntent);

        Log.d(TAG, "initMusicNotification: to nofity");
        notification.contentView = remoteViews;
        mNotificationManager.notify(PLAYER_TAG, NOTIFICATION_ID, notification);
    }

    /**
     * Does nothing while no item is selected. Otherwise every call starts a new cover download,
     * and its onPostExecute rebuilds the whole notification on the main thread.
     */
    private void initMusicNotification() {
        if (currentMusic == null) {
            return;
        }
        String music_img_url = currentMusic.getMusic_img_url();
        //使用异步任务加载bitmap
        new GetImageTask().execute(music_img_url);
    }

    public void updateMusicUri(String tableName, String id) {
        Log.d(TAG, "updateMusicUri: ");
    }

    /**
     * Pauses any current track, then copies the caller's items into the queue, so later changes to
     * the caller's list do not affect it. position must be a valid index: list.get throws on an
     * empty list or an out-of-range value. A reload is forced so the new item is loaded rather
     * than the paused one resumed.
     */
    private void addPlayListInner(List<ExternalMusicInfo.MusicItem> list, int position) {
        if (isPlayingInner()) {
            pauseInner();
        }
        playingMusicList.clear();
        playingMusicList.addAll(list);
        currentMusic = list.get(position);
        currentPosition = position;
        isNeedReload = true;
        playInner();
    }

    private void addPlayListInner(Music music) {

    }

    private void removeMusicInner(int position) {
        Log.d(TAG, "removeMusicInner: i" + (playingMusicList.get(position).getMusic_name()));
        playInner();
    }

    /**
     * 播放
     */
    private void playInner() {
        // Focus is requested with the shared listener on every play, so later interruptions pause
        // and resume through audioFocusListener. The notification refresh starts before playback
        // does.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (currentMusic == null) {
            return;
        }
        initMusicNotification();
        playMusicItem(currentMusic, isNeedReload);
    }

    /**
     * Clearing isNeedReload makes the next playInner resume from here rather than reload. The
     * refreshed notification then shows the play button.
     */
    private void pauseInner() {
        player.pause();
        initMusicNotification();
        for (OnStateChangeListenr listenr : listenrList) {
            listenr.onPause();
        }
        isNeedReload = false;
    }

    /**
     * 播放上一曲
     */
    private void playPreInner() {
        // The current item is located with indexOf, which finds the first equal element, rather
        // than with currentPosition. At the first item, 0 - 1 is negative and nothing happens, so
        // unlike next there is no wrap.
        int indexOf = playingMusicList.indexOf(currentMusic);
        //若上一首歌曲在播放列表索引大于等于0，则执行下面代码
        if (indexOf - 1 >= 0) {
            currentMusic = playingMusicList.get(indexOf - 1);
            currentPosition = indexOf - 1;
            isNeedReload = true;
            playInner();
        }
    }

    /**
     * 播放下一曲
     */
    private void playNextInner() {
        // In random mode, Math.random() in [0,1) times the size, truncated, gives 0..size-1; for
        // example 0.93 × 5 = 4.65 gives index 4. The same item can be picked again. In the other
        // modes the index advances and wraps: with size 3, index 2 goes to 0. An item not in the
        // list gives indexOf -1, so index 0 is chosen. An explicit next advances even in single
        // mode.
        int position = 0;
        if (playMode == TYPE_RANDOM) {
            position = (int) (0 + Math.random() * (playingMusicList.size()));
            currentPosition = position;
            currentMusic = playingMusicList.get(position);
        } else {
            int indexOf = playingMusicList.indexOf(currentMusic);
            if (indexOf < playingMusicList.size() - 1) {
                currentPosition = indexOf + 1;
                currentMusic = playingMusicList.get(indexOf + 1);
            } else {
                currentPosition = 0;
                currentMusic = playingMusicList.get(0);
            }
        }

        isNeedReload = true;
        playInner();
    }

    /**
     * Position is in milliseconds, passed straight to MediaPlayer.
     */
    private void seekToInner(int position) {
        player.seekTo(position);
    }

    private String getLocalMusicSource(ExternalMusicInfo.MusicItem item) {
        return "";
    }

    private ExternalMusicInfo.MusicItem getCurrentMusicInner() {

        return currentMusic;
    }

    private boolean isPlayingInner() {
        return player.isPlaying();
    }

    public List<ExternalMusicInfo.MusicItem> getPlayingListInner() {
        return playingMusicList;
    }

    private int getPlayModeInner() {
        return playMode;
    }

    /**
     * Any int is stored. The notification is rebuilt so the mode icon matches.
     */
    private void setPlayModeInner(int mode) {
        playMode = mode;
        initMusicNotification();
    }

    /**
     * reset returns the player to the idle state, which setDataSource requires. prepare is
     * synchronous and blocks the calling thread until the source is ready.
     */
    private void prepareToPlay(ExternalMusicInfo.MusicItem musicItem) {

        try {
            player.reset();
            Log.d(TAG, "prepareToPlay() called with: item = [" + musicItem + "]");
            String localUri = getLocalMusicSource(musicItem);
            Log.d(TAG, "prepareToPlay: localUri" + localUri);
            Log.d(TAG, "prepareToPlay: 设置播放本地音乐的地址");
            player.setDataSource(this, Uri.parse(localUri));
            player.prepare();
        } catch (IOException e) {
            removeMusicInner(currentPosition);
            e.printStackTrace();
        }

    }
    /**
     * Reads the user id from the session and tells online listeners a fetch has begun. It then
     * requests the play URL for the item's external id. A successful reply starts playback only if
     * the service is still alive, the reply is ok and the URL is non-null. Errors are forwarded to
     * the online listeners as messages.
     */
    private void getPlayUrlAndCache(final ExternalMusicInfo.MusicItem item) {
        Log.d(TAG, "getPlayUrlAndCache() called with: item = [" + item + "]");
        String id = SessionManager.getInstance().getUserId();
        for (OnLineMusicChangeListener listener : onLineListenners) {
            listener.onFetching();
        }
        ApiObserver<PlayUrlInfo> disposableObserver = new ApiObserver<PlayUrlInfo>() {
            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete() called");
                super.onComplete();
                for (OnLineMusicChangeListener listener : onLineListenners) {
                    listener.onComplete();
                }
            }

            @Override
            protected void onError(String errorMessage) {
                Log.d(TAG, "onError() called with: message = [" + errorMessage + "]");
                for (OnLineMusicChangeListener listener : onLineListenners) {
                    listener.onError(errorMessage);
                }
            }

            @Override
            protected void accept(PlayUrlInfo playUrlInfo) {
                Log.d(TAG, "accept() called with: result = [" + playUrlInfo + "]");
                for (OnLineMusicChangeListener listener : onLineListenners) {
                    listener.onComplete();
                }
                if (destroyed || !playUrlInfo.isOk()) {
                    return;
                }
                String songUrl = playUrlInfo.getPlayUrl();
                if (songUrl != null) {
                    startPlay(item, songUrl);
                }
            }
        };
        ObservableExtension.create(mHifiMusic.getPlayUrl(id, item.getMusic_ext_id(), 1)).subscribe(disposableObserver);
    }

    /**
     * Plays the url as playMusicItem plays a local source: a reload loads it, otherwise the paused
     * source resumes.
     */
    private void startPlay(ExternalMusicInfo.MusicItem item, String songUrl) {
        Log.d(TAG, "startPlay() called with: item = [" + item + "], songUrl = [" + songUrl + "]");
        try {
            // A new track needs reset and load; when isNeedReload is false, start simply resumes
            // the source already prepared. prepare on a network URL blocks until enough data is
            // ready.
            if (isNeedReload) {
                player.reset();
                player.setDataSource(songUrl);
                player.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
            for (OnLineMusicChangeListener listener : onLineListenners) {
                listener.onError("歌曲播放失败");
            }
            return;
        }
        player.start();
        for (OnStateChangeListenr listenr : listenrList) {
            listenr.onPlay(item);
        }
        // Set again after starting, so a later play that was not preceded by pauseInner reloads
        // the track.
        isNeedReload = true;
        // Removing first keeps exactly one progress loop alive when playback restarts.
        handler.removeMessages(66);
        handler.sendEmptyMessage(66);
    }

    /**
     * Does nothing for a null item. A non-empty local source plays at once, reloading only when
     * asked. Otherwise playback waits for the URL fetch and happens in startPlay.
     */
    private void playMusicItem(ExternalMusicInfo.MusicItem item, boolean needReload) {
        if (item == null) {
            return;
        }
        String url = getLocalMusicSource(item);
        if (!url.isEmpty()) {
            if (needReload) {
                prepareToPlay(item);
            }
            player.start();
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

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Decodes an image from a content URI through the resolver. Any failure, including an
     * unopenable URI, is logged and returns null.
     */
    public static Bitmap getLocalMusicBmp(ContentResolver cr, String uri) {
        Bitmap bmp = null;
        try {
            //开启输入流到这首歌曲
            InputStream inputStream = cr.openInputStream(Uri.parse(uri));
            BitmapFactory.Options options = new BitmapFactory.Options();
            bmp = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Turns milliseconds into mm:ss without capping minutes at 60: 3,725,000 ms gives 62 minutes
     * and 3725 % 60 = 5 seconds, so "62:05".
     */
    public static String formatTime(long time) {
        return String.format("%02d:%02d", time / 60000, time / 1000 % 60);
    }

    /**
     * Callbacks for playback state; progress values are in milliseconds and arrive about once a
     * second while the tick runs.
     */
    public interface OnStateChangeListenr {
        void onPlay(ExternalMusicInfo.MusicItem music);

        void onPlayProgressChange(long currentPosition, long duration);

        void onPause();
    }

    /**
     * Callbacks for the lifecycle of a play URL request.
     */
    public interface OnLineMusicChangeListener {
        void onFetching();

        void onSuccess();

        void onError(String erroMessage);

        void onComplete();
    }

    /**
     * An inner class, so button broadcasts can call the service's private methods directly. It
     * runs on the main thread because it is registered without a handler.
     */
    private class PlayReceiver extends BroadcastReceiver {


        public static final String ACTION_PLAY = "com.elbevik.music.play";
        public static final String ACTION_PAUSE = "com.elbevik.music.pause";
        public static final String ACTION_PREV = "com.elbevik.music.prev";
        public static final String ACTION_NEXT = "com.elbevik.music.next";
        public static final String ACTION_MODE = "com.elbevik.music.mode";
        public static final String ACTION_CANCEL = "com.elbevik.music.cancel";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, " PlayReceiver onReceive() called with: context , intent = [" + intent.getAction() + "]");
            switch (intent.getAction()) {

                case ACTION_PLAY:
                    playInner();
                    break;
                case ACTION_PAUSE:
                    pauseInner();
                    break;
                case ACTION_PREV:
                    playPreInner();
                    break;
                case ACTION_NEXT:
                    playNextInner();
                    break;
                // playmode holds the value read before any change, so exactly one branch matches
                // and the modes cycle order → random → single → order. Reading the field after
                // each set would skip modes.
                case ACTION_MODE:
                    int playmode = getPlayModeInner();
                    if (playmode == TYPE_ORDER) {
                        setPlayModeInner(TYPE_RANDOM);
                    }
                    if (playmode == TYPE_RANDOM) {
                        setPlayModeInner(TYPE_SINGLE);
                    }
                    if (playmode == TYPE_SINGLE) {
                        setPlayModeInner(TYPE_ORDER);
                    }
                    break;
                case ACTION_CANCEL:
                    // Removes the app's notifications but does not stop playback. The next play,
                    // pause or mode change posts the notification again.
                    mNotificationManager.cancelAll();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A thin wrapper that exposes the service to bound clients; every call runs on the caller's
     * thread.
     */
    public class MusicServiceBinder extends Binder {
        public void addPlayList(List<ExternalMusicInfo.MusicItem> list, int position) {
            addPlayListInner(list, position);
        }

        public void addPlayList(Music music) {
            addPlayListInner(music);
        }

        public void removeMusic(int i) {
            removeMusicInner(i);
        }

        /**
         * Toggles according to the player's live state. Resuming goes through playInner, which
         * resumes when the last action was a pause.
         */
        public void playOrPause() {
            if (player.isPlaying()) {
                pauseInner();
            } else {
                playInner();
            }

        }

        /**
         * Returns the queue index, not the playback position in milliseconds.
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

        public void setPlayMode(int mode) {
            setPlayModeInner(mode);
        }

        public void seekTo(int position) {
            seekToInner(position);
        }

        public ExternalMusicInfo.MusicItem getCurrentMusic() {
            return getCurrentMusicInner();
        }

        public boolean isPlaying() {
            return isPlayingInner();
        }

        public List<ExternalMusicInfo.MusicItem> getPlayingList() {
            return getPlayingListInner();
        }

        /**
         * No duplicate check: a listener added twice gets every callback twice.
         */
        public void registerOnlineMusicListener(OnLineMusicChangeListener l) {
            Log.d(TAG, "registerOnlineMusicListener() called with: l = [" + l + "]");
            Log.d(TAG, "registerOnlineMusicListener:add before " + onLineListenners.size());
            onLineListenners.add(l);
            Log.d(TAG, "registerOnlineMusicListener:add after " + onLineListenners.size());
        }

        public void registerOnStateChangeListener(OnStateChangeListenr l) {
            listenrList.add(l);
        }

        /**
         * List.remove(Object) removes one occurrence only, so a listener added twice needs two
         * calls.
         */
        public void unregisterOnStateChangeListener(OnStateChangeListenr l) {
            listenrList.remove(l);
        }

        public void unregisterOnlineMusicListener(OnLineMusicChangeListener l) {
            Log.d(TAG, "unregisterOnlineMusicListener: before remove " + onLineListenners.size());
            onLineListenners.remove(l);
            Log.d(TAG, "unregisterOnlineMusicListener: after remove " + onLineListenners.size());
        }
    }

    /**
     * 定义AsyncTask实现线程异步
     */
    private class GetImageTask extends AsyncTask {

        /**
         * Runs on a background thread: it parses the cover URL, opens a connection and decodes the
         * response into a bitmap. A malformed URL or an IO failure returns null, and null is then
         * passed on to the notification builder.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            String arg = params[0].toString();
            Bitmap bmp = null;
            URL myURL = null;
            // 获取的到图片的网址
            try {
                myURL = new URL(arg);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
                // 允许从HttpURLConnection读取输入
                conn.setDoInput(true);
                conn.connect();
                // 得到网络返回的输入流
                InputStream is = conn.getInputStream();
                bmp = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return bmp;
        }

        /**
         * The service may have been destroyed while the download ran, so the notification is built
         * only if it is still alive.
         */
        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            //解码后 得到图片
            if (destroyed) return;
            doInitMusicNotification((Bitmap) o);
        }
    }


}
