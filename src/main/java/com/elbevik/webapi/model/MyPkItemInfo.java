/*
 * Holds a page of PkItemInfo.PkItem entries under the JSON key data, with pageCount, pageindex and
 * totalCount alongside the list; getItemList returns only the list.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyPkItemInfo extends NodeResponseBase {
    public class ListDataResponse {
        private int pageCount;
        private List<PkItemInfo.PkItem> data;
        private int totalCount;
        private int pageindex;

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<PkItemInfo.PkItem> getData() {
            return data;
        }
    }

    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Throws NullPointerException if data was absent; the paging counts are not reachable through
     * this class.
     */
    public List<PkItemInfo.PkItem> getItemList()
    {
        return listDataResponse.getData();
    }
}
