/*
 * Holds one page of user profiles that Gson parses from a "data" object. That object wraps page
 * counters and an inner "data" array of ShaoUserInfo.UserInfo. Both getters read through the
 * wrapper and throw NullPointerException when the body has no data object. Because it reuses the
 * profile type from ShaoUserInfo, a field added there is read here too.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShaoFocusInfo extends ResponseBase{
    @SerializedName("data")
    private ListDataResponse listDataResponse;

    public int getTotalCount() {
        return listDataResponse.getTotalCount();
    }

    public List<ShaoUserInfo.UserInfo> getItemList() {
        return listDataResponse.getData();
    }

    public class ListDataResponse {
        private int pageindex;  //当前页码
        private int totalCount; //查询出的总条数
        private int pageCount;  //总页数
        private List<ShaoUserInfo.UserInfo> data;   //列表数据

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<ShaoUserInfo.UserInfo> getData() {
            return data;
        }
    }
}
