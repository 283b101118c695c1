/*
 * Holds a list of devices under the JSON key data. Each DeviceItem has an earphone id, a uid,
 * brand and model names, a nickname, an image URL and a total duration held as a long.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyDeviceInfo  extends NodeResponseBase{

    public class DeviceItem implements Serializable {
        private String earphone_id;
        /**
         * total_duration is a long here, while MyEarphoneInfo keeps its total duration as an int.
         */
        private long total_duration;
        private String uid;
        private String brand_name;
        private String model_name;
        private String nickname;
        private String img_url;

        public long getTotal_duration() {
            return total_duration;
        }

        public String getEarphone_id() {
            return earphone_id;
        }

        public String getUid() {
            return uid;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    @SerializedName("data")
    private List<DeviceItem> itemlist;

    /**
     * Returns the stored list, or null when data was absent.
     */
    public List<DeviceItem> getItemList()
    {
        return itemlist;
    }

}
