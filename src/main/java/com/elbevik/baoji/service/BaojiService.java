/*
 * Plays a timed earphone burn-in session as a foreground service. Start intents carry a
 * "playStatus" extra that selects stop, play, resume or pause, and ExoPlayer loops the given file.
 * While the player is ready and set to play, a one-second handler tick takes one second off the
 * current earphone's countdown in SessionManager and adds one to its durations. Each tick may also
 * start a rest or upload progress, and progress is also uploaded whenever playback stops playing.
 * Status and prompts go into static BaojiEvent fields, and a sticky BaojiEvent is posted only
 * while the app is in front. Without setCurEarphone the countdown reads as zero, and the first
 * tick stops playback.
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

import android.support.v4.app.NotificationCompat;

import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.event.BaojiEvent;
import com.elbevik.baoji.event.EarphoneEvent;
import com.elbevik.baoji.helper.BaojiAudioManager;
import com.elbevik.baoji.model.RestItem;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.ShaoEarphoneInfo;
import com.elbevik.webapi.model.base.UserProfile;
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

public class BaojiService extends Service {
    private static final String TAG = "BaojiService";
    /**
     * One id for every startForeground call, so each createNotification replaces the same
     * notification instead of adding another.
     */
    private final int BAOJI_NOTIFIACTION_ID = 1234;


    private CountHandler mHandler;
    private CountRunnable mRunnable;
    /**
     * Delay between counting ticks; each tick counts one second, so the countdown and the
     * durations are kept in seconds.
     */
    private final int DELAYMILLIS = 1000;
    private SimpleExoPlayer baojiMediaPlayer;
    private Player.DefaultEventListener mediaListener;
    private BaojiAudioManager baojiAudioManager;
    private BaojiAudioManager.BaojiAudioFocusChangeListener baojiAudioFocusChangeListener;
    private Context context;

    /**
     * Static and set through setCurEarphone; every per-earphone SessionManager read and write uses
     * its id, and null makes the countdown and plan duration read as 0.
     */
    private static ShaoEarphoneInfo.ShaoEarphone curEarphone;

    /**
     * Values of the "playStatus" intent extra handled by onStartCommand; a missing extra counts as
     * OPERATE_STOP.
     */
    public static final int OPERATE_STOP = 0;
    public static final int OPERATE_PLAY = 1;
    public static final int OPERATE_RESUME = 2;
    public static final int OPERATE_PAUSE = 3;

    /**
     * Values passed to BaojiEvent.setBaojiStatus; they differ from the OPERATE_ codes, e.g. 2
     * means paused here but resume as a command.
     */
    public static final int STATUS_STOPED = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSED = 2;

    /**
     * Kept from the last OPERATE_PLAY intent: planName is the notification text (empty when null),
     * and is_advanced is sent with each progress upload.
     */
    private String planName;
    private int is_advanced;

    public BaojiService() {
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // The player, its listener, the focus manager and the handler are all built here, before
        // any command or player callback can use them.
        initBaojiPlayer();
        initAudioFocusChangeListener();
        initCountHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player first, then cancels the pending tick and the rest timer, and finally
        // removes the foreground notification.
        if (baojiMediaPlayer != null) {
            baojiMediaPlayer.stop(true);
            baojiMediaPlayer.setPlayWhenReady(false);
            BaojiEvent.setIsPlaying(false);
            baojiMediaPlayer.release();
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mRestTimer != null) {
            mRestTimer.cancel();
            mRestTimer = null;
        }
        if (baojiAudioManager != null) {
            baojiAudioManager.removeBaojiAudioFocusChangeListener();
            baojiAudioManager = null;
        }
        stopForeground(true);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // Runs before the command is handled, so every start puts the service in the foreground;
        // play, pause, resume or stop then overwrite the text.
        createNotification("煲机服务", "准备完毕");
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int playStatus = extras.getInt("playStatus", OPERATE_STOP);
                switch (playStatus) {
                    case OPERATE_STOP:
                        // The reset clears canUploadProgress first, so the stop transition it
                        // causes uploads nothing.
                        resetMediaPlayer();

                        break;
                    case OPERATE_PLAY:
                        // A new plan always clears the previous media before the plan extras are
                        // read and the file is prepared.
                        resetMediaPlayer();
                        is_advanced = extras.getInt("is_advanced");
                        planName = extras.getString("planName");
                        play(extras.getString("filePath"));

                        break;
                    case OPERATE_RESUME:
                        resume();
                        break;
                    case OPERATE_PAUSE:
                        // A pause sent as a command also abandons audio focus, while focus-loss
                        // and rest pauses keep it.
                        pause(true);
                        break;
                }
            }

        }
        return super.onStartCommand(intent,flags,startId);
    }

    private boolean isOnFrontEnd() {
        return ((MainApplication)getApplication()).isOnFrontEnd();
    }

    /**
     * Posts only while the app is in front, but the static BaojiEvent fields change either way; a
     * sticky post is also delivered to subscribers that register later.
     */
    private void shouldUpdateFrontUI() {
        if (isOnFrontEnd()){
            EventBus.getDefault().postSticky(new BaojiEvent());
        }
    }

    /**
     * On Android O and above a notification has to name an existing channel, and
     * createNotification calls this with the id its builder uses.
     */
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);

    }

    /**
     * 更新通知
     */
    private void createNotification(String title, String msg) {
        NotificationCompat.Builder notificationBuilder = null;

        //以前台service运行，避免休眠期间CPU停止工作
        notificationBuilder = new NotificationCompat.Builder(this, "com.elbevik.baoji");
        // Runs on every notification update with the same channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "com.elbevik.baoji";
            String CHANNEL_ONE_NAME = "煲机服务通知";
            createNotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
        }

        Intent intentservices = new Intent(this, MainActivity.class);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(PendingIntent.getActivity(this, 0, intentservices, 0));
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        // Calling startForeground again with the same id updates the shown notification.
        BaojiService.this.startForeground(BAOJI_NOTIFIACTION_ID, notification);
    }

    private void initAudioFocusChangeListener() {
        // Maps BaojiAudioManager callbacks onto playback: onStartFocus plays and onResumeFocus
        // resumes. onPauseFocus pauses but keeps focus. onStopFocus stops, abandons focus and
        // raises an interruption prompt (info type 1) with a resume button.
        baojiAudioFocusChangeListener = new BaojiAudioManager.BaojiAudioFocusChangeListener() {
            @Override
            public void onStartFocus() {
                if (baojiMediaPlayer !=null){
                    // Only sets playWhenReady; unlike resume(), it leaves the status, rest state
                    // and notification unchanged.
                    baojiMediaPlayer.setPlayWhenReady(true);
                }
            }

            @Override
            public void onResumeFocus() {
                resume();
            }

            @Override
            public void onStopFocus() {
                stop();
                BaojiEvent.setInfo_title("打断提示");
                BaojiEvent.setInfo_content("因煲机过程中检测到被其他应用打断而暂停");
                BaojiEvent.setInfo_btnText("恢复煲机");
                BaojiEvent.setInfo_type(1);
                BaojiEvent.setShowInfo(true);
                createNotification("煲机被其他应用打断",planName!=null?planName:"");

            }

            @Override
            public void onPauseFocus() {
                pause(false);
            }
        };
        baojiAudioManager = new BaojiAudioManager(context);
        baojiAudioManager.setBaojiAudioFocusChangeListener(baojiAudioFocusChangeListener);
    }

    private void initCountHandler() {
        // Created in onCreate on the main thread, so the no-argument Handler posts ticks to the
        // main looper.
        mHandler = new CountHandler();
        mRunnable = new CountRunnable();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Control is only through start intents; returning null lets no client bind.
        return null;
    }

    private void initBaojiPlayer(){
        createMediaPlayerIfNeeded();

        // Only onPlayerStateChanged and onPlayerError add behaviour; the other overrides just call
        // through.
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
            public void onPlayerStateChanged(boolean playWhenReady, @Player.State int playbackState) {
                super.onPlayerStateChanged(playWhenReady, playbackState);
                // Ticks run only while the player is set to play and ready. Buffering with
                // playWhenReady true leaves a pending tick in place, while any pause cancels it.
                if (playWhenReady){
                    if(playbackState==Player.STATE_READY){
                        //正在播放,开始计时
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable,DELAYMILLIS);
                    }
                }else {
                    //暂停，停止计时
                    mHandler.removeCallbacks(mRunnable);
                }
                // Every change to not playing uploads progress, including pauses, rests and stops;
                // resetMediaPlayer avoids this by clearing canUploadProgress first.
                if (!playWhenReady && curEarphone !=null){
                    uploadEarphoneProcess(curEarphone.getEarphone_id(),curEarphone.getLast_file_name(),getCurPlanDuration(),is_advanced);
                }
                // CountRunnable reads this flag, so a tick that fires after a pause neither counts
                // nor reposts.
                BaojiEvent.setIsPlaying(playWhenReady);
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
                super.onPlayerError(error);
                // After an error, counting stays off until the player next reports READY with
                // playWhenReady.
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

    private void createMediaPlayerIfNeeded(){
        if (baojiMediaPlayer==null){
            baojiMediaPlayer = ExoPlayerFactory.newSimpleInstance(
                    context,
                    new DefaultTrackSelector(),
                    new DefaultLoadControl());
        }
        // These settings run even when the player already exists, so another call re-applies them.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA)
                .build();
        baojiMediaPlayer.setAudioAttributes(audioAttributes);
        // Repeat-one loops the single file, so the session length comes from the countdown, not
        // from the file.
        baojiMediaPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    /**
     * A sleep_time of 0 disables rests and clears any rest state. Otherwise a rest starts when the
     * seconds left are a multiple of interval_time: with interval 600, 1200 left gives true and
     * 1199 gives false. Zero left returns false, so completion goes through stop instead.
     */
    private boolean shouldStartRest(){
        RestItem restItem = SessionManager.getInstance().getRestItem();
        int sleep_time = restItem.getSleep_time();
        if (sleep_time==0){
            BaojiEvent.setResting(false);
            BaojiEvent.setRestCountMax(0);
            BaojiEvent.setRestCount(0);
            return false;
        }
        if (getBaojiCountDownLeftTime()==0){
            return false;
        }
        return getBaojiCountDownLeftTime() % restItem.getInterval_time() == 0;
    }

    private CountDownTimer mRestTimer;
    private INodeApi mNodeApi;

    private void startRest() {
        // Stops a second rest from starting while one is already timing.
        if(BaojiEvent.isResting()){
            return;
        }
        // Pauses but keeps focus; the pause reaches the player listener, which cancels the tick
        // and uploads progress.
        pause(false);
        BaojiEvent.setResting(true);

        RestItem restItem = SessionManager.getInstance().getRestItem();
        BaojiEvent.setRestCountMax(restItem.getSleep_time());
        final int milliInFuture = restItem.getSleep_time()*1000;
        if (mRestTimer!=null){
            mRestTimer.cancel();
            mRestTimer = null;
        }
        // onTick reports elapsed seconds: with sleep_time 30 and 20000 ms left it sets RestCount
        // to (30000-20000)/1000 = 10. onFinish resumes, and resume clears the rest state.
        mRestTimer = new CountDownTimer(milliInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                BaojiEvent.setRestCount((int)(milliInFuture-millisUntilFinished)/1000);
                shouldUpdateFrontUI();
            }
            public void onFinish() {
                resume();
            }
        }.start();

    }

    /**
     * False only after resetMediaPlayer; play, pause, resume and stop set it back to true.
     */
    private boolean canUploadProgress = true;

    /**
     * Clears the media, the player state and the status, but leaves audio focus and the
     * notification as they are.
     */
    private void resetMediaPlayer(){
        Log.d(TAG, "resetMediaPlayer: " );
        canUploadProgress = false;
        baojiMediaPlayer.setPlayWhenReady(false);
        baojiMediaPlayer.stop(true);
        BaojiEvent.setBaojiStatus(STATUS_STOPED);
    }

    /**
     * Prepares the file but does not set playWhenReady; in this class playback starts through the
     * focus listener's onStartFocus or through resume().
     */
    private void play(String filePath){
        canUploadProgress = true;
        Uri uri = Uri.parse(filePath);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                "USER_AGENT");
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri);
        // resetPosition false keeps the position value, and resetState true clears the previous
        // timeline and manifest.
        baojiMediaPlayer.prepare(mediaSource, false,true);
        baojiAudioManager.tryToGetAudioFocus();
        BaojiEvent.setBaojiStatus(STATUS_PLAYING);
        createNotification("正在煲机",planName!=null?planName:"");
    }

    private void pause(boolean willAbandon){
        canUploadProgress = true;
        baojiMediaPlayer.setPlayWhenReady(false);
        BaojiEvent.setBaojiStatus(STATUS_PAUSED);
        createNotification("已暂停煲机",planName!=null?planName:"");
        if (willAbandon){
            baojiAudioManager.abandonFocus();
        }
    }

    /**
     * Starts playback and ends any rest, cancelling a rest timer still running, so resuming during
     * a rest ends it early.
     */
    private void resume(){
        canUploadProgress = true;
        baojiMediaPlayer.setPlayWhenReady(true);
        BaojiEvent.setResting(false);
        BaojiEvent.setRestCount(0);
        BaojiEvent.setRestCountMax(0);
        if (mRestTimer!=null){
            mRestTimer.cancel();
            mRestTimer = null;
        }
        BaojiEvent.setBaojiStatus(STATUS_PLAYING);
        baojiAudioManager.requestFocus();
        createNotification("正在煲机",planName!=null?planName:"");
    }

    /**
     * Only clears playWhenReady, so the media stays loaded. With zero seconds left it shows the
     * completion prompt (info type 2) and clears the rest state. Any other stop, such as losing
     * focus, only changes the notification.
     */
    private void stop(){
        canUploadProgress = true;
        baojiMediaPlayer.setPlayWhenReady(false);
        BaojiEvent.setBaojiStatus(STATUS_STOPED);
        baojiAudioManager.abandonFocus();
        if (getBaojiCountDownLeftTime()==0){
            BaojiEvent.setResting(false);
            BaojiEvent.setRestCountMax(0);
            BaojiEvent.setRestCount(0);
            BaojiEvent.setInfo_title("完成提示");
            BaojiEvent.setInfo_content("你本次定时煲机已完成");
            BaojiEvent.setInfo_btnText("我知道了");
            BaojiEvent.setInfo_type(2);
            BaojiEvent.setShowInfo(true);
            createNotification("定时煲机已完成",planName!=null?planName:"");
        }else {
            createNotification("已停止煲机",planName!=null?planName:"");
        }

    }

    /**
     * Adds nothing to Handler; it only carries CountRunnable ticks.
     */
    private static class CountHandler extends Handler{

    }

    /**
     * The locally stored plan duration for the current earphone, or 0 when none is set.
     */
    private int getCurPlanDuration(){
        int curPlanDuration = 0;
        if (curEarphone!=null){
            curPlanDuration = SessionManager.getInstance().getLocalDuration(curEarphone.getEarphone_id());
        }
        return curPlanDuration;
    }


    /**
     * Each tick moves one second from the countdown to the plan and total durations. It then
     * either starts a rest or, when the seconds left are a multiple of 60, uploads progress:
     * starting at 3600, the first upload comes at 3540. A tick that starts a rest skips this
     * upload, because the rest's pause triggers one.
     */
    private void doCounting() {
        // curEarphone is non-null here, since CountRunnable calls this only when the seconds left
        // are positive, which needs a current earphone.
        SessionManager.getInstance().decBaojiCountDownLeftTime(curEarphone.getEarphone_id());
        SessionManager.getInstance().increaseLocalDuration(curEarphone.getEarphone_id());
        SessionManager.getInstance().increaseLocalTotalDuration(curEarphone.getEarphone_id());
        shouldUpdateFrontUI();
        if(shouldStartRest()){
            startRest();
        }else {
            // 每满一分钟上传一次进度
            if(getBaojiCountDownLeftTime()%60==0){
                if (curEarphone !=null){
                    uploadEarphoneProcess(curEarphone.getEarphone_id(),curEarphone.getLast_file_name(),getCurPlanDuration(),is_advanced);
                }
            }
        }
    }




    /**
     * Seconds left in the current earphone's plan, read from SessionManager; 0 when no earphone is
     * set.
     */
    private int getBaojiCountDownLeftTime(){
        int left = 0;
        if (curEarphone!=null){
            left = SessionManager.getInstance().getBaojiCountDownLeftTime(curEarphone.getEarphone_id());
        }
        return left;
    }

    /**
     * Counts and reposts itself each second while seconds remain and playback is on. Once the
     * countdown is 0, or no earphone is set, it calls stop, which shows the completion prompt.
     */
    private class CountRunnable implements Runnable{

        @Override
        public void run() {
            if (getBaojiCountDownLeftTime()>0) {
                if (BaojiEvent.isIsPlaying()){
                    doCounting();
                    mHandler.postDelayed(mRunnable, DELAYMILLIS);
                }
            }else {
                //计划完成
                stop();
            }
        }
    }

    /**
     * Sets the shared static earphone; later ticks and uploads use the new one.
     */
    public static void setCurEarphone(ShaoEarphoneInfo.ShaoEarphone curEarphone) {
        BaojiService.curEarphone = curEarphone;

    }

    /**
     * Sends the user id, VIP remaining days, nickname, earphone id, file name, plan duration and
     * advanced flag, unless a reset has turned uploads off.
     */
    public void uploadEarphoneProcess(final String earphone_id, String file_name, int planDuration,int is_advanced){
        if (!canUploadProgress){
            return;
        }
        Log.d(TAG, "uploadEarphoneProcess() called with: earphone_id = [" + earphone_id + "], file_name = [" + file_name + "], planDuration = [" + planDuration + "], is_advanced = [" + is_advanced + "]");
        UserProfile userProfile = AppConfigSettings.getInstance().getUserProfile();
        ObservableExtension.create(
                mNodeApi.uploadProgress(SessionManager.getInstance().getUserId(),
                                        userProfile.getVipRemaindays(),
                                        userProfile.getNickName(),
                                        earphone_id,
                                        file_name,
                                        planDuration,
                                        is_advanced)).subscribe(new ApiObserver<ShaoEarphoneInfo>() {
            @Override
            protected void accept(ShaoEarphoneInfo o) {
                if (o.getCode()==0){
                    // The reply is applied only if the same earphone is still current, so a reply
                    // for an earphone switched away during the request is dropped.
                    if (earphone_id.equals(curEarphone.getEarphone_id())){

                        ShaoEarphoneInfo.ShaoEarphone tempEarphone = o.getData();
                        curEarphone.setPlans(tempEarphone.getPlans());
                        curEarphone.setAdvance_plans(tempEarphone.getAdvance_plans());
                        curEarphone.setLast_total_duration(tempEarphone.getLast_total_duration());
                        // Saves the server's total duration locally and then posts a sticky
                        // EarphoneEvent carrying the updated earphone.
                        SessionManager.getInstance().setLocalLastTotalDuration(earphone_id,tempEarphone.getLast_total_duration());
                        shouldUpdateFrontUI();
                        EventBus.getDefault().postSticky(new EarphoneEvent(curEarphone));
                    }
                }

            }

            @Override
            protected void onError(String errorMessage) {

            }
        });
    }
}
