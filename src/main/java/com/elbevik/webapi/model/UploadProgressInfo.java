/*
 * Wraps a NodeResponseBase reply whose "data" object becomes a ResultInfo of three flags and two
 * text fields. The values come only from deserialization, since no setters exist.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class UploadProgressInfo extends NodeResponseBase {

    @SerializedName("data")
    ResultInfo data;

    public ResultInfo getData(){
        return data;
    }

    public class ResultInfo{
        /**
         * The field has no annotation, so the JSON key must be literally "isUnlocked"; a missing
         * key leaves it false.
         */
        boolean isUnlocked;
        String unlock_msg;
        boolean can_baoji;
        String reason;
        boolean can_adbao;

        public boolean isUnlocked() {
            return isUnlocked;
        }

        public String getUnlock_msg() {
            return unlock_msg;
        }

        public boolean isCan_baoji() {
            return can_baoji;
        }

        public String getReason() {
            return reason;
        }

        public boolean isCan_adbao() {
            return can_adbao;
        }
    }

}
