/*
 * Shows a number in the current theme color from SessionManager. When the XML attribute
 * theme_listen is true, the view registers with the default EventBus and repaints on each
 * ThemeChangeEvent on the main thread. It registers in init and again on attach, and unregisters
 * on detach. Views built with the code-only constructor get the color once and never listen.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.event.ThemeChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专门为Theme 设计的数字显示控件：文字取主题色，setContent 显示数字。
 */
public class ElbevikThemeNumberView extends AppCompatTextView {

    //主题改变时重新取色
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangeEvent themeChangeEvent) {
        reDrawTheme();
    }

    // 是否监听主题改变
    private boolean mListen;

    public ElbevikThemeNumberView(Context context) {
        super(context);
        reDrawTheme();
    }

    public ElbevikThemeNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ElbevikThemeNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ElbevikTheme);
        // 是否进行注册监听
        mListen = ta.getBoolean(R.styleable.ElbevikTheme_theme_listen, false);
        if (mListen) {
            // The isRegistered check is needed because EventBus throws when the same subscriber
            // registers twice, and onAttachedToWindow registers as well.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        ta.recycle();
        reDrawTheme();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListen) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Repainting on attach picks up a theme change that happened while the view was
            // detached and unsubscribed.
            reDrawTheme();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on every detach releases the view from the default EventBus; the check
        // makes this a no-op for views that never listened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 显示数字内容，例如剩余天数 "30"
     */
    public void setContent(String content) {
        setText(content);
    }

    public void reDrawTheme() {
        setTextColor(SessionManager.getInstance().getThemeColor());
    }
}
