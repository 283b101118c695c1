/*
 * Holds a total count and a list of group entries, each with an id, name, image, album count and
 * tag id. Both keys are read without annotations.
 */
package com.elbevik.webapi.model;

import java.util.List;

public class HifiArtistgroupDetailInfo{


    /**
     * Read from the JSON key list, as no SerializedName is set.
     */
    private List<HifiPackageDetailItem> list;

    /**
     * Comes from its own JSON key and is not derived from the list's size.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public List<HifiPackageDetailItem> getList() {
        return list;
    }

    /**
     * Non-static inner class with getters only, filled through deserialization.
     */
    public class HifiPackageDetailItem {
        private int id;
        private int albumcount;
        private String name;
        private String smallimg;
        private int tagId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSmallimg() {
            return smallimg;
        }

        public int getAlbumcount() {
            return albumcount;
        }

        public int getTagId() {
            return tagId;
        }
    }
}
