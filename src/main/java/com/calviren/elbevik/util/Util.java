/*
 * Groups stateless static helpers used across the app for display text, bitmaps, time formatting,
 * paths and system state. The network constants are the only fields.
 */
package com.calviren.elbevik.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 常用工具方法
 */
public class Util {

    /** 网络类型：无网络 */
    public static final int NETWORK_NONE = 0;
    /** 网络类型：移动网络 */
    public static final int NETWORK_MOBILE = 1;
    /** 网络类型：Wifi */
    public static final int NETWORK_WIFI = 4;

    /**
     * 空值（null 或 "null"）显示为空字符串
     */
    public static String reMoveNull(String str) {
        // Only the exact lowercase text "null" counts: "" comes back unchanged and "NULL" is kept.
        if (str == null || "null".equals(str)) {
            return "";
        }
        return str;
    }

    /**
     * 以省内存的方式读取本地资源图片
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops transparency.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 毫秒数格式化为 mm:ss
     */
    public static String formatTime(long time) {
        // Integer division drops leftover milliseconds, so 125999 ms gives 125 s and shows 02:05.
        // Minutes are not capped at 59, so 3725000 ms shows 62:05.
        long totalSeconds = time / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public static String formatTime(int time) {
        return formatTime((long) time);
    }

    /**
     * 取地址最后一段作为文件名
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int index = path.lastIndexOf('/');
        // "a/b/c.mp3" gives "c.mp3", a path without '/' comes back whole, and a trailing '/' gives
        // "".
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * 判断某个服务是否正在运行
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 100 running services and compares the full class name, so serviceName must
        // be fully qualified.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(100);
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : list) {
            if (info.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 等级显示为 "LV" 加等级数
     */
    public static String degreeDisplay(String degree) {
        // Null, empty and the text "null" all map to LV0; "3" gives LV3.
        if (degree == null || degree.length() == 0 || "null".equals(degree)) {
            return "LV0";
        }
        return "LV" + degree;
    }

    /**
     * 当前网络类型：0 无网络，1 移动网络，4 Wifi
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Every connected network type other than Wi-Fi, not only cellular, is reported as
        // NETWORK_MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }
}
