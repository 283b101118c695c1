/*
 * Stand-in for the RTextView widget library (not served here): a TextView; the library's rounded
 * and stroked backgrounds are left to the layout's own background.
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {
    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
