/*
 * Keeps one static SharedPreferences handle to a private file named by
 * AppConstant.PoloData.SHARE_DATA_NAME, behind static getters and setters. init must run first.
 * Until then every getter returns its default, and every setter, and clearAll, does nothing
 * without raising an error.
 */
package com.calviren.elbevik.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地配置（用户 id、会话、播放状态、日夜间模式），存于 AppConstant.PoloData.SHARE_DATA_NAME
 */
public class SharedPreferencesMgr {

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        // The application context is used so the static field never holds on to a calling
        // Activity.
        sPrefs = context.getApplicationContext().getSharedPreferences(AppConstant.PoloData.SHARE_DATA_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sPrefs == null ? defValue : sPrefs.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        if (sPrefs != null) {
            // apply updates memory at once and writes to disk in the background; every setter here
            // follows the same pattern.
            sPrefs.edit().putString(key, value).apply();
        }
    }

    public static int getInt(String key, int defValue) {
        return sPrefs == null ? defValue : sPrefs.getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        if (sPrefs != null) {
            sPrefs.edit().putInt(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPrefs == null ? defValue : sPrefs.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        if (sPrefs != null) {
            sPrefs.edit().putBoolean(key, value).apply();
        }
    }

    public static void clearAll() {
        if (sPrefs != null) {
            sPrefs.edit().clear().apply();
        }
    }
}
