/*
 * Runs looping audio playback as a foreground service that is driven by start intents, with a
 * one-second tick that advances a sleep countdown. onStartCommand reads an OPERATE_* code and
 * calls resetMediaPlayer, play, resume or pause. These change the ExoPlayer's playWhenReady flag
 * and the audio focus held through BaojiAudioManager. The player listener reacts by starting or
 * cancelling the CountRunnable chain and by writing STATUS_* values into the static MusicEvent
 * state. MusicEvent and MusicTimerEvent act as shared static state, and their changes are posted
 * as sticky EventBus events, so a subscriber that registers later still gets the latest value.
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
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import android.support.v4.app.NotificationCompat;

import com.calviren.elbevik.R;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.event.MusicTimerEvent;
import com.elbevik.baoji.helper.BaojiAudioManager;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.NodeapiProvider;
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

public class RestMusicService extends Service {

    private static final String TAG = "RestMusicService";

    private Context context;

    private BaojiAudioManager baojiAudioManager;

    private BaojiAudioManager.BaojiAudioFocusChangeListener baojiAudioFocusChangeListener;

    private Player.DefaultEventListener mediaListener;

    private SimpleExoPlayer restMediaPlayer;

    private INodeApi mNodeApi;

    /**
     * Operation codes read from the "playStatus" extra in onStartCommand; an intent whose extras
     * lack that key is treated as OPERATE_STOP.
     */
    public static final int OPERATE_STOP = 0;   //服务停止播放
    public static final int OPERATE_PLAY = 1;   //启动服务播放
    public static final int OPERATE_RESUME = 2; //恢复被暂停的服务
    public static final int OPERATE_PAUSE = 3;  //暂停正在播放的服务

    /**
     * Playback states stored through MusicEvent.setState; play marks a freshly prepared source
     * STATUS_PLAYING before any sound starts.
     */
    public static final int STATUS_STOPED = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSED = 2;

    /**
     * Static, so one handler and one runnable are shared by the class; onDestroy nulls mHandler,
     * so it is only usable between onCreate and onDestroy.
     */
    private static CountHandler mHandler;
    private static CountRunnable mRunnable;
    /**
     * Tick interval in milliseconds; each tick makes exactly one doCounting call.
     */
    private static final int DELAYMILLIS = 1000;

    /**
     * Static so it can be called without a service instance: copies the chosen duration from
     * MusicEvent into the timer, picks MODE_SLEEP only when a time is set, and posts the timer
     * sticky so subscribers see the new value at once.
     */
    public static void resetTimer(){
        // 睡眠定时改为所选时长
        MusicTimerEvent.setSeconds(MusicEvent.getCountDuration());
        MusicTimerEvent.setMode(MusicEvent.isIsSetTime() ? MusicTimerEvent.MODE_SLEEP : MusicTimerEvent.MODE_NORMAL);
        EventBus.getDefault().postSticky(new MusicTimerEvent());
    }

    private void initCountHandler(){
        mHandler = new CountHandler();
        mRunnable = new CountRunnable();
    }

    /**
     * Self-rescheduling tick: while MusicEvent reports playing it counts and reposts itself
     * DELAYMILLIS later; once playing is false the chain ends and only the player listener starts
     * it again.
     */
    private class CountRunnable implements Runnable{
        @Override
        public void run() {
            if(MusicEvent.isIsPlaying()){
                doCounting();
                mHandler.postDelayed(mRunnable,DELAYMILLIS);
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the current thread's looper, which is the main
     * thread because initCountHandler runs from onCreate.
     */
    private static class CountHandler extends Handler {
    }

    /**
     * Counts down only when MusicTimerEvent allows it, and at zero pauses with focus kept
     * (pause(false)) so the user can resume later; the MusicEvent post at the end runs on every
     * tick, whether or not a countdown is active.
     */
    private void doCounting(){
        Log.d(TAG, "doCounting: ");
        if(MusicTimerEvent.shouldCountDown()){
            MusicTimerEvent.countDown();
            EventBus.getDefault().postSticky(new MusicTimerEvent());
            if(MusicTimerEvent.getSeconds()==0){
                //时间到停止播放
                pause(false);
            }
        }
        shouldUpdateFrontUI();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        context = getApplicationContext();
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        initRestMediaPlayer();
        initAudioFocusChangeListener();
        initCountHandler();
        setForeground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        if (restMediaPlayer != null) {
            restMediaPlayer.stop(true);
            restMediaPlayer.setPlayWhenReady(false);
            restMediaPlayer.release();
        }
        if (baojiAudioManager != null) {
            baojiAudioManager.removeBaojiAudioFocusChangeListener();
            baojiAudioManager = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        stopForeground(true);
    }

    private static final int REST_NOTIFICATION_ID=1235;

    private void setForeground(){
        startForeground(REST_NOTIFICATION_ID, createNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                int playStatus = bundle.getInt("playStatus",OPERATE_STOP);
                switch (playStatus){
                    case OPERATE_STOP:
                        resetMediaPlayer();
                        break;
                    case OPERATE_PLAY:
                        resetMediaPlayer();
                        MusicEvent.setMusicName(bundle.getString("musicName"));
                        MusicEvent.setMusicUrl(bundle.getString("musicUrl"));
                        play(bundle.getString("filePath"));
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

    private boolean isOnFrontEnd(){
        return ((MainApplication)getApplication()).isOnFrontEnd();
    }

    private void shouldUpdateFrontUI(){
        EventBus.getDefault().postSticky(new MusicEvent());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel(String channelId,String channelName,int importance){
        NotificationChannel channel = new NotificationChannel(channelId,channelName,importance);
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    private final String REST_NOTIFICATION_CHANNEL_ID="com.elbevik.rest";
    private final String REST_NOTIFICATION_CHANNEL_NAME="音乐服务";

    /**
     * On API 26 and later a notification needs an existing channel, so it is created here first;
     * creating an existing channel again does not duplicate it. From API 31 a PendingIntent must
     * declare its mutability, hence FLAG_IMMUTABLE there and FLAG_UPDATE_CURRENT before.
     */
    private Notification createNotification(){
        NotificationCompat.Builder nb = new NotificationCompat.Builder(this,REST_NOTIFICATION_CHANNEL_ID);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            createNotificationChannel(REST_NOTIFICATION_CHANNEL_ID,REST_NOTIFICATION_CHANNEL_NAME,NotificationManager.IMPORTANCE_HIGH);
        }
        Intent intent = new Intent(this,MainActivity.class);
        PendingIntent pendingIntent = null;
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.S){
            pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_IMMUTABLE);
        }else{
            pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        }

        nb.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(REST_NOTIFICATION_CHANNEL_NAME)
                .setContentText("准备完毕")
                .setContentIntent(pendingIntent);
        Notification notification = nb.build();
        // Plain assignment replaces any flags the builder set, leaving only FLAG_ONGOING_EVENT, so
        // the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * Maps focus callbacks onto playback: onStopFocus stops and abandons focus, while onPauseFocus
     * pauses but keeps the request, so a later onResumeFocus can restart through resume;
     * onStartFocus only turns playWhenReady on and leaves the state update to the player listener.
     */
    private void initAudioFocusChangeListener(){
        baojiAudioFocusChangeListener = new BaojiAudioManager.BaojiAudioFocusChangeListener() {

            @Override
            public void onStartFocus() {
                if (restMediaPlayer != null) {
                    restMediaPlayer.setPlayWhenReady(true);
                }
            }

            @Override
            public void onResumeFocus() {
                resume();
            }

            @Override
            public void onStopFocus() {
                stop();
            }

            @Override
            public void onPauseFocus() {
                pause(false);
            }
        };

        baojiAudioManager = new BaojiAudioManager(context);
        baojiAudioManager.setBaojiAudioFocusChangeListener(baojiAudioFocusChangeListener);
    }

    /**
     * Only onPlayerStateChanged and onPlayerError add behavior; every other override just calls
     * the default.
     */
    private void initRestMediaPlayer(){
        createMediaPlayerIfNeeded();
        mediaListener = new Player.DefaultEventListener(){
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                super.onTimelineChanged(timeline, manifest, reason);
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                super.onTracksChanged(trackGroups, trackSelections);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                super.onLoadingChanged(isLoading);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                // playWhenReady true means playback is wanted; the tick starts only when the
                // player is also READY, so buffering time is not counted, yet the state is already
                // reported as playing.
                if(playWhenReady){
                    if(playbackState==Player.STATE_READY){
                        //开始计时
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable,DELAYMILLIS);
                    }
                    MusicEvent.setState(STATUS_PLAYING);
                    shouldUpdateFrontUI();
                }else{
                    //停止计时
                    mHandler.removeCallbacks(mRunnable);
                    MusicEvent.setState(STATUS_PAUSED);
                    shouldUpdateFrontUI();
                }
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
                // An error marks the state stopped and cancels ticks but posts no MusicEvent, so
                // subscribers keep the last posted state until the next update.
                super.onPlayerError(error);
                MusicEvent.setState(STATUS_STOPED);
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

        restMediaPlayer.addListener(mediaListener);
    }

    /**
     * 创建MediaPlayer的实例对象 初始化设置
     */
    private void createMediaPlayerIfNeeded() {
        // The player is built once, but the audio attributes and REPEAT_MODE_ONE are applied again
        // on each call, so any file played loops until it is paused or stopped.
        if (restMediaPlayer == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            DefaultLoadControl loadControl = new DefaultLoadControl();
            restMediaPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        restMediaPlayer.setAudioAttributes(audioAttributes);
        restMediaPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    private void resetMediaPlayer(){
        // Full reset: stop(true) also clears the media source and position, so resume after this
        // has nothing to play until play prepares a new source.
        restMediaPlayer.setPlayWhenReady(false);
        restMediaPlayer.stop(true);
        MusicEvent.setState(STATUS_STOPED);
    }

    /**
     * DefaultDataSourceFactory accepts local and network URIs alike. playWhenReady is not set here
     * and stays false from resetMediaPlayer, so sound starts only when a focus callback or resume
     * turns it on.
     */
    private void play(String filePath){
        Uri uri = Uri.parse(filePath);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "USER_AGENT");
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        restMediaPlayer.prepare(mediaSource, false, true);
        baojiAudioManager.tryToGetAudioFocus();
        MusicEvent.setState(STATUS_PLAYING);
    }

    /**
     * clearFocus is true for a pause the user asks for, so other apps get audio back; focus loss
     * and the sleep timer pass false.
     */
    private void pause(boolean clearFocus){
        restMediaPlayer.setPlayWhenReady(false);
        MusicEvent.setState(STATUS_PAUSED);
        if(clearFocus){
            baojiAudioManager.abandonFocus();
        }
    }

    private void resume(){
        restMediaPlayer.setPlayWhenReady(true);
        MusicEvent.setState(STATUS_PLAYING);
        baojiAudioManager.requestFocus();
    }

    /**
     * Unlike resetMediaPlayer it keeps the prepared source and position, so resume continues from
     * the same point; it differs from pause(true) only in the state it reports.
     */
    private void stop(){
        restMediaPlayer.setPlayWhenReady(false);
        MusicEvent.setState(STATUS_STOPED);
        baojiAudioManager.abandonFocus();
    }

}
