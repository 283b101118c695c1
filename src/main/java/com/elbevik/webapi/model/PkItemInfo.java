/*
 * Models a NodeResponseBase response whose data array is read into a list of PkItem entries. Each
 * entry carries its own id, a hot count, a list of PkEarphone models and a modelIds string.
 * PkEarphone is static and has a public constructor, so callers can also build earphone entries
 * directly, apart from parsing.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkItemInfo extends NodeResponseBase
{
    /**
     * Maps the JSON key data onto itemlist; getItemList returns this same list, which stays null
     * if the key is absent.
     */
    @SerializedName("data")
    private List<PkItem> itemlist;

    public List<PkItem> getItemList()
    {
        return itemlist;
    }

    public class PkItem
    {
        String      _id;
        int         hot_count;
        List<PkEarphone> models;
        /**
         * Kept as a raw string next to models; nothing in this class ties the two together.
         */
        String modelIds;

        public String get_id() {
            return _id;
        }

        public int getHot_count() {
            return hot_count;
        }

        public List<PkEarphone> getModels() {
            return models;
        }

        public String getModelIds() {
            return modelIds;
        }
    }

    public static class PkEarphone
    {
        int         model_id;
        String      name;
        String      image_url;

        public PkEarphone(int model_id, String name, String image_url) {
            this.model_id = model_id;
            this.name = name;
            this.image_url = image_url;
        }

        public int getModel_id() {
            return model_id;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
