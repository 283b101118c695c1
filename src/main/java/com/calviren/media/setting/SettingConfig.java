/*
 * Stores one flag, whether playback over a mobile data network is allowed, under gprs_play_allowed
 * in the private media_setting SharedPreferences file; apply() writes it asynchronously.
 */
package com.calviren.media.setting;

import android.content.Context;

/**
 * 播放设置：是否允许用移动网络播放
 */
public class SettingConfig {

    private static final String PREFS = "media_setting";
    private static final String KEY_GPRS_PLAY = "gprs_play_allowed";

    public static void setGPRSPlayAllowed(Context context, boolean allowed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_GPRS_PLAY, allowed).apply();
    }
}
