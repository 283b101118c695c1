/*
 * Reads a single count and a reason string from the "data" object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class ChosenCountInfo extends NodeResponseBase {
    public class Info
    {

        /**
         * count is 0 when missing, which looks the same as a real zero.
         */
        public int getCount() {
            return count;
        }

        int count;

        public String getReason() {
            return reason;
        }

        String reason;

    }
    @SerializedName("data")
    private Info data;

    public Info getData()
    {
        return data;
    }
}
