/*
 * Plays one sound source in a started service that is driven by integer "MSG" commands, and
 * reports to the player screen through broadcasts that carry the action
 * "com.calviren.elbevik.MusicPlayerActivity" and a "type" extra. Command 0 reads the earphone's
 * own SharedPreferences file, picks either the staged plan JSON or the "other" JSON, and prepares
 * a new MediaPlayer through init(). Command 1 must come after it, because playMusic() starts that
 * player and launches ProgressThread. The static player, the isPlay flag and the start and end
 * seconds are shared by command handling and that thread. Once a second the thread counts played
 * time, saves plan progress, steps the volume for built-in stages and, when a plan stage runs out,
 * writes the next stage into the plan.
 */
package com.calviren.elbevik;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.calviren.elbevik.util.AppConstant;
import com.calviren.elbevik.util.Logger;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放音乐service
 */
public class MusicService extends Service implements MediaPlayer.OnCompletionListener {
    /**
     * Static, so one player is shared across service instances and can outlive one; onCreate and
     * init release any earlier player before replacing it.
     */
    public static MediaPlayer mMediaPlayer = null;
    private static final String TAG = "MusicService";
    /**
     * True in plan mode, where the stage timer rather than the end of the track decides when to
     * stop; false for the "other" source, so onCompletion can fire.
     */
    private static boolean isLoop = true;
    AudioManager audioManager;
    /**
     * 播放结束时间、开始时间(秒)与系统最大音量
     */
    int end, start, maxSystemVolume;
    /**
     * 收到的指令
     */
    private int MSG;
    /**
     * Read by ProgressThread to decide whether a tick adds a second; set by the play, toggle,
     * pause and resume commands and cleared on completion.
     */
    private boolean isPlay = false;
    /**
     * ProgressThread
     */
    Thread progressThread;
    /**
     * 当前耳机的id
     */
    String earphoneId, sourceType, sourceUrl;
    /**
     * 耳机SharedPreferences
     */
    SharedPreferences mPlanSP;
    /**
     * 终止播放进程
     */
    boolean stopThread = false;
    /**
     * 保寄方案json
     */
    JSONObject planJsonObject;
    /**
     * 其他json
     */
    JSONObject otherJsonObject;
    /**
     * 是否保寄
     */
    boolean isBaoji = false;

    boolean isSend = true;

