/*
 * Makes the status bar transparent with page content laid out beneath it, then pushes the top view
 * down by the status bar height so its content starts below the bar. Call transparencyBar on the
 * activity window first, then apply one of the padding methods to the top view. Each padding
 * method adds the height from WindowHelper to the view's current top padding.
 */
package com.elbevik.baoji.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：页面内容画到状态栏下面时，用状态栏高度给顶部的 View 加内边距，
 * 让其内容从状态栏下方开始。
 */
public final class StatusBarUtil {

    /**
     * 状态栏透明，页面内容从屏幕最顶端开始绘制（minSdk 21，直接设置状态栏颜色）
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which is why this flag is cleared here and the
        // other is added below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 顶部内边距增加一个状态栏高度，其余内边距不变
     */
    public static void setViewPaddingByStatusBar(View view, Context context) {
        int statusBarHeight = WindowHelper.getStatusBarHeight(context);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 用于固定高度的标题栏：顶部内边距增加一个状态栏高度，布局里写死的高度也同时加高，
     * 原有内容的高度不被压缩；wrap_content / match_parent 的 View 只加内边距
     */
    public static void setStatusBarPadding(View view, Context context) {
        int statusBarHeight = WindowHelper.getStatusBarHeight(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed pixel height is positive, because MATCH_PARENT is -1 and WRAP_CONTENT is
        // -2; those views only get the padding.
        if (params != null && params.height > 0) {
            // Example: a 48px title bar with a 24px status bar becomes 72px tall with 24px more
            // top padding, so the original 48px of content is not squeezed.
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
