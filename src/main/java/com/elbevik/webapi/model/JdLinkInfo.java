/*
 * Holds one click URL wrapped in an Info object under the JSON key data; getData returns null when
 * that key is absent.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class JdLinkInfo extends NodeResponseBase {

    public class Info {
        String clickURL;

        public String getClickURL() {
            return clickURL;
        }
    }

    @SerializedName("data")
    private Info data;

    public Info getData() {
        return data;
    }

}
