/*
 * Holds a list of zones, each an id and a name, under the JSON key data.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicZoneInfo {

    /**
     * ZoneItem is static, so it can be created without an enclosing MusicZoneInfo.
     */
    public static class ZoneItem {
        int zone_id;
        String name;

        public String getName() {
            return name;
        }

        public int getZone_id() {
            return zone_id;
        }
    }

    @SerializedName("data")
    private List<ZoneItem> itemlist;

    public List<ZoneItem> getItemList() {
        return itemlist;
    }
}
