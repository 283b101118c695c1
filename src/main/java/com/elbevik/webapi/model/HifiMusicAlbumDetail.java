package com.elbevik.webapi.model;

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
}
