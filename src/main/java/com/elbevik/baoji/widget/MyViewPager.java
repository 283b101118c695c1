/*
 * Wraps ExtViewPager with setSlide, which forwards the flag to its setIsScroll so callers can
 * switch finger swiping on or off.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可以禁止手指左右滑动的 ViewPager，setCurrentItem 换页不受影响
 */
public class MyViewPager extends ExtViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false 时不再响应滑动手势，触摸事件交给子 View
     */
    public void setSlide(boolean isSlide) {
        setIsScroll(isSlide);
    }
}
