/*
 * Wraps a brand list nested two levels deep under the JSON key data, as data.setting.data, and
 * flattens it through getData.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotBrandInfo extends NodeResponseBase {

    @SerializedName("data")
    private Info info;

    /**
     * Dereferences info and then info.setting, so it throws NullPointerException if either is
     * missing; an empty or absent inner list is returned as it is.
     */
    public List<BrandItem> getData() {
        return info.setting.getData();
    }

    public class Setting {
        List<BrandItem> data;

        public List<BrandItem> getData() {
            return data;
        }
    }

    public class Info {
        Setting setting;
    }

    public class BrandItem {
        int brand_id;
        String name;
        String img_url;

        public int getBrand_id() {
            return brand_id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }
    }


}
