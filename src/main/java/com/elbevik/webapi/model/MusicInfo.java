/*
 * Mutable track entry whose only constructor takes all six values, so every instance starts fully
 * populated. The id has no setter and stays fixed, while name, artist, play URL, image URL and the
 * isplay flag can each be changed later.
 */
package com.elbevik.webapi.model;

public class MusicInfo {
    private int id;
    private String name;
    private String artist;
    private String play_url;
    private String image_url;
    private boolean isplay;

    public MusicInfo(int id, String name, String artist, String play_url, String image_url, boolean isplay) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.play_url = play_url;
        this.image_url = image_url;
        this.isplay = isplay;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * The boolean getter is named isIsplay because the field itself is called isplay.
     */
    public boolean isIsplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }
}
