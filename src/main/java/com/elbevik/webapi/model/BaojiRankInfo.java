/*
 * Decodes a ranked list from the "data" array. Each RankItem pairs a count with model_id,
 * brand_name, name and image_url, and the list keeps the JSON order without re-sorting.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaojiRankInfo extends NodeResponseBase{
    public class RankItem
    {

        public int getCount() {
            return count;
        }

        int count;

        public String getModel_id() {
            return model_id;
        }

        String model_id;

        public String getBrand_name() {
            return brand_name;
        }

        String brand_name;

        public String getName() {
            return name;
        }

        String name;

        public String getImage_url() {
            return image_url;
        }

        String image_url;

    }

    /**
     * itemList is null when the response has no "data" key. getItemList returns the same list Gson
     * built, so edits to it change this object.
     */
    @SerializedName("data")
    private List<RankItem>itemList;
    public List<RankItem> getItemList(){
        return itemList;
    }
}
