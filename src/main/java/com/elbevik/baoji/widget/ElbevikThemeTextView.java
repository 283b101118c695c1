/*
 * Keeps a TextView's text colour tied to the SessionManager theme by storing a colour in
 * mTextColor and applying it with setTextColor on each onDraw. With the listen attribute set, the
 * view subscribes to EventBus in init and on attach, and each ThemeChangeEvent runs reDrawTheme to
 * pick a new colour and invalidate. Unlike the gradient views, it unregisters on every detach.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.event.ThemeChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专门为Theme 设计的TextView。
 */

public class ElbevikThemeTextView extends AppCompatTextView {
    private static final String TAG = "ElbevikThemeButton";

    // 文字颜色
    private int mTextColor;

    // 是否监听主题改变
    private boolean mListenTheme;

    //添加一个主题改变的方法（这是重点哦！）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangeEvent themeChangeEvent) {
        reDrawTheme();
    }

    public ElbevikThemeTextView(Context context) {
        super(context);
        init();
    }

    public ElbevikThemeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach removed the subscription; the check avoids a second
        // registration when init already made one.
        if (mListenTheme && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public ElbevikThemeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        Log.d(TAG, "init: ");
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ElbevikTheme);
        // 是否进行注册监听
        mListenTheme = ta.getBoolean(8, false);
        if (mListenTheme) {
            if(!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        ta.recycle();
        // Only attribute index 8 is read, so any colour set in the styleable is ignored and the
        // text starts in the theme colour.
        mTextColor = SessionManager.getInstance().getThemeColor();
    }

    public void reDrawTheme() {
        mTextColor = SessionManager.getInstance().getThemeBarColor();
        invalidate();
    }

    private void init() {
        mTextColor = SessionManager.getInstance().getThemeColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applying the colour here rather than in reDrawTheme means it takes effect on the first
        // draw after invalidate.
        setTextColor(mTextColor);
    }
}
