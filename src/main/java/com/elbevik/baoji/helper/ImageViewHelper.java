/*
 * Loads images into ImageViews with Glide, optionally with rounded corners, and clears Glide's
 * caches.
 */
package com.elbevik.baoji.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public final class ImageViewHelper {

    public static void display(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 圆角图片，radius 为圆角的 dp 值
     */
    public static void display(ImageView imageView, String url, int radius) {
        // Converts dp to pixels with the screen density: radius 4 at density 3 gives 12 px.
        int px = Math.round(radius * imageView.getResources().getDisplayMetrics().density);
        // The radius is clamped to at least 1 px, so radius 0 still gets a positive corner value.
        Glide.with(imageView.getContext()).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(px, 1)))).into(imageView);
    }

    public static void display(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * 清除图片缓存
     */
    public static void clearCache(final Context context) {
        // Glide clears memory on the calling thread but rejects disk clearing on the main thread,
        // so the disk cache is cleared on a new thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }
}
