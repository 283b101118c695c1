/*
 * Maps a goods list reply. The "data" array becomes the item list, each item holding an id, title,
 * content, image, read count, duration and a VIP flag. The item class is static so that the detail
 * reply's item can extend it.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 好物列表
 */
public class ShaoGoodsInfo extends NodeResponseBase {
    /**
     * Binds the JSON key data to this field; a reply without it leaves the list null.
     */
    @SerializedName("data")
    private List<GoodsInfoItem> itemList;

    public List<GoodsInfoItem> getItemList() {
        return itemList;
    }

    public static class GoodsInfoItem {
        private String good_id;
        private String title;
        private String content;
        private String img_url;
        /**
         * Counts and duration arrive as strings and are kept unparsed.
         */
        private String read_count;
        private String duration;
        private boolean is_vip;

        public String getGood_id() {
            return good_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getRead_count() {
            return read_count;
        }

        public String getDuration() {
            return duration;
        }

        public boolean isIs_vip() {
            return is_vip;
        }
    }
}
