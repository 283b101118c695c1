/*
 * Fades an image in the first time its URI finishes loading and shows it directly on every later
 * load. The record of URIs already shown is static, so the rule holds across every view using this
 * listener.
 */
package com.calviren.elbevik.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片第一次显示时淡入，之后再显示同一张图不再有动画
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /**
     * Wrapped with Collections.synchronizedList, so each add and contains call is synchronized.
     * Entries are never removed, and contains scans the whole list.
     */
    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A failed load gives null and is not recorded, so the next successful load of that URI
        // still fades in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }
        }
    }
}
