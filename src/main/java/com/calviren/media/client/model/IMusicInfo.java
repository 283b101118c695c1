/*
 * Describes one playable track for the media layer through paired getters and setters.
 * MediaService reads it to build session metadata and writes the source back once that has been
 * fetched.
 */
package com.calviren.media.client.model;

/**
 * 播放器使用的音频信息：描述、来源、封面、标题、专辑、艺术家、格式、时长、文件大小等
 */
public interface IMusicInfo {

    void setDescription(String description);

    String getDescription();

    /**
     * 音频ID
     */
    void setMediaId(String mediaId);

    String getMediaId();

    /**
     * 音频播放来源（url 或本地文件路径）
     */
    String getSource();

    /**
     * MediaService calls this to store a fetched URL, so later plays of the track skip the lookup.
     */
    void setSource(String source);

    void setArtUrl(String artUrl);

    String getArtUrl();

    void setTitle(String title);

    String getTitle();

    void setArtist(String artist);

    String getArtist();

    void setAlbum(String album);

    String getAlbum();

    void setAlbumArtUrl(String albumArtUrl);

    String getAlbumArtUrl();

    /**
     * 播放类型(播放流类型)
     */
    void setGenre(String genre);

    String getGenre();

    String getFreeType();

    void setFreeType(String freeType);

    /**
     * 音乐来源类型(格式)
     */
    String getSourceType();

    /**
     * MediaService publishes the source type, not getGenre, under the metadata genre key.
     */
    void setSourceType(String sourceType);

    /**
     * 音频总时长
     */
    void setDuration(long duration);

    /**
     * 文件大小
     */
    void setMediaFileSize(float size);

    /**
     * MediaService uses this as the metadata duration until the player reports its own.
     */
    long getDuration();

    float getMediaFileSize();

    String getFileName();

    void setFileName(String fileName);
}
