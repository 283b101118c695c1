/*
 * Measures its height from the drawable's aspect ratio and the width the parent offers, so the
 * view takes the image's proportions. Without a drawable with positive intrinsic sizes, it
 * measures like a plain ImageView.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片宽高比缩放的 ImageView：宽度由布局决定，高度按图片比例算出，用于瀑布流中高度不一的图片
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // 图片还没加载或没有固有尺寸时按普通 ImageView 测量
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math, truncated. A 600x400 image in a 300 px wide spec gives 300*400/600 = 200
        // px. The spec size is used whatever its mode, and the height spec is ignored.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
