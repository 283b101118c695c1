/*
 * Describes one track for playback: its ID, URL, name, artist, image, whether it is online, and an
 * optional local file path. The constructor fills everything except filePath, which is added later
 * through its setter. getTitle returns the name field.
 */
package com.elbevik.baoji.model;

public class HifiMusic {

    /**
     * The "" defaults never survive construction, because the only constructor assigns every one
     * of these fields, nulls included.
     */
    public String songId = "";
    public String songUrl = "";
    public String name = "";
    public String artist = "";
    public String imgUrl = "";
    public boolean isOnlineMusic;
    /**
     * filePath stays null until setFilePath is called.
     */
    public String filePath;


    public HifiMusic(String songId, String songUrl, String name, String artist, String imgUrl, boolean isOnlineMusic) {
        this.songId = songId;
        this.name = name;
        this.artist = artist;
        this.songUrl = songUrl;
        this.imgUrl = imgUrl;
        this.isOnlineMusic = isOnlineMusic;
    }


    public String getSongId() {
        return songId;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return name;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isOnlineMusic() {
        return isOnlineMusic;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
