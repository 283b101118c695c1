/*
 * Parses a ResponseBase response whose data array becomes a list of ProductItem entries, alongside
 * an explain_url string read from the same response. ProductItem is static and Serializable, so
 * entries can be kept or passed on without the outer response object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductInfo extends ResponseBase
{
    @SerializedName("data")
    private List<ProductItem> itemlist;

    private String explain_url;

    public List<ProductItem> getItemList()
    {
        return itemlist;
    }

    public String getExplain_url() {
        return explain_url;
    }

    public static class ProductItem implements Serializable
    {
        /**
         * Three separate ids are kept, _id, product_id and product1_id; getPid returns _id, not
         * product_id.
         */
        private String _id;
        private String product_id;
        private String product1_id;
        /**
         * price and market_price are ints, unlike the string prices in PointsProductInfo.
         */
        private int price;
        private int market_price;
        private int product_type;
        private String name;
        private String image_url;
        private String memo;


        public String getPid() {
            return _id;
        }

        public String getProduct_id() {
            return product_id;
        }
        public String getProduct1_id() {
            return product1_id;
        }

        public int getPrice() {
            return price;
        }

        public int getMarket_price() {
            return market_price;
        }

        public int getProduct_type() {
            return product_type;
        }

        public String getName() {
            return name;
        }
        public String getImage_url() {
            return image_url;
        }

        public String getMemo() {
            return memo;
        }
    }
}
