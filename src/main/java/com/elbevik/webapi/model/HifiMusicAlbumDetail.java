package com.elbevik.webapi.model;

import java.util.List;

/**
 * Album detail of hifimusic/productdetail. Field names are the JSON keys, in camelCase like the
 * other hifi music models.
 */
public class HifiMusicAlbumDetail {
    private String id;
    private String name;
    private String smallImg;
    /**
     * List price, in yuan.
     */
    private double price;
    /**
     * Lowest price a discount may bring the album down to, in yuan.
     */
    private double minPrice;
    private String artist;
    private String description;
    private int favoriteCount;
    private int shareCount;
    private int buyCount;
    private List<HifiMusicSong> songs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public double getPrice() {
        return price;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getArtist() {
        return artist;
    }

    public String getDescription() {
        return description;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public List<HifiMusicSong> getSongs() {
        return songs;
    }
}
