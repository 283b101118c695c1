/*
 * Reports how much space downloaded music uses, as text.
 */
package com.elbevik.baoji.helper;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * 本地音乐缓存
 */
public final class MusicFileHelper {

    /**
     * 已下载的煲机音乐与休息音乐的总大小，如 "12.50MB"
     */
    public static String getCacheFileSize(Context context) {
        // Adds the already rounded sizes of both folders; 12.5 formats as "12.50MB".
        double size = FileStorageHelper.getBaojiMusicTotalSize(context)
                + FileStorageHelper.getRestMusicTotalSize(context);
        return new DecimalFormat("0.00").format(size) + "MB";
    }
}
