/*
 * Small colour helpers: format a colour int as a hex string, tint a drawable, and apply the theme
 * colour to a switch by delegating to BaojiSettingActivity.
 */
package com.elbevik.baoji.helper;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;

import com.elbevik.baoji.activity.BaojiSettingActivity;

/**
 * 颜色工具
 */
public final class ColorUtils {

    /**
     * 颜色值转为 "#RRGGBB"
     */
    public static String int2Hex(int color) {
        // Masking with 0xFFFFFF drops the alpha byte, so 0x80FF0000 formats as "#FF0000".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /**
     * 给图标着色
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() lets the tint change only this drawable, not others sharing its state; callers
        // must use the returned wrapped drawable, which carries the tint.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * 开关用主题色，同 BaojiSettingActivity.setSwitchColor
     */
    public static void setSwitchColor(SwitchCompat switchCompat) {
        BaojiSettingActivity.setSwitchColor(switchCompat);
    }
}
