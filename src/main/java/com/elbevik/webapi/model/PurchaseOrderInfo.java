/*
 * Reads a data array into a list of OrderItem purchase records, each with an id, a product name, a
 * creation time and an amount. It extends no base class.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseOrderInfo
{
    @SerializedName("data")
    private List<OrderItem> itemlist;

    public List<OrderItem> getItemList()
    {
        return itemlist;
    }

    public class OrderItem
    {
        private int id;
        private String product_name;
        private String created_time;
        /**
         * amount is a string, so it must be parsed before any arithmetic.
         */
        private String amount;

        public int getId()
        {
            return id;
        }

        public String getProduct_name()
        {
            return product_name;
        }

        public String getCreated_time()
        {
            return created_time;
        }

        public String getAmount()
        {
            return amount;
        }
    }
}
