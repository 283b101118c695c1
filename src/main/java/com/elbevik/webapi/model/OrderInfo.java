/*
 * Holds a list of orders under the JSON key data. Each OrderItem has an id, a product id and name,
 * creation and expiry dates as strings, a price string, and three int status flags for complete,
 * expired and payed.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderInfo {

    public class OrderItem {
        private int id;
        private int product_id;
        private String product_name;
        private String created_time;
        /**
         * pay_point_price is a String, so it must be parsed before any arithmetic.
         */
        private String pay_point_price;
        private String expired_date;
        private int is_complete;
        private int is_expired;
        private int is_payed;

        /**
         * is_complete is the only status with a setter; is_expired and is_payed stay as loaded.
         */
        public void setIs_complete(int is_complete) {
            this.is_complete = is_complete;
        }

        public int getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getPay_point_price() {
            return pay_point_price;
        }

        public String getExpired_date() {
            return expired_date;
        }

        public int getIs_complete() {
            return is_complete;
        }

        public int getIs_expired() {
            return is_expired;
        }

        public int getIs_payed() {
            return is_payed;
        }

        public int getProduct_id() {
            return product_id;
        }
    }

    @SerializedName("data")
    private List<OrderItem> itemlist;

    public List<OrderItem> getItemList() {
        return itemlist;
    }

}
