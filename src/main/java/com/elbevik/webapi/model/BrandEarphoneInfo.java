/*
 * Holds a list of EarphoneItem entries from the "data" array, each with model_id, brand_id,
 * brand_name, name and image_url. Unlike the other models here, it also has a setter that replaces
 * the whole decoded list.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandEarphoneInfo extends NodeResponseBase {
    public class EarphoneItem
    {
        private String model_id;

        public String getModel_id() {
            return model_id;
        }

        private String brand_id;

        public String getBrand_id() {
            return brand_id;
        }

        private String image_url;
        private String brand_name;
        private String name;

        public String getImage_url() {
            return image_url;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getName() {
            return name;
        }
    }
    @SerializedName("data")
    private List<EarphoneItem>itemlist;

    public List<EarphoneItem> getItemList() {
        return itemlist;
    }
    /**
     * The given reference is stored as is, so later changes to that list show through getItemList.
     * Passing null makes getItemList return null.
     */
    public void setItemList(List<EarphoneItem>value) {
         this.itemlist=value;
    }
}
