/*
 * Clips the image to a regular hexagon. The outline path is rebuilt from the content size whenever
 * the view's size changes. Each draw renders the ImageView normally into an offscreen layer, then
 * paints the path with a DST_IN paint so only pixels inside the hexagon survive. If padding leaves
 * no content area, the path stays empty and nothing is drawn.
 */
package com.elbevik.baoji.widget.polygonimageview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 多边形头像：图片按 ImageView 的 scaleType 正常绘制，只保留正多边形内的部分。
 * 多边形的外接圆圆心在内容区中心，半径为内容区短边的一半，第一个顶点朝上。
 */
public class PolygonImageView extends ImageView {
    // 多边形的顶点数
    private static final int VERTICES = 6;

    /**
     * Written in onSizeChanged and read in onDraw; empty until the first size change.
     */
    private final Path mPolygonPath = new Path();
    /**
     * Anti-aliased so the polygon's edges are smoothed.
     */
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PolygonImageView(Context context) {
        super(context);
        init();
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolygonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 只保留图片与多边形重叠的部分
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildPolygonPath(w, h);
    }

    private void buildPolygonPath(int width, int height) {
        mPolygonPath.reset();
        float contentWidth = width - getPaddingLeft() - getPaddingRight();
        float contentHeight = height - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        // The circumradius comes from the shorter content side. In a 200x100 content area the
        // radius is 50, so the hexagon spans the full 100 px height.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        float centerX = getPaddingLeft() + contentWidth / 2f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < VERTICES; i++) {
            // 从正上方开始顺时针依次取顶点
            double angle = -Math.PI / 2 + 2 * Math.PI * i / VERTICES;
            // For i = 1 the angle is -90 + 60 = -30 degrees. That gives the vertex up and to the
            // right, at (cx + r*0.866, cy - r/2).
            float x = (float) (centerX + radius * Math.cos(angle));
            float y = (float) (centerY + radius * Math.sin(angle));
            if (i == 0) {
                mPolygonPath.moveTo(x, y);
            } else {
                mPolygonPath.lineTo(x, y);
            }
        }
        mPolygonPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is empty before sizing or when the content area is empty; then the image itself
        // is not drawn either.
        if (mPolygonPath.isEmpty()) {
            return;
        }
        // The offscreen layer keeps DST_IN from erasing what is already on the canvas under this
        // view. Restoring it composites only the masked image.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // DST_IN keeps destination pixels only where the path paints, using its alpha as the mask.
        canvas.drawPath(mPolygonPath, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
