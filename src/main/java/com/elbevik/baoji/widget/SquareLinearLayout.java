/*
 * A LinearLayout forced into a square whose side is the width from its first measure pass. It is
 * then measured a second time against that square.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 正方形的 LinearLayout，高度跟随宽度，子 View 按正方形的高度排布
 */
public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 以测量出的宽度作为高度再测一次，子 View 才能拿到正确的高度
        int squareSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // Both specs are EXACTLY, so a first pass that measures 200 px wide ends as 200x200
        // whatever the original height spec said. Children are measured twice per pass.
        super.onMeasure(squareSpec, squareSpec);
    }
}
