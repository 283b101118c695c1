/*
 * Filters touch interception for pull-to-refresh. It records where each gesture starts. Once a
 * move runs mostly sideways past the touch slop, it stops intercepting for the rest of that
 * gesture. Vertical and short moves fall through to SwipeRefreshLayout's own interception.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖直方向下拉的 SwipeRefreshLayout：横向滑动（如内部的 ViewPager、横向列表）不会被拦截
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * System touch slop in pixels, scaled for screen density. Sideways moves at or below it never
     * count as horizontal.
     */
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    // 本次手势已判定为横向滑动
    private boolean mIsHorizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        // Chains to the two-argument constructor, so the slop is read in one place.
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mIsHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, later moves skip the parent logic until the
                // next down or up resets the flag.
                if (mIsHorizontalDrag) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - mStartX);
                float distanceY = Math.abs(ev.getY() - mStartY);
                // 横向移动超过阈值且大于竖向移动时，整个手势交给子 View
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    // Distances are measured from the down point. With a slop of 16 px, 30 px
                    // sideways and 10 px down sets the flag. 20 px sideways and 30 px down goes on
                    // to the parent.
                    mIsHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsHorizontalDrag = false;
                break;
            default:
                break;
        }
        // Down events and non-horizontal moves reach SwipeRefreshLayout here, so it still sees
        // each gesture start and can track a vertical pull.
        return super.onInterceptTouchEvent(ev);
    }
}
