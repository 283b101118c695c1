/*
 * Stand-in for the SwipeRevealLayout library of com.chauthai (not served here): a row whose first
 * child (the actions behind it) shows once the row is opened; closed it shows its last child.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private boolean opened;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open(boolean animation) {
        opened = true;
        if (getChildCount() > 1) {
            getChildAt(getChildCount() - 1).setVisibility(INVISIBLE);
        }
    }

    public void close(boolean animation) {
        opened = false;
        if (getChildCount() > 1) {
            getChildAt(getChildCount() - 1).setVisibility(VISIBLE);
        }
    }

    public boolean isOpened() {
        return opened;
    }
}
