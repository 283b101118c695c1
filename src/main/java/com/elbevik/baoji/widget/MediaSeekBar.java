/*
 * A playback-screen SeekBar that adds no behavior of its own; both constructors just pass through
 * to SeekBar.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 播放页的进度条
 */
public class MediaSeekBar extends SeekBar {

    public MediaSeekBar(Context context) {
        super(context);
    }

    public MediaSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
