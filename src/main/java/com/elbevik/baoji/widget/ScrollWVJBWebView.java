/*
 * A bridge web view that enables the view group given to setViewGroup only while the page sits at
 * scroll offset 0, and disables it at any other offset.
 */
package com.elbevik.baoji.widget;

import android.content.Context;
import android.view.ViewGroup;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * 网页滚动到顶部时才允许外层下拉刷新
 */
public class ScrollWVJBWebView extends WVJBWebView {
    private ViewGroup mViewGroup;

    public ScrollWVJBWebView(Context context) {
        super(context);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mViewGroup != null) {
            // t is the new vertical scroll offset. With no group set, scrolling toggles nothing.
            mViewGroup.setEnabled(t == 0);
        }
    }
}
