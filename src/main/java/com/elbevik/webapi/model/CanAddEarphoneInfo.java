/*
 * Carries a can_add flag and a reason string, both read from the "data" object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class CanAddEarphoneInfo extends NodeResponseBase {
    public class Info {

        /**
         * can_add is a boxed Boolean that is null when missing, so unboxing it throws instead of
         * reading false.
         */
        public Boolean getCan_add() {
            return can_add;
        }

        Boolean can_add;

        public String getReason() {
            return reason;
        }

        String reason;
    }
    @SerializedName("data")
    private Info data;

    public Info getData() {
        return data;
    }
}
