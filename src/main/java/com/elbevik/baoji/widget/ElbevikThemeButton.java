/*
 * Draws a text button whose background is a GradientDrawable rebuilt on every onDraw from theme
 * colours held by SessionManager, with either one corner radius or four per-corner radii. The XML
 * constructors read colours, radii, stroke and a listen flag from the ElbevikTheme styleable. When
 * the flag is set the view subscribes to EventBus, and each ThemeChangeEvent rereads both colours
 * and invalidates. setBorderStyle switches to a flat fill with theme-coloured text and border.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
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
 * @ClassName: ElbevikThemeButton
 * @Description: 主题色改变的Button，其中边框类型除外
 */

public class ElbevikThemeButton extends AppCompatTextView {
    private static final String TAG = "ElbevikThemeButton";

    // 边框样式
    private boolean isBorderStyle;

    // 渐变前的颜色
    private int mStartColor;
    // 渐变后的颜色
    private int mEndColor;
    // 圆角
    private float mRadius;
    /**
     * Holds eight values, an x and y radius per corner, in GradientDrawable's top-left, top-right,
     * bottom-right, bottom-left order; they are used only when mRadius is 0 or less.
     */
    private float[] rads;
    // 边框宽度
    private float mStrokeWidth;
    // 画笔
    private Paint mPaint;
    // 背影色
    private int mBgColor;

    /**
     * When true, onDetachedFromWindow keeps the EventBus subscription, so theme changes still
     * update the colours while the button is detached.
     */
    private boolean isStickyListen;

    // 是否监听主题改变
    private boolean mListenTheme;


    //添加一个主题改变的方法（这是重点哦！）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChange(ThemeChangeEvent themeChangeEvent) {
        reDrawTheme();
    }

    public ElbevikThemeButton(Context context) {
        super(context);
        init();
    }

    public ElbevikThemeButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration may already exist from init, and EventBus rejects registering the same
        // subscriber twice, hence the check.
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

    public ElbevikThemeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The width becomes a stroke drawn in mStartColor; a width of 0 gives a plain fill in bgColor
     * with no border.
     */
    public void setBorderStyle(int width, int bgColor){
        mStrokeWidth  = width;
        isBorderStyle = true;
        mBgColor      = bgColor;
        invalidate();
    }

    public void setStickyListen(boolean isSticky){
        isStickyListen = isSticky;
    }

    private void init(Context context, AttributeSet attrs) {
        Log.d(TAG, "init: ");
        final int bgColor     = SessionManager.getInstance().getThemeBarColor();
        final int centerColor = SessionManager.getInstance().getThemeColor();
        final TypedArray ta   = context.obtainStyledAttributes(attrs, R.styleable.ElbevikTheme);
        // A colour missing from the XML falls back to the current SessionManager theme colour, and
        // a missing dimension falls back to 0.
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
        float rt = ta.getDimension(3, 0);
        float rb = ta.getDimension(4, 0);
        float lt = ta.getDimension(1, 0);
        float lb = ta.getDimension(2, 0);

        // By attribute index, 3 becomes top-left, 4 top-right, 2 bottom-right and 1 bottom-left;
        // each value fills both x and y, so every corner is a circular arc.
        rads = new float[]{rt, rt, rb, rb, lb, lb, lt, lt};
        ta.recycle();
    }

    public void reDrawTheme(){
        mStartColor = SessionManager.getInstance().getThemeBarColor();
        mEndColor   = SessionManager.getInstance().getThemeColor();
        invalidate();
    }

    /**
     * The code-only constructor reads no attributes, so radius and stroke stay 0 and mListenTheme
     * stays false, and the view never subscribes to theme changes.
     */
    private void init() {
        mStartColor = SessionManager.getInstance().getThemeBarColor();
        mEndColor = SessionManager.getInstance().getThemeColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{mStartColor, mEndColor});
        // Border style overrides the gradient with a single colour and paints the text in the end
        // colour, leaving the start colour for the stroke.
        if(isBorderStyle){
            drawable.setColors(new int[]{mBgColor, mBgColor});
            setTextColor(mEndColor);
        }
        // 设置 按钮形状
        if (mRadius > 0) {
            drawable.setCornerRadius(mRadius);
        } else {
            drawable.setCornerRadii(rads);
        }

        if (mStrokeWidth > 0) {
            drawable.setStroke((int) mStrokeWidth, mStartColor);
        }

        setBackground(drawable);
    }
}
