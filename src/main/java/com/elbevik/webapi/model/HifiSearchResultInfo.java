/*
 * Holds search results: total and itemnum counts plus a list of HifiSearchResultItem rows, each
 * carrying album and content ids, a name, an artist name and an image URL. The types expose only
 * getters, so field values are set outside this file.
 */
package com.elbevik.webapi.model;

import java.util.List;

public class HifiSearchResultInfo {

    private int total;
    private int itemnum;
    private List<HifiSearchResultItem> list;

    public int getTotal() {
        return total;
    }

    public int getItemnum() {
        return itemnum;
    }

    public List<HifiSearchResultItem> getList() {
        return list;
    }

    /**
     * Each getter returns its raw field, which stays null until something outside this class sets
     * it.
     */
    public class HifiSearchResultItem {
        private String  albumid;
        private String  contentid;
        private String name;
        private String artistname;
        private String imgurl;
        private int  type;

        //歌曲ID
        public String getContentid() {
            return contentid;
        }

        public String getName() {
            return name;
        }

        //图片URL
        public String getImgurl() {
            return imgurl;
        }

        //演唱者姓名
        public String getArtistname() {
            return artistname;
        }

        //专辑id
        public String getAlbumid() {
            return albumid;
        }

    }
}
