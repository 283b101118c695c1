/*
 * Holds one page of discussion entries that Gson parses from a "data" wrapper. The wrapper carries
 * page counters and an inner "data" array of ShaoDiscussDetailInfo.DiscussItem. getTotalCount and
 * getItemList both read through the wrapper, so both throw NullPointerException if the body had no
 * data object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShaoDiscussInfo extends NodeResponseBase {
    @SerializedName("data")
    private ListDataResponse listDataResponse;

    public int getTotalCount() {
        return listDataResponse.getTotalCount();
    }

    public List<ShaoDiscussDetailInfo.DiscussItem> getItemList() {
        return listDataResponse.getData();
    }

    /**
     * Same shape as the other paged wrappers, with the discussion entry as the element type.
     */
    public class ListDataResponse {
        private int pageindex;  //当前页码
        private int totalCount; //查询出的总条数
        private int pageCount;  //总页数
        private List<ShaoDiscussDetailInfo.DiscussItem> data;   //列表数据

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<ShaoDiscussDetailInfo.DiscussItem> getData() {
            return data;
        }
    }
}
