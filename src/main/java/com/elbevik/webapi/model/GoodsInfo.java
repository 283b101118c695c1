/*
 * Holds a list of goods entries from the JSON data array. Each entry carries product text, prices,
 * stock, activity times and app link fields, all read-only.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsInfo {
    /**
     * Bound to the key data. The holder has no ResponseBase parent, so only this list is read.
     */
    @SerializedName("data")
    private List<GoodsInfoItem> itemlist;

    public List<GoodsInfoItem> getItemList() {
        return itemlist;
    }

    /**
     * Non-static inner class. Each field maps to the JSON key of the same name.
     */
    public class GoodsInfoItem
    {
        private String app_key;
        private String small_image_url;
        private String app_id;
        /**
         * app_type is an int, while app_id, app_key and app_path stay as strings.
         */
        private int app_type;
        private String app_path;
        /**
         * Both prices are Strings, so they arrive as the server's text and are never parsed into
         * numbers.
         */
        private String market_price;
        /**
         * left_count is an int but total_count below is a String, so any comparison between them
         * first needs a conversion.
         */
        private int left_count;
        private String product_name;
        private String price;
        private String product_detail;
        private String total_count;
        private  int id;
        /**
         * Start and end times are kept as raw strings, and nothing here parses or orders them.
         */
        private String activity_endtime;
        private String activity_starttime;

        public int getId() {
            return id;
        }

        public int getLeft_count() {
            return left_count;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getPrice() {
            return price;
        }

        public String getSmall_image_url() {
            return small_image_url;
        }

        public String getTotal_count() {
            return total_count;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_detail() {
            return product_detail;
        }

        public String getApp_key() {
            return app_key;
        }

        public String getApp_path() {
            return app_path;
        }

        public int getApp_type() {
            return app_type;
        }

        public String getActivity_endtime() {
            return activity_endtime;
        }

        public String getActivity_starttime() {
            return activity_starttime;
        }
    }


}
