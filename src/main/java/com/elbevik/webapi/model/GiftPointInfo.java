/*
 * Node-style response whose data object carries a points total and a reason string.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class GiftPointInfo extends NodeResponseBase{

    /**
     * Package-private rather than private, so other classes in this package can read it directly.
     */
    @SerializedName("data")
    PointResult data;

    public PointResult getData() {
        return data;
    }

    public class PointResult
    {
        /**
         * An int, so fractional JSON point values would fail to parse.
         */
        int points;
        String reason;

        public String getReason() {
            return reason;
        }

        public int getPoints() {
            return points;
        }
    }
}
