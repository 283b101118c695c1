/*
 * Paged response whose data object wraps page counters and a list of items. The outer getters pass
 * straight through to that wrapper, so callers never touch ListDataResponse directly.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoundInfo extends ResponseBase{
    /**
     * The JSON data key holds an object, not an array, and deserializes into the paging wrapper
     * below.
     */
    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Delegates to the wrapper, so it needs data to have been present. A response with no data
     * object throws NullPointerException here.
     */
    public int getTotalCount()
    {
        return listDataResponse.getTotalCount();
    }
    /**
     * Returns the wrapper's list instance itself, with the same requirement that data was present.
     */
    public List<FoundItem> getData()
    {
        return listDataResponse.getData();
    }

    public class FoundItem
    {
        String image_url;
        String name;
        List<String> tags;
        String model_id;
        String brand_id;
        String brand_name;
        /**
         * A long, so large whole-number prices fit, while fractional JSON values would fail to
         * parse.
         */
        long price;
        /**
         * A per-item count, separate from the page-level totalCount in ListDataResponse.
         */
        int real_total_count;

        public int getReal_total_count() {
            return real_total_count;
        }

        public String getImage_url() {
            return image_url;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getModel_id() {
            return model_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getName() {
            return name;
        }

        public long getPrice() {
            return price;
        }
    }

    /**
     * Only totalCount and data are reached through the outer class. pageindex and pageCount are
     * read by code holding a wrapper directly.
     */
    public class ListDataResponse {
        private int pageindex;
        private int totalCount;
        private int pageCount;

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }
        /**
         * Declared after the getters, but Gson matches by name, so its position does not matter.
         */
        private List<FoundItem> data;

        public List<FoundItem> getData() {
            return data;
        }
    }
}
