/*
 * Decodes a Serializable list of DarenItem entries from the "data" array into listData. Each entry
 * has uid, nickname, avatar, a count and two long values, duration and vip_days.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DarenInfo extends NodeResponseBase {
    public class DarenItem implements Serializable
    {

        /**
         * duration and vip_days are longs, so values beyond int range decode without overflow.
         */
        public long getDuration() {
            return duration;
        }

        long duration;


        public int getCount() {
            return count;
        }

        int count;


        public String getUid() {
            return uid;
        }

        String uid;


        public long getVip_days() {
            return vip_days;
        }

        long vip_days;

        public String getNickname() {
            return nickname;
        }

        String nickname;

        public String getAvatar() {
            return avatar;
        }

        String avatar;

    }
    /**
     * Unlike the other list models, this field and its getter are named listData instead of
     * itemlist.
     */
    @SerializedName("data")
    private List<DarenItem>listData;

    public List<DarenItem> getListData() {
        return listData;
    }
}
