package com.elbevik.baoji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import android.support.annotation.Nullable;

import com.elbevik.baoji.SessionManager;

/**
 * 弧形头部背景：从上到下由起始色渐变到结束色，底边向下弯成一道弧。
 * 默认取主题栏色和主题色，setColor 换色。
 */
public class ArcHeaderView extends View {

    /**
     * Depth of the arc in dp: the sides end this much higher than the middle of the bottom edge.
     */
    private static final int ARC_HEIGHT_DP = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mStartColor;
    private int mEndColor;
    private float mArcHeight;

    public ArcHeaderView(Context context) {
        super(context);
        init(context);
    }

    public ArcHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArcHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mArcHeight = ARC_HEIGHT_DP * context.getResources().getDisplayMetrics().density;
        mStartColor = SessionManager.getInstance().getThemeBarColor();
        mEndColor = SessionManager.getInstance().getThemeColor();
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置渐变的起始色（顶部）和结束色（底部），并重画
     */
    public void setColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // The arc never takes more than half the height, so a short header keeps a straight part.
        float arcHeight = Math.min(mArcHeight, height / 2f);
        float sideBottom = height - arcHeight;

        // Straight top and sides; the bottom is a quadratic curve through (width / 2, height).
        // A control point at twice the depth puts the curve's lowest point exactly on the bottom.
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(width, 0);
        mPath.lineTo(width, sideBottom);
        mPath.quadTo(width / 2f, height + arcHeight, 0, sideBottom);
        mPath.close();

        mPaint.setShader(new LinearGradient(0, 0, 0, height, mStartColor, mEndColor, Shader.TileMode.CLAMP));
        canvas.drawPath(mPath, mPaint);
    }
}
