/*
 * Volume bar on the playback page; it only forwards its two constructors and adds nothing to
 * SeekBar.
 */
package com.calviren.elbevik.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 播放页的音量条
 */
public class MySeekBar extends SeekBar {

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
