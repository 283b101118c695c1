/*
 * Holds a list of music entries from the "data" array, each giving an id, a name and an image
 * link.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneDetailInfo {

    @SerializedName("data")
    private List<DetailItem> itemlist;

    public List<DetailItem> getItemList() {
        return itemlist;
    }

    /**
     * Being static, it can be created on its own without an enclosing ZoneDetailInfo instance.
     */
    public static class DetailItem {
        String music_id;
        String music_name;
        String image_url;

        public String getMusic_id() {
            return music_id;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getImage_url(){
            return image_url;
        }
    }
}
