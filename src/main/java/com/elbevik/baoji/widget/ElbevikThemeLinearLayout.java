/*
 * Gives a LinearLayout a theme gradient background, rebuilding a GradientDrawable on every onDraw
 * from the start and end colours, a uniform radius or four corner radii, and an optional stroke.
 * Colours default to the SessionManager theme. With the listen attribute set, the layout
 * subscribes to EventBus, so each ThemeChangeEvent rereads both colours and invalidates. The
 * subscription is dropped on detach unless setStickyListen(true) was called.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import android.support.annotation.Nullable;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.event.ThemeChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Draws the same theme gradient background as ElbevikThemeButton but has no border style.
 */
public class ElbevikThemeLinearLayout extends LinearLayout {
    private static final String TAG = "ElbevikThemeLinearLayout";

    /**
     * Gradient start colour, which is also used for the stroke; it falls back to the theme bar
     * colour.
     */
    private int mStartColor;
    // 渐变后的颜色
    private int mEndColor;
    // 圆角
    private float mRadius;
    private float[] rads;
    // 边框宽度
    private float mStrokeWidth;

    /**
     * When true, detaching keeps the EventBus subscription, so the colours still follow theme
     * changes while the layout is off-screen.
     */
    private boolean isStickyListen;

    // 是否监听主题改变
    private boolean mListenTheme;


    //添加一个主题改变的方法（这是重点哦！）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangeEvent themeChangeEvent){
        reDrawTheme();
    }

    public ElbevikThemeLinearLayout(Context context) {
        super(context);
        init();
    }

    public ElbevikThemeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers a layout that unregistered on detach and is then attached again; the isRegistered
        // check avoids a second registration when init already registered it.
        if (mListenTheme && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow() called");
        // 确保不重复解绑
        if (EventBus.getDefault().isRegistered(this) && !isStickyListen) {
            EventBus.getDefault().unregister(this);
        }
    }

    public ElbevikThemeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setStickyListen(boolean isSticky){
        isStickyListen = isSticky;
    }

    private void init(Context context, AttributeSet attrs) {
        Log.d(TAG, "init: ");
        // A ViewGroup skips onDraw unless told otherwise, and onDraw sets the gradient background
        setWillNotDraw(false);
        final int bgColor     = SessionManager.getInstance().getThemeBarColor();
        final int centerColor = SessionManager.getInstance().getThemeColor();
        final TypedArray ta   = context.obtainStyledAttributes(attrs, R.styleable.ElbevikTheme);
        // Attributes absent from the XML fall back to the live SessionManager theme colours, and
        // radius and stroke fall back to 0, which means no uniform rounding and no border.
        mStartColor = ta.getColor(6, bgColor);
        mEndColor = ta.getColor(5, centerColor);
        mRadius = ta.getDimension(0, 0);
        mStrokeWidth = ta.getDimension(7, 0);
        // 是否进行注册监听
        mListenTheme = ta.getBoolean(8, false);
        if (mListenTheme) {
            if(!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        float tl = ta.getDimension(3, 0);
        float bl = ta.getDimension(1, 0);
        float tr = ta.getDimension(4, 0);
        float br = ta.getDimension(2, 0);

        // Here index 3 maps to top-left, 4 to top-right, 2 to bottom-right and 1 to bottom-left.
        // This differs from ElbevikThemeButton's mapping for the same indices.
        rads = new float[]{tl, tl, tr, tr, br, br, bl, bl};
        ta.recycle();
    }

    /**
     * 重画主题
     */
    public void reDrawTheme(){
        mStartColor = SessionManager.getInstance().getThemeBarColor();
        mEndColor   = SessionManager.getInstance().getThemeColor();
        invalidate();
    }

    /**
     * The code-only constructor has no listen flag, radius or stroke, so only the two theme
     * colours are set.
     */
    private void init() {
        setWillNotDraw(false);
        mStartColor = SessionManager.getInstance().getThemeBarColor();
        mEndColor = SessionManager.getInstance().getThemeColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GradientDrawable drawable = new GradientDrawable(); 									//创建drawable
        drawable.setColors(new int[]{mStartColor, mEndColor});
        // 设置 按钮形状
        if (mRadius > 0) {
            drawable.setCornerRadius(mRadius);
        } else {
            drawable.setCornerRadii(rads);
        }

        if (mStrokeWidth > 0) {
            // The stroke width is truncated to whole pixels, so 1.5 becomes 1, and a value such as
            // 0.5 passes the check but becomes 0.
            drawable.setStroke((int) mStrokeWidth, mStartColor);
        }

        setBackground(drawable);
    }
}
