/*
 * Stand-in for the SimpleRatingBar library (not served here): a row of five stars showing a rating
 * from 0 to 5, filled in proportion (3.5 fills three and a half stars). Touching the bar sets the
 * rating in steps of 0.1 from the touch position, unless it is an indicator; every change of the
 * rating is reported to the listener, with fromUser telling a touch from a setRating call.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int NUMBER_OF_STARS = 5;
    /** The rating moves in steps of 1 / STEPS_PER_STAR. */
    private static final int STEPS_PER_STAR = 10;
    private static final int FILL_COLOR = 0xFFFFB300;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /** Preferred star size and the gap between stars, in pixels. */
    private final int mStarSize;
    private final int mStarsSeparation;

    private float mRating;
    private boolean mIndicator;
    private OnRatingBarChangeListener mListener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (20 * density);
        mStarsSeparation = (int) (4 * density);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    /** An indicator only shows its rating; touches do not change it. */
    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    public float getRating() {
        return mRating;
    }

    /** Values outside 0..5 are brought into that range. */
    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float rating, boolean fromUser) {
        mRating = Math.max(0, Math.min(NUMBER_OF_STARS, rating));
        invalidate();
        if (mListener != null) {
            mListener.onRatingChanged(this, mRating, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                changeRating(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                changeRating(ratingAt(event.getX()), true);
                performClick();
                return true;
            default:
                return true;
        }
    }

    /** The rating at x, rounded up to the next step: a touch anywhere on a star counts. */
    private float ratingAt(float x) {
        float starSize = getDrawnStarSize();
        float position = x - getPaddingLeft();
        float rating = 0;
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float starLeft = i * (starSize + mStarsSeparation);
            if (position < starLeft) {
                break;
            }
            rating = i + Math.min(1f, (position - starLeft) / starSize);
        }
        float steps = (float) Math.ceil(rating * STEPS_PER_STAR - 0.001f);
        return Math.min(NUMBER_OF_STARS, steps / STEPS_PER_STAR);
    }

    /** Stars shrink to fit the width and height the view was given. */
    private float getDrawnStarSize() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - (NUMBER_OF_STARS - 1) * mStarsSeparation;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(width / NUMBER_OF_STARS, height));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = NUMBER_OF_STARS * mStarSize + (NUMBER_OF_STARS - 1) * mStarsSeparation
                + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float starSize = getDrawnStarSize();
        if (starSize <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2;
        for (int i = 0; i < NUMBER_OF_STARS; i++) {
            float left = getPaddingLeft() + i * (starSize + mStarsSeparation);
            buildStar(left, top, starSize);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStarPath, mPaint);
            float filled = Math.max(0, Math.min(1, mRating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * filled, top + starSize);
                mPaint.setColor(FILL_COLOR);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inside the square at left, top with the given side. */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float centerX = left + size / 2;
        float centerY = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int point = 0; point < 10; point++) {
            float radius = point % 2 == 0 ? outer : inner;
            double angle = Math.toRadians(-90 + point * 36);
            float x = centerX + (float) (radius * Math.cos(angle));
            float y = centerY + (float) (radius * Math.sin(angle));
            if (point == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
