/*
 * Holds a login check under the JSON key data: a can_login flag and a reason string. The flag
 * reads false when its key is missing.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

public class OnlineInfo {

    public class Info {
        boolean can_login;
        String reason;

        public boolean isCan_login() {
            return can_login;
        }

        public String getReason() {
            return reason;
        }
    }

    @SerializedName("data")
    private Info data;

    public Info getData() {
        return data;
    }

}
