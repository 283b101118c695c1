package com.elbevik.webapi.model;

import java.util.List;

/**
 * One page of hifimusic/albumlist; the albums sit in the "album" array.
 */
public class HifiMusicAlbumListInfo {
    private List<HifiMusicAlbumListItemInfo> album;

    public List<HifiMusicAlbumListItemInfo> getAlbum() {
        return album;
    }

    /**
     * Static and mutable, so the category screen can build its "more" placeholder in code. Such a
     * placeholder has no id, and callers tell it apart by the null id.
     */
    public static class HifiMusicAlbumListItemInfo {
        private String id;
        private String name;
        private String artist;
        private String imageUrl;

        public String getId() {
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

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
