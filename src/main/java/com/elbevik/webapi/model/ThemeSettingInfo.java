/*
 * Reads a list of color themes from {"data":{"setting":{"data":[...]}}}, the same nesting
 * SkinSettingInfo uses; each entry has a name, an auth string and two color strings. getThemeList
 * follows data, setting and the inner data in order. It throws NullPointerException when data or
 * setting is missing and returns null when only the inner array is missing. Colors are kept as
 * text exactly as sent, and nothing here parses them.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemeSettingInfo extends NodeResponseBase {
    @SerializedName("data")
    private Info data;

    public List<ThemeItem> getThemeList(){
        return data.getSetting().getData();
    }

    public class ThemeItem {
        String name;
        String auth;
        String color_bar;
        String color_main;

        public String getName() {
            return name;
        }

        public String getAuth() {
            return auth;
        }

        public String getColor_main() {
            return color_main;
        }

        public String getColor_bar() {
            return color_bar;
        }
    }

    public class SettingInfo{
        List<ThemeItem> data;

        public List<ThemeItem> getData() {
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
