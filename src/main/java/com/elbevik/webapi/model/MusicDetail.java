/*
 * Read-only details for one track: id, name, artist, play count, music type, album id, a 24-bit
 * flag and an image URL.
 */
package com.elbevik.webapi.model;

public class MusicDetail {
    private String music_id;
    private String name;
    private String artistname;
    private int playcounts;
    private int music_type;
    private String album_id;
    private int is_24bit;
    private String image_url;

    public String getMusic_id() {
        return music_id;
    }

    public int getMusic_type() {
        return music_type;
    }

    public String getName() {
        return name;
    }

    public String getArtistname() {
        return artistname;
    }

    /**
     * The getter name getAlbumid differs from the field album_id; callers use the getter, so
     * renaming either needs care.
     */
    public String getAlbumid() {
        return album_id;
    }

    public int getPlaycounts() {
        return playcounts;
    }

    public int getIs_24bit() {
        return is_24bit;
    }

    public String getImage_url() {
        return image_url;
    }
}
