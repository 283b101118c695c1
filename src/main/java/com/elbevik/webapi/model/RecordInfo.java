/*
 * Reads a data array into a list of RecordItem entries, each with an id, a memo text, a creation
 * time and an amount. It extends no base class.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordInfo
{
    @SerializedName("data")
    private List<RecordItem> itemlist;

    public List<RecordItem> getItemList()
    {
        return itemlist;
    }

    public class RecordItem
    {
        private int id;
        private String memo;
        private String created_time;
        /**
         * amount is a string and needs parsing before arithmetic.
         */
        private String amount;

        public int getId()
        {
            return id;
        }

        public String getMemo()
        {
            return memo;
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
