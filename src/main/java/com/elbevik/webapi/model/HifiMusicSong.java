package com.elbevik.webapi.model;

import java.util.List;

/**
 * Song detail of hifimusic/musicdetail/{id}. Field names are the JSON keys as written, listenurl
 * all in lower case included.
 */
public class HifiMusicSong {
    private String id;
    private String name;
    private String artist;
    private int artistId;
    private String albumName;
    private String albumImg;
    /**
     * Price of the single song, in yuan.
     */
    private double price;
    /**
     * Preview url; a non-empty listenurl is preferred over it for playback.
     */
    private String testUrl;
    private String listenurl;
    /**
     * One entry per audio format of the song (bit depth, url, size).
     */
    private List<HifiMusicAudioFile> audioFileInfoList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public int getArtistId() {
        return artistId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public double getPrice() {
        return price;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public String getListenurl() {
        return listenurl;
    }

    public List<HifiMusicAudioFile> getAudioFileInfoList() {
        return audioFileInfoList;
    }
}
