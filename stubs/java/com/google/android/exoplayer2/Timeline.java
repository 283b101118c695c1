/*
 * Stand-in for ExoPlayer 2 (not served here; the player plays through android.media.MediaPlayer).
 */
package com.google.android.exoplayer2;

public class Timeline {
}
