/*
 * Stand-in for the RTextView widget library (not served here): RLinearLayout, a LinearLayout; the
 * library's rounded and stroked backgrounds are left to the layout's own background.
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {
    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
