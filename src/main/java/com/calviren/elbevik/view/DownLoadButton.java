/*
 * Button that keeps a download progress clamped to 0–100 and an indeterminate flag; reaching 100
 * always clears the flag. Both setters call invalidate, so any drawing based on these values is
 * refreshed.
 */
package com.calviren.elbevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带下载进度的按钮：进度 0-100，下载完成为 100；下载中未知进度时为不确定模式
 */
public class DownLoadButton extends Button {

    private int mProgress;
    private boolean mIndeterminateProgressMode;

    public DownLoadButton(Context context) {
        super(context);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps out-of-range input: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        if (mProgress == 100) {
            mIndeterminateProgressMode = false;
        }
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Setting true after progress has reached 100 is accepted; only a later setProgress to 100
     * clears it again.
     */
    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        mIndeterminateProgressMode = indeterminateProgressMode;
        invalidate();
    }

    public boolean isIndeterminateProgressMode() {
        return mIndeterminateProgressMode;
    }
}
