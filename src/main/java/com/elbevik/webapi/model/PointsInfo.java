/*
 * Parses a response whose data array becomes a list of PointsItem records, each with an id, a type
 * code, a value, a reason text and a creation time string. It extends no base class, so it carries
 * no shared response fields.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsInfo
{
    @SerializedName("data")
    private List<PointsItem> itemlist;

    public List<PointsItem> getItemList()
    {
        return itemlist;
    }

    public class PointsItem
    {
        private int id;
        private int point_type;
        private int point_value;
        private String reason;
        /**
         * created_time stays a string; no date parsing happens here.
         */
        private String created_time;

        public int getId()
        {
            return id;
        }

        public int getPoint_type()
        {
            return point_type;
        }

        public int getPoint_value()
        {
            return point_value;
        }

        public String getReason()
        {
            return reason;
        }

        public String getCreated_time()
        {
            return created_time;
        }
    }
}
