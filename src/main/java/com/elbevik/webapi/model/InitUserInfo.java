/*
 * Maps the JSON key data to an Info holding a show flag and a title.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class InitUserInfo  extends NodeResponseBase {

    @SerializedName("data")
    private Info data;

    public Info getData() {
        return data;
    }

    public class Info {
        Boolean is_show;
        String title;

        /**
         * Boxed Boolean: returns null when the flag was never set, so unboxing it directly can
         * throw.
         */
        public Boolean getIs_show() {
            return is_show;
        }

        public String getTitle() {
            return title;
        }
    }
}
