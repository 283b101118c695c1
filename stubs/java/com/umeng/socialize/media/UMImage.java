/*
 * Stand-in for the Umeng social SDK (not served here): an image to share, kept as its bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap mBitmap;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap asBitmap() {
        return mBitmap;
    }
}
