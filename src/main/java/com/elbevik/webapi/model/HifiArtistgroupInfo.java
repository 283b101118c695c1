package com.elbevik.webapi.model;

/**
 * One artist group of hifimusic/artistgroup, whose reply is a bare JSON array of these.
 */
public class HifiArtistgroupInfo {
    /**
     * Kept as a string: the artist list screen reads the "group_id" extra with getStringExtra.
     */
    private String id;
    private String name;
    /**
     * May be null or empty; the list then keeps its placeholder image.
     */
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
