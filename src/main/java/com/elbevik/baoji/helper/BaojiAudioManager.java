/*
 * Wraps music-stream audio focus for one listener and translates system focus changes into start,
 * resume, pause and stop callbacks. A caller sets the listener, then calls tryToGetAudioFocus or
 * requestFocus. Later focus changes arrive through onAudioFocusChange. If the system AudioManager
 * could not be obtained, both request methods act as if focus had been gained.
 */
package com.elbevik.baoji.helper;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

public class BaojiAudioManager implements AudioManager.OnAudioFocusChangeListener {

    private final String TAG = "BaojiAudioManager";
    private BaojiAudioFocusChangeListener baojiAudioFocusChangeListener;


    private AudioManager mAudioManager;
    private int mPreviousState;
    private boolean mShouldStart = true;

    public BaojiAudioManager(Context context) {
        try {
            // On failure mAudioManager stays null, and each later method checks for that.
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN");
                if (null != baojiAudioFocusChangeListener)
                    baojiAudioFocusChangeListener.onResumeFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT");
                if (null != baojiAudioFocusChangeListener)
                    baojiAudioFocusChangeListener.onPauseFocus();
                break;
            // Ducking is only logged; the listener is not told.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.d(TAG, "configMediaPlayerState: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.d(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS");
                if (null != baojiAudioFocusChangeListener)
                    baojiAudioFocusChangeListener.onStopFocus();
                // abandonFocus() runs as part of building this log message, so removing the log
                // line would also stop focus from being released after a permanent loss.
                Log.d(TAG, "onAudioFocusChange: isAbandoned " + abandonFocus());
                break;
            default:
                break;
        }
    }


    public void setBaojiAudioFocusChangeListener(BaojiAudioFocusChangeListener listener) {
        baojiAudioFocusChangeListener = listener;
    }

    public void removeBaojiAudioFocusChangeListener() {
        baojiAudioFocusChangeListener = null;
    }

    public void tryToGetAudioFocus() {
        // Without an AudioManager a synthetic gain is sent, which calls onResumeFocus, not
        // onStartFocus.
        if (null == mAudioManager) {
            onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        } else {

            int result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            // onStartFocus fires only when the request is granted at once. A denied request
            // produces no callback.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                if (null != baojiAudioFocusChangeListener)
                    baojiAudioFocusChangeListener.onStartFocus();
            }
        }
    }

    public void requestFocus() {
        if (null == mAudioManager) {
            onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        }else {

            // Unlike tryToGetAudioFocus, the grant result is ignored, so onStartFocus is never
            // called from here.
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public boolean abandonFocus() {
        // Returns false when no AudioManager exists or the system does not report the release as
        // granted.
        return null != mAudioManager && AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAudioManager
                .abandonAudioFocus(this);
    }

    public interface BaojiAudioFocusChangeListener {
        /**
         * Focus Start
         */
        void onStartFocus();

        /**
         * 焦点获取
         */
        void onResumeFocus();

        /**
         * 焦点失去(可以继续播放)
         */
        void onPauseFocus();

        /**
         * 焦点失去(不应该再播放)
         */
        void onStopFocus();
    }
}
