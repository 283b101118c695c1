/*
 * Gson fills itemlist from the JSON "data" array, and each AwardItem holds nick_name, image_url_l
 * and ad_type. Unlike most models here, this class extends no base class.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdAwardInfo {
    public static class AwardItem {

        /**
         * Callers can build an item directly as well as through Gson; the three values are stored
         * exactly as given, with no checks.
         */
        public AwardItem(String nick_name, String image_url_l, int ad_type) {
            this.nick_name = nick_name;
            this.image_url_l = image_url_l;
            this.ad_type = ad_type;
        }

        String nick_name;
        String image_url_l;

        public String getNick_name() {
            return nick_name;
        }

        public String getImage_url_l() {
            return image_url_l;
        }

        public int getAd_type() {
            return ad_type;
        }

        int ad_type;
    }
    @SerializedName("data")
    private List<AwardItem>itemlist;

    public List<AwardItem> getItemList()
    {
        return itemlist;
    }
}
