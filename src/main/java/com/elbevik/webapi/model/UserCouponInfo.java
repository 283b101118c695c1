/*
 * Models a paged coupon list reply: "data" maps to ListDataResponse, which holds the paging
 * counters and a list of UserCouponItem entries. Each entry wraps a CouponItem, which in turn
 * holds a ProductItem extending ProductInfo.ProductItem with extra price and type fields. getData
 * skips the paging layer and returns the list directly.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserCouponInfo extends NodeResponseBase {


    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Reads through listDataResponse. A reply with no "data" object leaves that field null, and
     * this call then throws NullPointerException. The outer class gives no accessor for the page
     * counters themselves.
     */
    public List<UserCouponItem> getData(){
        return listDataResponse.getData();
    }

    public class ListDataResponse{
        private int pageindex;
        private int totalCount;
        private int pageCount;
        private List<UserCouponItem> data;

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<UserCouponItem> getData() {
            return data;
        }
    }

    public class UserCouponItem implements Serializable {
        String _id;
        CouponItem coupon;
        String uid;
        boolean is_used;
        String expiredAt;

        public boolean isIs_used() {
            return is_used;
        }

        /**
         * Returns the entry's own JSON "_id", which is separate from the nested coupon's "_id"
         * returned by CouponItem.getCoupon_id.
         */
        public String getUcoupon_id() {
            return _id;
        }

        public String getUid() {
            return uid;
        }

        public CouponItem getCoupon() {
            return coupon;
        }

        public String getExpiredAt() {
            return expiredAt;
        }
    }

    public class CouponItem implements Serializable {
        String _id;
        String name;
        ProductItem product;
        String content;

        public String getContent() {
            return content;
        }

        public String getCoupon_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public ProductItem getProduct() {
            return product;
        }

    }

    /**
     * Gson fills both the fields inherited from ProductInfo.ProductItem and these added ones from
     * the same JSON object. The prices are floats, so fractional amounts are kept with float
     * precision.
     */
    public class ProductItem extends ProductInfo.ProductItem implements Serializable{

        String old_product_id;
        String type;
        float android_price;
        float android_market_price;

        public String getType() {
            return type;
        }

        public float getAndroid_market_price() {
            return android_market_price;
        }

        public float getAndroid_price() {
            return android_price;
        }

        public String getOld_product_id() {
            return old_product_id;
        }

    }
}
