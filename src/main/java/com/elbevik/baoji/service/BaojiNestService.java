/*
 * Plays one audio file on a loop as a foreground service and runs a one-second tick while it
 * plays. Callers send start commands whose "playStatus" extra selects stop, play, resume or pause.
 * Player events, audio-focus callbacks and the tick runnable all feed into the same few methods.
 * Those methods record the state in the static BaojiNestEvent and repost the foreground
 * notification. Each tick advances shared counters in BaojiTimerEvent and BaojiNestEvent and posts
 * sticky EventBus events, so a screen that subscribes later still gets the latest values.
 */
package com.elbevik.baoji.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.calviren.elbevik.R;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.event.BaojiNestEvent;
import com.elbevik.baoji.event.BaojiTimerEvent;
import com.elbevik.baoji.helper.BaojiAudioManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.greenrobot.eventbus.EventBus;

public class BaojiNestService extends Service {
    /**
     * One id is used for every startForeground call, so each new notification replaces the
     * previous one instead of stacking.
     */
    private final int BAOJI_NOTIFIACTION_ID = 1235;
    private SimpleExoPlayer baojiMediaPlayer;
    private BaojiAudioManager baojiAudioManager;
    private static final String TAG = "BaojiNestService";
    private Player.DefaultEventListener mediaListener;
    private BaojiAudioManager.BaojiAudioFocusChangeListener baojiAudioFocusChangeListener;
    private String planName;
    private Context context;
    private CountHandler mHandler;
    private CountRunnable mRunnable;
    /**
     * Period of the tick runnable in milliseconds; one tick is counted per period.
     */
    private final int DELAYMILLIS = 1000;
    private int is_advanced;
    private CountDownTimer mRestTimer;
    private boolean canUploadProgress = true;
    /**
     * The String states are written into BaojiNestEvent; the OPERATE_ values are the accepted
     * "playStatus" extras.
     */
    public static final String STATE_PLAYING = "Playing";
    public static final String STATE_PAUSED = "Paused";
    public static final String STATE_STOPPED = "Stopped";
    public static final int OPERATE_STOP = 0;
    public static final int OPERATE_PLAY = 1;
    public static final int OPERATE_RESUME = 2;
    public static final int OPERATE_PAUSE = 3;

    public BaojiNestService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; all control goes through onStartCommand extras.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The player listener is built before mHandler exists, but it reads mHandler only when
        // playback events fire, and those come after initCountHandler has run.
        initBaojiPlayer();
        initAudioFocusChangeListener();
        initCountHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //改变播放状态
        if (baojiMediaPlayer != null) {
            // stop(true) also drops the media source and position, and release frees the player,
            // so this instance must not touch it again.
            baojiMediaPlayer.stop(true);
            baojiMediaPlayer.setPlayWhenReady(false);
            BaojiNestEvent.setBaojiState(STATE_STOPPED);
            baojiMediaPlayer.release();
        }
        //移除handler任务
        mHandler.removeCallbacksAndMessages(null);
        // The null token above removes every pending tick, so no runnable fires against the
        // handler after it is dropped.
        mHandler = null;
        if (mRestTimer != null) {
            mRestTimer.cancel();
            mRestTimer = null;
        }
        if (baojiAudioManager != null) {
            baojiAudioManager.removeBaojiAudioFocusChangeListener();
            baojiAudioManager = null;
        }
        // Removes the ongoing notification along with the foreground state.
        stopForeground(true);

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // startForeground runs on every command, before the extras are read, so the service is in
        // the foreground even when the extras are missing.
        createNotification("煲机服务", "准备完毕");
        // A null intent or an intent without extras only refreshes the notification.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing key reads as OPERATE_STOP, so an intent without playStatus resets the
                // player; values outside 0 to 3 match no case and change nothing.
                int playStatus = bundle.getInt("playStatus", OPERATE_STOP);
                switch (playStatus) {
                    case OPERATE_STOP:
                        resetMediaPlayer();
                        Log.d(TAG, "onStartCommand: OPERATE_STOP");
                        // The sticky post lets a screen that subscribes later still see the
                        // stopped state.
                        EventBus.getDefault().postSticky(new BaojiNestEvent());
                        break;
                    case OPERATE_PLAY:
                        Log.d(TAG, "OPERATE_PLAY:seconds " + getBaojiCountDownLeftTime());
                        // Resetting first clears any previous source, so the new file starts in a
                        // cleared player.
                        resetMediaPlayer();
                        String filePath = bundle.getString("filePath");
                        play(filePath);
                        break;
                    case OPERATE_RESUME:
                        resume();
                        break;
                    case OPERATE_PAUSE:
                        pause(true);
                        break;
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private boolean isOnFrontEnd() {
        MainApplication mainApplication = (MainApplication) getApplication();
        return mainApplication.isOnFrontEnd();
    }

    private void shouldUpdateFrontUI() {
        EventBus.getDefault().postSticky(new BaojiNestEvent());
    }

    private int getBaojiCountDownLeftTime() {
        return BaojiTimerEvent.getSeconds();
    }


    @RequiresApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name,
                                           int importance) {
        NotificationChannel channel = new NotificationChannel(id, name,
                importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);

    }

