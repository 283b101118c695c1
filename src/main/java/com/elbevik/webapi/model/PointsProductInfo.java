/*
 * Holds two product lists read from one response, under suggest_products and products, both of the
 * same productItem type and each returned by its own getter. Every item is read-only once parsed
 * and carries a name, a brand, two prices, a description, an image URL and a mini_app_path string.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsProductInfo
{
    @SerializedName("suggest_products")
    private List<productItem> suggestItemList;

    @SerializedName("products")
    private List<productItem> productItemList;

    public List<productItem> getProductItemList()
    {
        return productItemList;
    }

    public List<productItem> getSuggestItemList()
    {
        return suggestItemList;
    }

    public class productItem
    {
        int id;
        String product_name;
        String product_brand;
        /**
         * price and point_price are kept as strings, so callers doing arithmetic must parse them
         * first.
         */
        String price;
        String point_price;
        String description;
        String image_url;
        String mini_app_path;

        public int getId()
        {
            return id;
        }

        public String getProduct_name()
        {
            return product_name;
        }

        public String getProduct_brand()
        {
            return product_brand;
        }

        public String getPrice()
        {
            return price;
        }

        public String getPoint_price()
        {
            return point_price;
        }

        public String getDescription()
        {
            return description;
        }

        public String getImage_url()
        {
            return image_url;
        }

        public String getMini_app_path()
        {
            return mini_app_path;
        }
    }
}
