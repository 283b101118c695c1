/*
 * Node-style paged response listing gift entries. getData reaches through the data wrapper to its
 * list, and the page counters stay on the wrapper.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftInfo extends NodeResponseBase{
    /**
     * The JSON data key holds an object with paging fields and the list, not a bare array.
     */
    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Requires data to be present, otherwise it throws NullPointerException. It returns the
     * wrapper's list instance itself.
     */
    public List<GiftItem> getData()
    {
        return listDataResponse.getData();
    }

    public class GiftItem
    {
        /**
         * Numeric JSON fields are ints, so fractional values would fail to parse.
         */
        int point;
        int join_count;
        int daily_count;
        int total_stock;
        /**
         * Both user lists hold plain strings. The code does not relate their sizes to join_count.
         */
        List<String> send_users;
        List<String> join_users;
        String type;
        String name;
        /**
         * Start and end times stay as strings. The code does not parse or compare them.
         */
        String startAt;
        String endAt;
        boolean is_vip;
        String icon_url;
        String img_url;
        /**
         * Read from the JSON key _id and exposed as getGift_id.
         */
        String _id;

        public String getType() {
            return type;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public int getPoint() {
            return point;
        }

        public int getDaily_count() {
            return daily_count;
        }

        public int getTotal_stock() {
            return total_stock;
        }

        public List<String> getJoin_users() {
            return join_users;
        }

        public List<String> getSend_users() {
            return send_users;
        }

        /**
         * JavaBeans-style boolean getter, so its name repeats the Is of the field is_vip.
         */
        public boolean isIs_vip() {
            return is_vip;
        }

        public int getJoin_count() {
            return join_count;
        }

        public String getName() {
            return name;
        }

        public String getGift_id() {
            return _id;
        }

        public String getStartAt() {
            return startAt;
        }

        public String getEndAt() {
            return endAt;
        }
    }

    /**
     * Separate from FoundInfo's class of the same name, though the paging fields match. A change
     * to one does not affect the other.
     */
    public class ListDataResponse {
        private int pageindex;
        private int totalCount;
        private int pageCount;

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }
        private List<GiftItem> data;

        public List<GiftItem> getData() {
            return data;
        }
    }
}
