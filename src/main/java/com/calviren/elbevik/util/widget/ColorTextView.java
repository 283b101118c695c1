/*
 * Text view that takes its text color from the theme attribute txtColor1 when ColorUiUtil walks
 * the tree. It returns itself as the view to recolor.
 */
package com.calviren.elbevik.util.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.util.ColorUiInterface;

/**
 * 随日夜间主题换色的文字：文字颜色取主题的 txtColor1
 */
public class ColorTextView extends TextView implements ColorUiInterface {

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Index 0 of the TypedArray refers to the single requested attribute, txtColor1.
        TypedArray ta = theme.obtainStyledAttributes(new int[]{R.attr.txtColor1});
        // If the theme lacks the attribute, the current text color is kept.
        if (ta.hasValue(0)) {
            setTextColor(ta.getColor(0, getCurrentTextColor()));
        }
        // recycle returns the TypedArray for reuse, so it must not be read afterwards.
        ta.recycle();
    }

    @Override
    public View getView() {
        return this;
    }
}
