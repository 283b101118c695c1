/*
 * Manages where downloaded audio is stored and fetches it over HTTP. Baoji and rest music live in
 * named subfolders of the app's external files directory, falling back to internal storage; getDir
 * creates the folder on demand, so every path, size and delete helper works even before anything
 * was downloaded. HiFi music uses a separate folder on shared external storage that the size and
 * delete-all helpers do not cover. Download streams a URL into a file on a new thread and reports
 * progress, success or failure through DownloadCallback.
 */
package com.elbevik.baoji.helper;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 音频文件的存储位置与下载
 */
public final class FileStorageHelper {
    private static final String BAOJI_DIR = "baoji";
    private static final String REST_DIR = "rest";

    /**
     * Only onProgressChanged must be implemented; onFailed and onSuccess default to doing nothing.
     * All three run on the download thread, not the caller's.
     */
    public interface DownloadCallback {
        void onProgressChanged(long fileLength, long processLength);

        default void onFailed(String errorMsg) {
        }

        default void onSuccess() {
        }
    }

    private static File getDir(Context context, String name) {
        // getExternalFilesDir can return null when external storage is unavailable; the internal
        // files directory is used instead so a folder is always returned.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if creation fails, the path is still returned
            // and later file operations on it fail.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 是否插有可移除的存储卡
     */
    public static boolean sdMounted(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            // Only removable volumes in the mounted state count; built-in storage never makes this
            // true.
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                return true;
            }
        }
        return false;
    }

    public static String getBaojiMusicLocation(Context context, String fileName) {
        return new File(getDir(context, BAOJI_DIR), fileName).getPath();
    }

    public static String getRestMusicLocation(Context context, String fileName) {
        return new File(getDir(context, REST_DIR), fileName).getPath();
    }

    /**
     * 下载的休息音乐所在的目录
     */
    public static String getLocalRestMusicLocation(Context context) {
        return getDir(context, REST_DIR).getPath();
    }

    /**
     * 删除一个已下载的休息音乐文件
     */
    public static boolean deleteRestMusicFile(Context context, String fileName) {
        return new File(getRestMusicLocation(context, fileName)).delete();
    }

    /**
     * 目录下的文件名，目录不存在时为空数组
     */
    public static String[] getFileList(String dirPath) {
        String[] names = new File(dirPath).list();
        // File.list returns null for a missing path or a non-directory, which becomes an empty
        // array so callers can iterate safely.
        return names == null ? new String[0] : names;
    }

    /**
     * 下载的 HiFi 音乐所在的目录（外部存储的 elbevik/music）
     */
    public static String getMusicStorageLocation() {
        // Unlike getDir, this uses the shared external storage root, so its files survive the
        // app-private clean-up helpers.
        File dir = new File(Environment.getExternalStorageDirectory(), "elbevik/music");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    public static String getMusicStorageLocation(String fileName) {
        return new File(getMusicStorageLocation(), fileName).getPath();
    }

    public static boolean isFileExisted(String filePath) {
        // isFile is false for directories and missing paths, so a folder of that name does not
        // count as an existing file.
        return filePath != null && new File(filePath).isFile();
    }

    /**
     * 目录下文件的总大小，单位 MB，保留两位小数
     */
    private static double getTotalSize(File dir) {
        long bytes = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                bytes += file.length();
            }
        }
        // Sums only the direct children and converts bytes to MB rounded to two decimals:
        // 1,310,720 bytes gives 1.25, and 1,000,000 bytes gives 95.37 rounded to 95, so 0.95.
        return Math.round(bytes / 1024.0 / 1024.0 * 100) / 100.0;
    }

    public static double getBaojiMusicTotalSize(Context context) {
        return getTotalSize(getDir(context, BAOJI_DIR));
    }

    public static double getRestMusicTotalSize(Context context) {
        return getTotalSize(getDir(context, REST_DIR));
    }

    /**
     * Deletes direct children only and ignores individual failures; the directory itself stays.
     */
    private static void deleteAll(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void deleteAllBaojiMusic(Context context) {
        deleteAll(getDir(context, BAOJI_DIR));
    }

    public static void deleteAllRestMusic(Context context) {
        deleteAll(getDir(context, REST_DIR));
    }

    /**
     * 删除一个已下载的煲机音乐文件，删除成功返回 true
     */
    public static boolean deleteBaojiMusicFile(String filePath) {
        // Returns false without trying to delete when the path is null or not a regular file.
        return isFileExisted(filePath) && new File(filePath).delete();
    }

    /**
     * 在后台线程下载文件，下载过程中回调进度，完成时已下载长度等于文件长度
     */
    public static void Download(final String url, final String filePath, final DownloadCallback callback) {
        // The request runs on a new thread because network I/O is not allowed on the main thread;
        // this method returns immediately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(filePath);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(60000);
                    // Any non-200 response, redirects included, is turned into an exception so the
                    // catch below reports it.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("下载失败：" + connection.getResponseCode());
                    }
                    // getContentLengthLong is -1 when the server sends no length, which disables
                    // the per-chunk progress below.
                    long fileLength = connection.getContentLengthLong();
                    long processLength = 0;
                    // FileOutputStream throws if the parent folder of filePath does not exist;
                    // that also ends in onFailed.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            processLength += len;
                            // Mid-download progress is reported only for a known length and before
                            // the last byte, so the final report below is the only one with equal
                            // values.
                            if (fileLength > 0 && processLength < fileLength) {
                                callback.onProgressChanged(fileLength, processLength);
                            }
                        }
                    }
                    // Reports the byte count read as both total and progress, so completion always
                    // shows equal lengths, even when the server gave no length.
                    callback.onProgressChanged(processLength, processLength);
                    callback.onSuccess();
                } catch (Exception e) {
                    // Any failure, including an exception thrown by a callback such as onSuccess,
                    // deletes the partial or finished file before reporting.
                    file.delete();
                    // String.valueOf turns a null exception message into the text "null" rather
                    // than passing null.
                    callback.onFailed(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
