/*
 * Carries three boxed Boolean flags, can_baoji, can_adbao and show_ad, plus a reason string, all
 * read from the "data" object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class CanBaojiInfo extends NodeResponseBase {
    public class Info {

        /**
         * Each flag is null when the JSON leaves it out. Boolean.TRUE.equals(flag) treats a
         * missing flag as false without unboxing it.
         */
        public Boolean getCan_baoji() {
            return can_baoji;
        }

        Boolean can_baoji;

        public Boolean getCan_adbao() {
            return can_adbao;
        }

        Boolean can_adbao;

        public Boolean getShow_ad() {
            return show_ad;
        }

        Boolean show_ad;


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
