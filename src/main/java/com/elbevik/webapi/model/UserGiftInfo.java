/*
 * Models a paged gift list reply with the same shape as the coupon list: "data" maps to
 * ListDataResponse with the page index and counts, and its inner list holds GiftItem entries.
 * getData returns that list directly, bypassing the counters.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserGiftInfo extends NodeResponseBase {

    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Throws NullPointerException when the reply has no "data" object, because listDataResponse is
     * then null.
     */
    public List<GiftItem> getData(){
        return listDataResponse.getData();
    }

    public class ListDataResponse{
        private int pageindex;
        private int totalCount;
        private int pageCount;
        private List<GiftItem> data;

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<GiftItem> getData() {
            return data;
        }
    }

    /**
     * A gift record with display links, a sent flag, and timestamps kept as strings. Every field
     * is read by its exact JSON key name.
     */
    public class GiftItem {
        String _id;
        String gift_id;
        String type;
        String name;
        String link_url;
        String img_url;
        String icon_url;
        String expiredAt;
        String sendAt;
        String uid;
        boolean is_send;

        public boolean isIs_send() {
            return is_send;
        }

        public String getType() {
            return type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        /**
         * Returns the record's own "_id", which differs from the gift_id returned by getGift_id.
         */
        public String getUgift_id() {
            return _id;
        }

        public String getGift_id() {
            return gift_id;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getName() {
            return name;
        }

        public String getExpiredAt() {
            return expiredAt;
        }

        public String getSendAt() {
            return sendAt;
        }

        public String getUid() {
            return uid;
        }
    }



}
