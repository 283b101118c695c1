/*
 * Decodes a list of CouponItem entries from the "data" array. Each entry has int id, product_type,
 * status, valid_val and point_price, plus product_name, image_url and description strings.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 卡券信息
 */

public class CouponInfo extends ResponseBase {
    public class CouponItem
    {
        public int getId() {
            return id;
        }

        private int id;

        public int getProduct_type() {
            return product_type;
        }

        private int product_type;

        /**
         * status and product_type are raw ints as sent, and this class defines no constants for
         * their values.
         */
        public int getStatus() {
            return status;
        }

        private int status;

        /**
         * valid_val and point_price are 0 when absent, which looks the same as a real zero.
         */
        public int getValid_val() {
            return valid_val;
        }

        private int valid_val;

        public int getPoint_price() {
            return point_price;
        }

        private int point_price;

        public String getProduct_name() {
            return product_name;
        }

        private String product_name;

        public String getImage_url() {
            return image_url;
        }

        private String image_url;

        public String getDescription() {
            return description;
        }

        private String description;

    }

    /**
     * itemlist is null when the "data" key is missing.
     */
    @SerializedName("data")
    private List<CouponItem>itemlist;

    public List<CouponItem> getItemList()
    {
        return itemlist;
    }
}
