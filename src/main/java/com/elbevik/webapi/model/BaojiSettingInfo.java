/*
 * Unwraps setting entries nested two levels deep. The "data" object holds a setting object, which
 * in turn holds a data array of title and content pairs.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaojiSettingInfo extends NodeResponseBase {

    public class Info
    {

        public SettingInfo getSetting() {
            return setting;
        }

        SettingInfo setting;

    }
    public class SettingInfo
    {

        public List<InfoItem> getData() {
            return data;
        }

        List<InfoItem> data;
    }
    public class InfoItem
    {
        public String getTitle() {
            return title;
        }

        String title;

        public String getContent() {
            return content;
        }

        String content;
    }

    @SerializedName("data")
    private Info data;

    /**
     * Walks from data to setting to its list. If either object is missing from the JSON, this
     * throws NullPointerException; a missing innermost list returns null instead.
     */
    public List<InfoItem> getThemeList()
    {
        return data.getSetting().getData();
    }


}
