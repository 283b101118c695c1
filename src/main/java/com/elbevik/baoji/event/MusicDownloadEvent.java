/*
 * Mutable holder for one download's track name, storage file path and progress value. The
 * constructor sets all three, and each field has a getter and a setter, so a single instance can
 * be updated in place as the download advances.
 */
package com.elbevik.baoji.event;

public class MusicDownloadEvent {

    private String downloadMussicName;
    private String storageFile;
    /**
     * Stored as given; no range such as 0 to 100 is enforced here.
     */
    private int progress;

    public MusicDownloadEvent(String downloadMussicName, String storageFile, int progress) {
        this.downloadMussicName = downloadMussicName;
        this.storageFile = storageFile;
        this.progress = progress;
    }

    public String getDownloadMussicName() {
        return downloadMussicName;
    }

    public void setDownloadMussicName(String downloadMussicName) {
        this.downloadMussicName = downloadMussicName;
    }

    public String getStorageFile() {
        return storageFile;
    }

    public void setStorageFile(String storageFile) {
        this.storageFile = storageFile;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
