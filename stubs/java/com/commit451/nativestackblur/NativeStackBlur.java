/*
 * Stand-in for NativeStackBlur (com.commit451, not served here; the original blurs in native code):
 * blurs a copy of the bitmap with the stack blur of net.qiujuer.genius.blur.StackBlur.
 */
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

import net.qiujuer.genius.blur.StackBlur;

public class NativeStackBlur {
    public static Bitmap process(Bitmap original, int radius) {
        return StackBlur.blur(original, radius, false);
    }
}
