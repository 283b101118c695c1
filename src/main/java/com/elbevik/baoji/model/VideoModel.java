/*
 * Holds one local video entry: its file path and thumbnail path as plain strings, plus a selected
 * flag that this class only writes.
 */
package com.elbevik.baoji.model;

/**
 * 本地视频项：文件路径、缩略图路径和选中状态
 */
public class VideoModel {
    private boolean selected;
    private String filePath;
    private String videoThumb;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getVideoThumb() {
        return videoThumb;
    }
}
