/*
 * Node-style response whose themes are nested two objects deep: data, then setting, then a data
 * array of titled groups, each holding tag entries.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoundSettingInfo extends NodeResponseBase{
    /**
     * The JSON data key maps to Info, and only its setting member is read.
     */
    @SerializedName("data")
    private Info data;

    /**
     * Walks data, then setting, then data. Any missing link throws NullPointerException, and a
     * present but empty array yields an empty list.
     */
    public List<FoundItem> getThemeList() {
        return data.getSetting().getData();
    }

    public class FoundItem
    {
        String title;
        /**
         * Both FoundItem and TagItem carry an int group field. The code does not check that a
         * tag's group matches its parent's.
         */
        int group;
        List<TagItem> data;

        public String getTitle() {
            return title;
        }

        public int getGroup() {
            return group;
        }

        public List<TagItem> getData() {
            return data;
        }
    }

    public class TagItem
    {
        String name;
        int group;

        public String getName() {
            return name;
        }

        public int getGroup() {
            return group;
        }
    }

    /**
     * These are intermediate layers that only hold one member each, so the nesting can match the
     * JSON.
     */
    public class Info
    {

        SettingInfo setting;

        public SettingInfo getSetting() {
            return setting;
        }
    }

    public class SettingInfo
    {
        List<FoundItem> data;

        public List<FoundItem> getData() {
            return data;
        }
    }
}
