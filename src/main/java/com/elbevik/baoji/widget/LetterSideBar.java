/*
 * Draws a vertical column of letters and maps touches on it to letter indexes. Each letter gets an
 * equal slot, capped at 1.8 times the text size, and the block of slots is centered in the padded
 * height. onDraw and onTouchEvent both use getItemHeight and getLettersTop, so drawn positions and
 * touch hits agree. During a press the touched letter is painted bold in the theme color, and the
 * callback fires only when the index changes. Lifting the finger clears the highlight.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.calviren.elbevik.R;

/**
 * 字母索引条：竖排显示 setDataResource 给出的字母（如 A–Z、#），
 * 手指按下或滑过某个字母时回调 ISideBarSelectCallBack，列表据此跳到该字母的第一项。
 */
public class LetterSideBar extends View {
    // 字母的文字大小，单位 sp
    private static final float TEXT_SIZE_SP = 12;
    // 每个字母占的高度最多为文字大小的倍数，字母少时不会拉得很散
    private static final float MAX_ITEM_HEIGHT_RATIO = 1.8f;

    /**
     * Starts as an empty array, so drawing and touch do nothing until setDataResource is called.
     */
    private String[] mLetters = new String[0];
    // 当前手指所在的字母，-1 表示没有按下
    private int mSelectedIndex = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private final int mNormalColor;
    private final int mSelectedColor;
    private ISideBarSelectCallBack mCallBack;

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        mNormalColor = ContextCompat.getColor(context, R.color.lightGray);
        mSelectedColor = ContextCompat.getColor(context, R.color.colorTheme);
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置要显示的字母，按数组顺序从上到下排列
     */
    public void setDataResource(String[] letters) {
        mLetters = letters;
        // Clearing the selection stops an index from the old array from pointing past the end of
        // the new one.
        mSelectedIndex = -1;
        invalidate();
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时宽度为两个字宽加左右内边距
        int desiredWidth = (int) (mTextSize * 2) + getPaddingLeft() + getPaddingRight();
        // getDefaultSize returns the parent's offered height for both exact and at-most specs, so
        // wrap_content still fills the available height.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float getItemHeight() {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 12sp at density 3 is 36px. With 26 letters in 520px of content, each slot is
        // min(20, 64.8) = 20px; with 5 letters it is capped at 64.8px instead of 104px.
        return Math.min(available / mLetters.length, mTextSize * MAX_ITEM_HEIGHT_RATIO);
    }

    // 所有字母整体在内容区竖直居中，返回第一个字母格子的顶部
    private float getLettersTop(float itemHeight) {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // In the capped 5-letter case, 5 × 64.8 = 324px of the 520px leaves 196px, so the first
        // slot starts 98px below the top padding.
        return getPaddingTop() + (available - itemHeight * mLetters.length) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.length == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float top = getLettersTop(itemHeight);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // 文字基线相对格子中心的偏移，使文字在格子内竖直居中
        float baselineOffset = -(fontMetrics.ascent + fontMetrics.descent) / 2f;
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mSelectedIndex ? mSelectedColor : mNormalColor);
            mPaint.setFakeBoldText(i == mSelectedIndex);
            float centerY = top + itemHeight * i + itemHeight / 2f;
            canvas.drawText(mLetters[i], centerX, centerY + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = getItemHeight();
                // floor keeps touches above the block negative: y 10px above the first slot gives
                // -1, which the clamp below turns into 0.
                int index = (int) Math.floor((event.getY() - getLettersTop(itemHeight)) / itemHeight);
                // 手指在字母区上方或下方时取第一个或最后一个字母
                index = Math.max(0, Math.min(mLetters.length - 1, index));
                // Repeated MOVE events inside the same slot neither repeat the callback nor
                // redraw.
                if (index != mSelectedIndex) {
                    mSelectedIndex = index;
                    if (mCallBack != null) {
                        mCallBack.onSelectStr(index, mLetters[index]);
                    }
                    invalidate();
                }
                // Returning true for DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The callback is not told about the release; only the highlight is cleared.
                mSelectedIndex = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
