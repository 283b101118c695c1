/*
 * Holds a list of coupon title entries under the JSON key data, each with a title, an eliteId, an
 * is_earphone int flag and a count.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JdCouponTitleInfo extends NodeResponseBase {

    public class TitleItem {
        String title;
        int eliteId;
        /**
         * is_earphone is an int rather than a boolean, so callers compare it against numbers.
         */
        int is_earphone;
        int count;

        public String getTitle() {
            return title;
        }

        public int getEliteId() {
            return eliteId;
        }

        public int getIs_earphone() {
            return is_earphone;
        }

        public int getCount() {
            return count;
        }
    }

    @SerializedName("data")
    private List<TitleItem> data;

    public List<TitleItem> getData() {
        return data;
    }
}
