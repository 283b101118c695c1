/*
 * Stand-in for ExoPlayer 2 (not served here; the player plays through android.media.MediaPlayer).
 * Constants.
 */
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int CONTENT_TYPE_MUSIC = 2;
    public static final int USAGE_MEDIA = 1;
}
