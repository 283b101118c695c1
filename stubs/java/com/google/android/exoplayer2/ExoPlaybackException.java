/*
 * Stand-in for ExoPlayer 2 (not served here; the player plays through android.media.MediaPlayer).
 * A playback failure.
 */
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
