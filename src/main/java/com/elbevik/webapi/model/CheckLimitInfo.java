/*
 * Reads is_show_limit, limit_reason and limitedAt from the "data" object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class CheckLimitInfo extends NodeResponseBase {
    public class Info{

        public Boolean getIs_show_limit() {
            return is_show_limit;
        }

        Boolean is_show_limit;


        public String getLimit_reason() {
            return limit_reason;
        }

        String limit_reason;

        /**
         * limitedAt is the raw string as sent, without parsing, and it comes from a camel-case
         * key, while the other keys use underscores.
         */
        public String getLimitedAt() {
            return limitedAt;
        }

        String limitedAt;


    }


    @SerializedName("data")
    private Info data;

    public Info getData()
    {
        return data;
    }

}