    /**
     * 当前保寄播放时长
     */
    int totalduring = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; all control arrives as startService intents
        // handled in onStartCommand.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Cached so that plan volumes, stored as percentages, can be scaled to stream steps in
        // setDefaultVolume and in the tick thread.
        maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The field is static, so a player left by an earlier instance of this service is released
        // here.
        if (mMediaPlayer != null) {
            // 释放当前MediaPlayer
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Set before the interrupt so the loop condition also ends the thread if it is not
        // sleeping when interrupted.
        stopThread = true;
        if (progressThread != null) {
            progressThread.interrupt();
        }
        // Cleared so the static field holds no player after the service ends.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // 释放当前MediaPlayer
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent has no command to read, so nothing else is done.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing "MSG" extra reads as 0 and is handled as init.
        MSG = intent.getExtras().getInt("MSG");
        Intent sendIntent = new Intent();
        switch (MSG) {
            case 0: // 初始化
                Logger.i(TAG, "init");
                isPlay = false;
                earphoneId = intent.getExtras().getString("EARPHONEID");
                // Each earphone has its own preferences file named by its id, holding "isBaoJi",
                // "plan", "other", "isDefault", "isUp" and "totalDuration".
                mPlanSP = getSharedPreferences(earphoneId, MODE_PRIVATE);
                try {
                    // The default of true treats a file without the flag as plan mode.
                    isBaoji = mPlanSP.getBoolean("isBaoJi", true);
                    if (isBaoji) {
                        isLoop = true;
                        // "curTime" and "goalTime" are seconds, so playback picks up where the
                        // last session stopped; for example curTime 600 and goalTime 3000 make
                        // ProgressThread count from 600000 to 3000000 ms.
                        planJsonObject = new JSONObject(mPlanSP.getString("plan", ""));
                        sourceType = planJsonObject.getString("music");
                        start = planJsonObject.getInt("curTime");
                        end = planJsonObject.getInt("goalTime");
                    } else {
                        isLoop = false;
                        otherJsonObject = new JSONObject(mPlanSP.getString("other", ""));
                        // Zero range here; for the "其它" source ProgressThread takes its limit from
                        // the track duration instead.
                        start = 0;
                        end = 0;
                        sourceUrl = otherJsonObject.getString("path");
                        sourceType = otherJsonObject.getString("music");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when the JSON could not be parsed, in which case sourceType keeps its
                // earlier value; with no earlier value the command stops here.
                if (sourceType == null) {
                    break;
                }
                // init replaces the player; the type 1 broadcast below then gives the screen its
                // range in seconds.
                init();
                sendIntent.putExtra("type", 1);
                // For "其它" the range is the whole track: a duration of 245000 ms is sent as end
                // 245 with start 0.
                if (sourceType.equals("其它")) {
                    sendIntent.putExtra("end", mMediaPlayer.getDuration() / 1000);
                    sendIntent.putExtra("start", 0);
                } else {
                    sendIntent.putExtra("end", end);
                    sendIntent.putExtra("start", start);
                }
                // Every broadcast here shares this action and is told apart by "type": 1 init
                // range, 0 toggle result, 2 progress tick, 3 track finished, 4 stage finished, 5
                // file not found.
                sendIntent.setAction("com.calviren.elbevik.MusicPlayerActivity");
                sendBroadcast(sendIntent);
                break;
            case 1: // 播放
                Logger.i(TAG, "play");
                playMusic();
                break;
            case 2: // 播放/暂停切换
                Logger.i(TAG, "controller");
                sendIntent.putExtra("type", 0);
                // Chooses by the player's real state, and records 1 for playing or 2 for paused in
                // the shared "isPlay" value that commands 3 and 4 check.
                if (mMediaPlayer.isPlaying()) {
                    isPlay = false;
                    mMediaPlayer.pause();
                    sendIntent.putExtra("isPlay", 0);
                    SharedPreferencesMgr.setInt("isPlay", 2);
                } else {
                    isPlay = true;
                    mMediaPlayer.start();
                    sendIntent.putExtra("isPlay", 1);
                    SharedPreferencesMgr.setInt("isPlay", 1);
                }
                sendIntent.setAction("com.calviren.elbevik.MusicPlayerActivity");
                sendBroadcast(sendIntent);
                break;
            case 3: // 暂停
                // Acts only when the shared value says playing, so a repeated pause, or a pause
                // before play, leaves the player alone.
                if (SharedPreferencesMgr.getInt("isPlay", 0) == 1) {
                    isPlay = false;
                    mMediaPlayer.pause();
                    SharedPreferencesMgr.setInt("isPlay", 2);
                }
                break;
            case 4: // 继续播放
                // Resumes only from paused (2); after completion or stage end the value is 0 and
                // nothing happens.
                if (SharedPreferencesMgr.getInt("isPlay", 0) == 2) {
                    isPlay = true;
                    mMediaPlayer.start();
                    SharedPreferencesMgr.setInt("isPlay", 1);
                }
                break;
            case 5:
                isSend = intent.getBooleanExtra("isSend", true);
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化MediaPlayer并加载音源
     */
    public void init() {
        // Interrupting the old thread ends its sleep and so its loop; a new thread is started only
        // by playMusic.
        if (mMediaPlayer != null) {
            // 释放当前MediaPlayer
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            if (progressThread != null) {
                progressThread.interrupt();
            }
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.reset();
        try {
            switch (sourceType) {
                // The three built-in plan stages load from assets; each sets the stream volume
                // from the plan's "curVolume" and marks "isDefault" true so ProgressThread steps
                // the volume.
                case "第一阶段白噪音":
                    AssetFileDescriptor assetFileDescriptor1 = getAssets().openFd("first_step.wav");
                    mMediaPlayer.setDataSource(assetFileDescriptor1.getFileDescriptor(),
                            assetFileDescriptor1.getStartOffset(), assetFileDescriptor1.getLength());
                    // Closing right after setDataSource is allowed, because the player keeps its
                    // own reference to the file.
                    assetFileDescriptor1.close();
                    mMediaPlayer.prepare();
                    setDefaultVolume(planJsonObject);
                    mPlanSP.edit().putBoolean("isDefault", true).apply();
                    break;
                case "第二阶段白噪音":
                    AssetFileDescriptor assetFileDescriptor2 = getAssets().openFd("second_step.wav");
                    mMediaPlayer.setDataSource(assetFileDescriptor2.getFileDescriptor(),
                            assetFileDescriptor2.getStartOffset(), assetFileDescriptor2.getLength());
                    assetFileDescriptor2.close();
                    mMediaPlayer.prepare();
                    setDefaultVolume(planJsonObject);
                    mPlanSP.edit().putBoolean("isDefault", true).apply();
                    break;
                case "第三阶段粉红噪音":
                    AssetFileDescriptor assetFileDescriptor3 = getAssets().openFd("third_step.wav");
                    mMediaPlayer.setDataSource(assetFileDescriptor3.getFileDescriptor(),
                            assetFileDescriptor3.getStartOffset(), assetFileDescriptor3.getLength());
                    assetFileDescriptor3.close();
                    mMediaPlayer.prepare();
                    setDefaultVolume(planJsonObject);
                    mPlanSP.edit().putBoolean("isDefault", true).apply();
                    break;
                // Plays from the path saved in the "other" JSON and leaves "isDefault" as it was.
                case "其它":
                    mMediaPlayer.setDataSource(sourceUrl);
                    mMediaPlayer.prepare();
                    break;
                default:
                    // Any other name is looked up as a file in MUSIC_SAVE_DIR by exact name;
                    // "isDefault" false turns off the automatic volume steps.
                    mPlanSP.edit().putBoolean("isDefault", false).apply();
                    String soundPath = null;
                    File file = new File(AppConstant.MUSIC_SAVE_DIR);
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            if (f.getName().equals(sourceType)) {
                                soundPath = f.toString();
                            }
                        }
                    }
                    if (soundPath != null) {
                        mMediaPlayer.setDataSource(soundPath);
                        mMediaPlayer.prepare();
                    } else {
                        // With no matching file the player stays unprepared, and the screen gets a
                        // type 5 broadcast naming the missing music.
                        Intent intent = new Intent();
                        intent.putExtra("type", 5);
                        intent.putExtra("music", sourceType);
                        intent.setAction("com.calviren.elbevik.MusicPlayerActivity");
                        sendBroadcast(intent);
                    }
                    break;
            }
        } catch (IOException e) {
            // An IOException from openFd, setDataSource or prepare is only logged, and the player
            // is left unprepared.
            e.printStackTrace();
        }
    }

    /**
     * 音乐播放
     */
    public void playMusic() {
        // Looping keeps a short asset repeating until the stage timer ends; with looping off,
        // onCompletion runs when the track ends.
        mMediaPlayer.setLooping(isLoop);
        mMediaPlayer.start();
        isPlay = true;
        // The thread reads start, end and sourceType when it starts, so init must have set them
        // first.
        progressThread = new ProgressThread();
        progressThread.start();
    }

    /**
     * 设置默认音量
     */
    public void setDefaultVolume(JSONObject planJsonObject) {
        try {
            int default_volume = planJsonObject.getInt("curVolume");
            // curVolume is a percentage of the stream maximum, using integer math: a maximum of 15
            // and 40 percent give 15*40/100 = 6.
            int setVolume = maxSystemVolume * default_volume / 100;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, setVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reads the stored flag rather than isBaoji; in plan mode looping means completion does
        // not normally fire.
        if (!mPlanSP.getBoolean("isBaoJi", true)) {
            Intent intent = new Intent();
            // Ends the tick thread; the shared value 0 marks it stopped, so commands 3 and 4 do
            // nothing until the next toggle.
            progressThread.interrupt();
            isPlay = false;
            SharedPreferencesMgr.setInt("isPlay", 0);
            intent.putExtra("type", 3);
            intent.setAction("com.calviren.elbevik.MusicPlayerActivity");
            sendBroadcast(intent);
        }
    }

    /**
     * Counts played milliseconds in CurrentPosition, from start*1000 up to total, adding 1000 per
     * second only while isPlay is true.
     */
    class ProgressThread extends Thread {

        @Override
        public void run() {
            // For example, start 600 and end 3000 count from 600000 to 3000000, which is 2400
            // played seconds.
            int CurrentPosition = start * 1000;
            int total = end * 1000;
            int volume_time = 0;
            if (sourceType.equals("其它")) {
                total = mMediaPlayer.getDuration();
            }
            Intent sendIntent = new Intent();
            // The loop ends when stopThread is set, the player is released, the count passes
            // total, on interrupt, or after a stage ends.
            while (mMediaPlayer != null && CurrentPosition <= total && !stopThread) {
                try {
                    Thread.sleep(1000);
                    // A local copy, so the null check and the pause act on the same player even if
                    // another thread clears the static field.
                    MediaPlayer player = mMediaPlayer;
                    // When the count reaches total in plan mode, the player pauses and the plan
                    // moves to the next stage with curTime 0: first to second, second to third,
                    // third back to first; an unknown name only restarts at 0.
                    if (player != null && CurrentPosition >= total) {
                        if (isBaoji) {
                            try {
                                player.pause();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            try {
                                String baoJiType = planJsonObject.getString("music");
                                switch (baoJiType) {
                                    case "第一阶段白噪音":
                                        planJsonObject.put("music", "第二阶段白噪音");
                                        planJsonObject.put("curTime", 0);
                                        planJsonObject.put("lastUpdate", new Date().getTime());
                                        mPlanSP.edit().putString("plan", planJsonObject.toString()).apply();
                                        break;
                                    case "第二阶段白噪音":
                                        planJsonObject.put("music", "第三阶段粉红噪音");
                                        planJsonObject.put("curTime", 0);
                                        planJsonObject.put("lastUpdate", new Date().getTime());
                                        mPlanSP.edit().putString("plan", planJsonObject.toString()).apply();
                                        break;
                                    case "第三阶段粉红噪音":
                                        planJsonObject.put("music", "第一阶段白噪音");
                                        planJsonObject.put("curTime", 0);
                                        planJsonObject.put("lastUpdate", new Date().getTime());
                                        mPlanSP.edit().putString("plan", planJsonObject.toString()).apply();
                                        break;
                                    default:
                                        planJsonObject.put("curTime", 0);
                                        planJsonObject.put("lastUpdate", new Date().getTime());
                                        mPlanSP.edit().putString("plan", planJsonObject.toString()).apply();
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The shared value 0 and a type 4 broadcast tell the screen the stage
                            // ended, and the break lets the thread finish.
                            SharedPreferencesMgr.setInt("isPlay", 0);
                            sendIntent.putExtra("type", 4);
                            sendIntent.setAction("com.calviren.elbevik.MusicPlayerActivity");
                            sendBroadcast(sendIntent);
                            // 本阶段结束,停止计时
                            break;
                        }
                    } else {
                        // Counts only while isPlay is true, so paused time is not added; each tick
                        // reports position and total in milliseconds.
                        if (mMediaPlayer != null && isPlay) {
                            CurrentPosition = CurrentPosition + 1000;
                            sendIntent.putExtra("earphoneId", earphoneId);
                            sendIntent.putExtra("isPlay", isPlay);
                            sendIntent.putExtra("type", 2);
                            sendIntent.putExtra("start", CurrentPosition);
                            sendIntent.putExtra("end", total);
                            sendIntent.setAction("com.calviren.elbevik.MusicPlayerActivity");
                            sendBroadcast(sendIntent);
                            if (isBaoji) {
                                // Read, incremented and written back on every counted second, so
                                // it adds up played seconds across sessions for this earphone.
                                totalduring = mPlanSP.getInt("totalDuration", 0);
                                totalduring++;
                                try {
                                    // Saved each second so that a later init resumes from here.
                                    planJsonObject.put("curTime", CurrentPosition / 1000);
                                    planJsonObject.put("lastUpdate", new Date().getTime());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Only built-in stages step the volume, because init sets
                                // "isDefault" true only for them.
                                if (mPlanSP.getBoolean("isDefault", true)) {
                                    volume_time++;
                                    // 每60秒调整一次音量
                                    if (volume_time == 60) {
                                        volume_time = 0;
                                        try {
                                            int default_volume = planJsonObject.getInt("curVolume");
                                            int maxVolume = planJsonObject.getInt("maxVolume");
                                            int minVolume = planJsonObject.getInt("minVolume");
                                            // "isUp" sets the direction, and the stage length sets
                                            // the step: a total of 18000000 or 14400000 ms goes up
                                            // 1 or down 6 percent, 3000000 ms goes up 6 or down
                                            // 20, and any other length keeps the volume.
                                            if (mPlanSP.getBoolean("isUp", true)) {
                                                if (total == 18000000 || total == 14400000) {
                                                    default_volume = default_volume + 1;
                                                } else if (total == 3000000) {
                                                    default_volume = default_volume + 6;
                                                }
                                            } else {
                                                if (total == 18000000 || total == 14400000) {
                                                    default_volume = default_volume - 6;
                                                } else if (total == 3000000) {
                                                    default_volume = default_volume - 20;
                                                }
                                            }
                                            // Example: curVolume 40 going up by 6 gives 46, and
                                            // with a maximum of 15 the stream is set to 15*46/100
                                            // = 6.
                                            int setVolume = maxSystemVolume * default_volume / 100;
                                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, setVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                                            planJsonObject.put("curVolume", default_volume);
                                            // The direction flips once the value reaches maxVolume
                                            // or falls to minVolume; the value is stored as
                                            // computed, so it can pass a bound by part of a step
                                            // before turning.
                                            if (default_volume >= maxVolume){
                                                mPlanSP.edit().putBoolean("isUp", false).apply();
                                            }else if (default_volume <= minVolume){
                                                mPlanSP.edit().putBoolean("isUp", true).apply();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The plan and totalDuration are written on every counted second,
                                // whether or not the volume changed.
                                mPlanSP.edit().putString("plan", planJsonObject.toString()).apply();
                                mPlanSP.edit().putInt("totalDuration", totalduring).apply();
                            }
                        }
                        // While paused, the same type 2 broadcast goes out every second with the
                        // position unchanged, so the screen keeps getting its state.
                        if (mMediaPlayer != null && !isPlay) {
                            sendIntent.putExtra("earphoneId", earphoneId);
                            sendIntent.putExtra("isPlay", isPlay);
                            sendIntent.putExtra("type", 2);
                            sendIntent.putExtra("start", CurrentPosition);
                            sendIntent.putExtra("end", total);
                            sendIntent.setAction("com.calviren.elbevik.MusicPlayerActivity");
                            sendBroadcast(sendIntent);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt from init or onDestroy ends the thread here.
                    break;
                }
            }
        }
    }
}
