/*
 * A GridView that is measured to the full height of all its rows instead of scrolling itself, so
 * it can sit inside a scrolling parent.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 放在 ScrollView 中使用的 GridView，高度撑开到显示全部行，自身不再滚动
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST 加上最大尺寸，GridView 会按全部行的高度来测量
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. MAX_VALUE >> 2 keeps the size clear of the top
        // two bits, where a MeasureSpec stores its mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