    private void createNotification(String title, String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.elbevik.baoji");

        // From API 26 a notification needs an existing channel, and this id must equal the
        // builder's id above; the channel is requested again on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.elbevik.baoji";
            String CHANNEL_NAME = "煲机服务通知";
            createNotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
        }

        Intent nfIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must state its mutability, hence FLAG_IMMUTABLE on that
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    nfIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // This assignment replaces all flags set by the builder with FLAG_ONGOING_EVENT alone.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        startForeground(BAOJI_NOTIFIACTION_ID, notification);
    }

    private void initAudioFocusChangeListener() {
        baojiAudioFocusChangeListener = new BaojiAudioManager.BaojiAudioFocusChangeListener() {
            @Override
            public void onStartFocus() {
                // play() does not turn playWhenReady on; this callback and resume() are the only
                // places in the service that do.
                if (baojiMediaPlayer != null) {
                    baojiMediaPlayer.setPlayWhenReady(true);
                }
            }

            @Override
            public void onResumeFocus() {
                // Besides starting the player, resume requests focus again and cancels any rest
                // timer.
                resume();
            }

            @Override
            public void onStopFocus() {
                // Keeps the loaded source and position but gives up focus, so a later resume
                // continues from the same point.
                stop();
            }

            @Override
            public void onPauseFocus() {
                // Unlike the user pause command, this pause does not abandon focus.
                pause(false);
            }
        };
        baojiAudioManager = new BaojiAudioManager(context);
        baojiAudioManager.setBaojiAudioFocusChangeListener(baojiAudioFocusChangeListener);
    }

    private class CountRunnable implements Runnable {
        @Override
        public void run() {
            // The chain continues only while the shared state is Playing. doCounting may pause the
            // player, and the listener then removes callbacks before the repost below, so this
            // check is what ends the chain on the next tick.
            if (BaojiNestEvent.isPlaying()) {
                doCounting();
                mHandler.postDelayed(mRunnable, DELAYMILLIS);
            }

        }
    }

    private void initCountHandler() {
        mHandler = new CountHandler();
        mRunnable = new CountRunnable();

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread in onCreate, so ticks run on that thread.
     */
    private static class CountHandler extends Handler {

    }

    private void initBaojiPlayer() {
        createMediaPlayerIfNeeded();
        mediaListener = new Player.DefaultEventListener() {
            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, @Nullable Object manifest, int reason) {
                super.onTimelineChanged(timeline, manifest, reason);
            }

            @Override
            public void onTracksChanged(@NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
                super.onTracksChanged(trackGroups, trackSelections);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                super.onLoadingChanged(isLoading);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                if (playWhenReady) {
                    if (playbackState == Player.STATE_READY) {
                        // Removing first keeps a single tick chain; if READY were reported twice
                        // with both runnables left queued, each second would be counted twice.
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, DELAYMILLIS);
                    }
                    // Playing is recorded even while buffering; counting starts only once READY is
                    // reported with playWhenReady set.
                    BaojiNestEvent.setBaojiState(STATE_PLAYING);
                } else {
                    // Any clearing of playWhenReady, whether from pause, stop, reset or the
                    // countdown reaching zero, lands here and halts the tick chain.
                    BaojiNestEvent.setBaojiState(STATE_PAUSED);
                    //停止倒计时
                    mHandler.removeCallbacks(mRunnable);
                }
                //更新UI
                shouldUpdateFrontUI();

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // The recorded state is left unchanged; only the tick chain stops, so the
                // countdown freezes at its current value.
                super.onPlayerError(error);
                //出错则停止倒计时
                mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onSeekProcessed() {
                super.onSeekProcessed();
            }
        };
        baojiMediaPlayer.addListener(mediaListener);
    }

    private void createMediaPlayerIfNeeded() {
        if (baojiMediaPlayer == null) {
            //创建一个基于轨道的播放器
            baojiMediaPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(), new DefaultLoadControl());
        }
        // Attributes and repeat mode are applied on every call, even to an existing player.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        baojiMediaPlayer.setAudioAttributes(audioAttributes);
        // REPEAT_MODE_ONE loops the single file endlessly, so playback ends only by command, focus
        // loss or the countdown.
        baojiMediaPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    private void resetMediaPlayer() {
        Log.d(TAG, "resetMediaPlayer: ");
        // playWhenReady is cleared before stop(true) drops the source and position; the state
        // becomes Stopped, not Paused.
        baojiMediaPlayer.setPlayWhenReady(false);
        baojiMediaPlayer.stop(true);
        BaojiNestEvent.setBaojiState(STATE_STOPPED);
    }

    private void play(String filePath) {
        Uri uri = Uri.parse(filePath);
        //产生Data Source 实例
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "USER_AGENT");
        //产生 Source对象
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        //开始准备音频
        baojiMediaPlayer.prepare(mediaSource, false, true);
        // prepare, with resetPosition false and resetState true, loads the source without starting
        // playback. Playing is recorded before the player is ready. A null planName gives empty
        // notification text.
        baojiAudioManager.tryToGetAudioFocus();
        BaojiNestEvent.setBaojiState(STATE_PLAYING);
        createNotification("正在煲机", planName == null ? "" : planName);
    }

    private void pause(boolean isAbandon) {
        // isAbandon is true only for the user pause command, which also releases audio focus; the
        // focus callback and the countdown pause pass false.
        baojiMediaPlayer.setPlayWhenReady(false);
        BaojiNestEvent.setBaojiState(STATE_PAUSED);
        createNotification("已暂停煲机", planName == null ? "" : planName);
        if (isAbandon) {
            baojiAudioManager.abandonFocus();
        }
    }

    private void resume() {
        baojiMediaPlayer.setPlayWhenReady(true);
        // A pending rest timer is cancelled so it cannot act after playback restarts.
        if (mRestTimer != null) {
            mRestTimer.cancel();
            mRestTimer = null;
        }
        BaojiNestEvent.setBaojiState(STATE_PLAYING);
        baojiAudioManager.requestFocus();
        createNotification("正在煲机", planName == null ? "" : planName);
    }

    private void stop() {
        baojiMediaPlayer.setPlayWhenReady(false);
        // Recorded as Paused rather than Stopped, since the source stays loaded.
        BaojiNestEvent.setBaojiState(STATE_PAUSED);
        baojiAudioManager.abandonFocus();
    }

    private void doCounting() {
        // Both counters advance before the posts, so the sticky events carry the new values.
        BaojiTimerEvent.countDown();
        BaojiNestEvent.countUp();
        EventBus.getDefault().postSticky(new BaojiTimerEvent());
        shouldUpdateFrontUI();
        // Pauses only when the remaining seconds read exactly zero, keeping focus. For example, if
        // countDown lowers the value by one per call, a start of 3 reaches 0 on the third tick,
        // about three seconds after READY; any other value keeps the chain running.
        if (getBaojiCountDownLeftTime() == 0) {
            pause(false);
        }
    }
}
