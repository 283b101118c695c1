/*
 * Reads a list of skins nested three levels deep, {"data":{"setting":{"data":[...]}}}, each with
 * an image URL and an auth string. getThemeList walks data, then setting, then the inner data. It
 * throws NullPointerException if data or setting is missing and returns null if only the inner
 * array is missing.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkinSettingInfo extends NodeResponseBase {
    @SerializedName("data")
    private Info data;

    /**
     * Returns SkinItem entries despite its name. ThemeSettingInfo has a method with the same name
     * for its own item type.
     */
    public List<SkinItem> getThemeList(){
        return data.getSetting().getData();
    }

    public class SkinItem {
        String img_url;
        String auth;

        public String getImg_url() {
            return img_url;
        }

        public String getAuth() {
            return auth;
        }
    }

    public class SettingInfo{
        List<SkinItem> data;

        public List<SkinItem> getData() {
            return data;
        }
    }

    public class Info{
        SettingInfo setting;

        public SettingInfo getSetting() {
            return setting;
        }
    }
}
