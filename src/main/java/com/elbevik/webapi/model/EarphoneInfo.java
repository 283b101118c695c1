/*
 * Response type whose JSON data array becomes a list of earphone entries, each exposed through
 * getters only. Status fields come from ResponseBase.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarphoneInfo extends ResponseBase{
    /**
     * Gson reads the JSON key data into this field, so renaming the Java field does not change
     * which key is read.
     */
    @SerializedName("data")
    private List<EarphoneItem> itemlist;
    public List<EarphoneItem> getItemList() {
        return itemlist;
    }

    /**
     * Every field is package-private and has no setter, so values arrive only through
     * deserialization. The getters hand them back unchanged.
     */
    public class EarphoneItem
    {
        String band;
        String image_url;
        String model;
        String type;
        int process;
        String uid;
        String nick_name;

        public String getModel() {
            return model;
        }

        public String getType() {
            return type;
        }

        public int getProcess() {
            return process;
        }

        public String getBand() {
            return band;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getUid() {
            return uid;
        }

        public String getNick_name() {
            return nick_name;
        }
    }
}
