/*
 * Stand-in for the RTextView widget library (not served here): REditText, an EditText; the
 * library's rounded and stroked backgrounds are left to the layout's own background.
 */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class REditText extends EditText {
    public REditText(Context context) {
        super(context);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
