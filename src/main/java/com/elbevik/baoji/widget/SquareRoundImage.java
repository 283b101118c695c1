/*
 * Subclasses RoundedImageView only to change measurement. After the normal pass, the measured
 * width is reported as both width and height.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 正方形的圆角图片，高度等于测量出的宽度；圆角等属性与 RoundedImageView 相同（riv_*）
 */
public class SquareRoundImage extends RoundedImageView {

    public SquareRoundImage(Context context) {
        super(context);
    }

    public SquareRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRoundImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height spec is ignored, so a first pass of 96x50 becomes 96x96.
        setMeasuredDimension(width, width);
    }
}
