/*
 * Gson model for an earphone brand reply. The "data" array maps onto itemlist, and each entry
 * carries a brand id, a name and a numeric type.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 耳机品牌列表，只映射 "data" 数组
 */
public class EarphoneBrandsInfo {
    @SerializedName("data")
    private List<EarphoneBrandItemInfo> itemlist;

    /**
     * Returns the list as Gson built it, which is null if the reply had no "data" key.
     */
    public List<EarphoneBrandItemInfo> getItemList() {
        return itemlist;
    }

    public class EarphoneBrandItemInfo {
        private String brand_id;
        private String name;
        private int type;

        public String getBrand_id() {
            return brand_id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
