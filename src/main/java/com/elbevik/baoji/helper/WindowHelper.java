/*
 * Reads display facts in pixels from the system WindowManager and resources: screen size and
 * width, content height, status bar height and density. It also derives banner LayoutParams from
 * the activity's display width. Each call queries the display again and nothing is cached.
 */
package com.elbevik.baoji.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class WindowHelper {

    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // The metrics belong to the default display.
        wm.getDefaultDisplay().getMetrics(metrics);
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 获取手机屏幕的像素宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * 获取窗口内容高度
     */
    public static int getWinHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Subtracts the status bar height from the full display height.
        return (metrics.heightPixels - getStatusBarHeight(context));
    }

    /**
     * 获取状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the system dimension is missing, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    /**
     * 获取密度
     */
    public static float getWinDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.density;
    }

    public static FrameLayout.LayoutParams getUnifiedBannerLayoutParams(
            Activity activity) {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        // The height keeps a width-to-height ratio of 6.4; for example, a width of 1080 gives
        // 168.75, which rounds to 169.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(
                screenSize.x / 6.4F));
    }
}
