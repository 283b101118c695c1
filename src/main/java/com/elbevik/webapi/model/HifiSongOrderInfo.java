/*
 * Read-only record of one song order entry, with music id, name, artist and image URL as strings
 * and getters whose names mirror the snake_case fields.
 */
package com.elbevik.webapi.model;

public class HifiSongOrderInfo {

    private String music_id;
    private String name;
    private String artist;
    private String image_url;


    public String getMusic_id() {
        return music_id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getImage_url() {
        return image_url;
    }
}
