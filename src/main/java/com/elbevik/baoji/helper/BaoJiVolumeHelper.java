/*
 * Maps the music stream's system volume steps to a 0–100 value and back. It also listens for
 * system volume broadcasts and reports music-stream changes to one listener. The fraction lost
 * when a percentage is rounded down to a whole step is kept in leftVolumeStep and persisted
 * through SessionManager. Reading the volume back adds that fraction again, so a value set and
 * then read returns the same number. register() must precede any callbacks, and unregister() also
 * drops the listener.
 */
package com.elbevik.baoji.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.elbevik.baoji.SessionManager;

public class BaoJiVolumeHelper extends BroadcastReceiver {


    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";


    private static final String TAG = "BaoJiVolumeController";
    private final AudioManager mAudioManager;
    private final Context mContext;
    private boolean isRegister;
    private boolean isUseSuggest = false;
    /**
     * Field initializers run before the constructor body, so the remainder saved earlier is
     * already in place when the constructor converts the current volume.
     */
    private float leftVolumeStep = SessionManager.getInstance().getLeftVolumeStep();
    private int suggestVolume;

    private OnVolumeChangedListener mOnVolumeChangedListener;
    /**
     * Static, so every instance shares it. The instance setter below changes it for all of them.
     */
    private static boolean sEnableSyncVolume = true;

    public BaoJiVolumeHelper(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        SessionManager.getInstance().setCurrentVolume(convertToValue(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
    }

    public int getCurrentVolume() {
        return convertToValue(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }


    public void setOnVolumeChangedListener(OnVolumeChangedListener listener) {
        mOnVolumeChangedListener = listener;
    }

    public void register() {
        // The guard keeps the receiver from being registered twice, and unregister() has a
        // matching guard.
        if (isRegister) return;
        IntentFilter filter = new IntentFilter(VOLUME_CHANGED_ACTION);
        mContext.registerReceiver(this, filter);
        isRegister = true;
    }

    public void unregister() {
        if (!isRegister) return;
        mContext.unregisterReceiver(this);
        isRegister = false;
        // After unregister() the listener is gone, so a later register() needs
        // setOnVolumeChangedListener again.
        mOnVolumeChangedListener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
        // Ignores broadcasts with any other action.
        if (!VOLUME_CHANGED_ACTION.equalsIgnoreCase(intent.getAction())) {
            return;
        }
        // Missing extras default to 0, which does not equal STREAM_MUSIC, so such a broadcast is
        // not forwarded.
        int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, 0);
        int volume = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, 0);
        if (streamType == AudioManager.STREAM_MUSIC && mOnVolumeChangedListener != null) {
            mOnVolumeChangedListener.onVolumeChanged(streamType, convertToValue(volume));
        }
    }

    public void onVolumeChanged(int volume) {

    }


    public void setUseSuggest(boolean isUseSuggest) {
        this.isUseSuggest = isUseSuggest;
    }

    public boolean enableSyncVolume() {
        return sEnableSyncVolume;
    }

    public void setEnableSyncVolume(boolean enableSyncVolume) {
        sEnableSyncVolume = enableSyncVolume;
    }

    public void sync(int volume) {
        setSystemVolume(volume);
    }

    public void setSyncVolume(int volume) {
        setSystemVolume(volume);
    }


    private void setSystemVolume(int value) {
        int apiVolume = convertToSystemVolume(value);
        Log.d(TAG, "setSystemVolume: volume" + apiVolume);
        // FLAG_SHOW_UI shows the system volume panel on every set.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, apiVolume, AudioManager.FLAG_SHOW_UI);
    }


    private int convertToSystemVolume(int percent) {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Log.d(TAG, "convertToSystemVolume: value" + percent);
        Log.d(TAG, "convertToSystemVolume: maxVolume" + maxVolume);

        // Example with a maximum of 15: 50 percent gives 7.5, the stream is set to 7, and 0.5 is
        // kept as leftVolumeStep.
        float systemVolume = (float) percent * maxVolume / 100f;
        int i = (int) systemVolume;
        // This overwrites the stored fraction on every conversion, so only the most recent set is
        // remembered.
        leftVolumeStep = systemVolume - i;
        SessionManager.getInstance().setLeftVolumeStep(leftVolumeStep);
        Log.d(TAG, "convertToSystemVolume: leftVolumeStep " + leftVolumeStep);
        return i;
    }


    private int convertToValue(int systemVolume) {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Log.d(TAG, "convertToValue: systemVolume" + systemVolume);
        Log.d(TAG, "convertToValue: maxVolume" + maxVolume);
        Log.d(TAG, "convertToValue: leftVolumeStep" + leftVolumeStep);
        // Continuing the example, (7 + 0.5) × 100 / 15 = 50. The fraction is added to whatever
        // step count comes in, so step 15 would give 103. The cap holds the result at 100.
        return Math.min(100, (int) ((systemVolume + leftVolumeStep) * 100f / maxVolume));
    }

    public interface OnVolumeChangedListener {
        void onVolumeChanged(int streamType, int volume);
    }

    private int lockSysVolume;

    /**
     * Locking captures the raw step count, not the 0–100 value. Unlocking leaves the last captured
     * count in place.
     */
    public void setLocked(boolean isLocked) {
        SessionManager.getInstance().setIsVolumeLocked(isLocked);
        if (isLocked) {
            setLockSysVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    public int getLockSysVolume() {
        Log.d(TAG, "getLockSysVolume() called with: lockSysVolume = [" + lockSysVolume + "]");
        return lockSysVolume;
    }

    private void setLockSysVolume(int lockSysVolume) {
        Log.d(TAG, "setLockSysVolume() called with: lockSysVolume = [" + lockSysVolume + "]");
        this.lockSysVolume = lockSysVolume;
    }
}
