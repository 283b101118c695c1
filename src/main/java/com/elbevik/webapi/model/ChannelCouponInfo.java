/*
 * Reads an is_show flag and a msg string from the "data" object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class ChannelCouponInfo extends NodeResponseBase {
    public class Info {

        /**
         * is_show is a boxed Boolean that is null when missing, so unboxing it directly would
         * throw.
         */
        public Boolean getIs_show() {
            return is_show;
        }

        Boolean is_show;

        public String getMsg() {
            return msg;
        }

        String msg;

    }
    @SerializedName("data")
    private Info data;

    public Info getData() {
        return data;
    }
}
