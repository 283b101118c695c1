/*
 * Favorite-music entry that accepts two JSON spellings for its id, image and artist keys. That
 * lets one type read payloads that use either naming, while serializing with the primary names.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

public class FavoriteMusicInfo {
    /**
     * Reads music_id or albumId, and when writing emits only music_id. If both keys appear, Gson
     * keeps the one that comes last.
     */
    @SerializedName(alternate = "albumId",value = "music_id")
    private String id;
    /**
     * The Java field is imageUrl, but the JSON key is image_url, or smallImg when read. Accessors
     * use the image_url spelling.
     */
    @SerializedName(alternate = "smallImg",value = "image_url")
    private String imageUrl;
    @SerializedName(alternate = "artistname",value = "artist")
    private String artist;
    private String name;
    private String music_type;
    /**
     * An int flag read from the key is24bit. The code maps no meaning onto its values.
     */
    private int is24bit;

    public int getIs24bit() {
        return is24bit;
    }

    public void setIs24bit(int is24bit) {
        this.is24bit = is24bit;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getImage_url() {
        return imageUrl;
    }

    public void setImage_url(String image_url) {
        this.imageUrl = image_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the id field, so this getter and setMusic_id work on the same value that either JSON
     * key fills.
     */
    public String getMusic_id() {
        return id;
    }

    public void setMusic_id(String music_id) {
        this.id = music_id;
    }

    public String getMusic_type() {
        return music_type;
    }

    public void setMusic_type(String music_type) {
        this.music_type = music_type;
    }
}
