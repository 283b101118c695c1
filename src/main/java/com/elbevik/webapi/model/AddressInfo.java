/*
 * Unwraps a paged address list. The "data" object maps to ListDataResponse, which holds pageindex,
 * totalCount, pageCount and a list of AddressBase.AddressItem, and getItemList reaches straight
 * through to that list.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressInfo {

    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * This needs the "data" object to be present. Without it listDataResponse is null and the call
     * throws NullPointerException.
     */
    public List<AddressBase.AddressItem> getItemList()
    {
        return listDataResponse.getData();
    }

    public class ListDataResponse {

        public int getPageindex() {
            return pageindex;
        }

        private int pageindex;

        public int getTotalCount() {
            return totalCount;
        }

        private int totalCount;

        public int getPageCount() {
            return pageCount;
        }

        private int pageCount;

        public List<AddressBase.AddressItem> getData() {
            return data;
        }

        private List<AddressBase.AddressItem> data;

    }
}
