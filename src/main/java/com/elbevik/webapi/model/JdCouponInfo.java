/*
 * Holds a page of coupon items under the JSON key data, with pageCount, pageindex, totalCount and
 * the item list, and getData returns just that list. Each JdCouponItem nests private PriceInfo and
 * CouponInfo objects and exposes a few of their fields through its own getters, so callers never
 * see the nested types.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JdCouponInfo extends ResponseBase {

    private class PriceInfo {
        float price;
        float lowestCouponPrice;
        float lowestPrice;
    }

    private class CouponInfo {
        int bindType;
        float discount;
        String getEndTime;
        String getStartTime;
    }

    public class JdCouponItem {
        String _id;
        String skuName;
        PriceInfo priceInfo;
        CouponInfo couponInfo;
        String img_url;
        String clickURL;

        public String get_id() {
            return _id;
        }

        public String getClickURL() {
            return clickURL;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getSkuName() {
            return skuName;
        }

        /**
         * Returns lowestCouponPrice, not price or lowestPrice, and throws NullPointerException
         * when priceInfo is absent.
         */
        public float getPrice() {
            return priceInfo.lowestCouponPrice;
        }

        /**
         * This getter and the two below read couponInfo, so each throws NullPointerException when
         * the coupon object is absent.
         */
        public float getDiscount() {
            return couponInfo.discount;
        }

        public String getStartTime() {
            // getStartTime here is a field of CouponInfo, not a method call.
            return couponInfo.getStartTime;
        }

        public String getEndTime() {
            return couponInfo.getEndTime;
        }
    }

    public class ListDataResponse {
        private int pageCount;
        private List<JdCouponItem> data;
        private int totalCount;
        private int pageindex;

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<JdCouponItem> getData() {
            return data;
        }
    }

    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Throws NullPointerException if data was missing; the paging counts are not exposed through
     * this class.
     */
    public List<JdCouponItem> getData() {
        return listDataResponse.getData();
    }
}
