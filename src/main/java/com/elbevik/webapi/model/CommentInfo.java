/*
 * Unwraps a paged comment list. The "data" object maps to ListDataResponse, which holds paging
 * counts, an info string and the CommentItem list. getData and getInfo both reach through that
 * wrapper, so both need the "data" object to be present.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentInfo extends ResponseBase{
    public class CommentItem
    {
        /**
         * status_code is an int and status is a string; they are read from separate keys, and
         * nothing here relates them.
         */
        public int getStatus_code() {
            return status_code;
        }

        int status_code;
        /**
         * createdAt comes from a camel-case key, unlike most keys in this item, and stays an
         * unparsed string.
         */
        public String getCreatedAt() {
            return createdAt;
        }

        String createdAt;
        public String getNickname() {
            return nickname;
        }

        String nickname;
        /*被回复人*/
        public String getReply_name() {
            return reply_name;
        }

        String reply_name;
        /*回复内容*/
        public String getReply_content() {
            return reply_content;
        }

        String reply_content;

        public String getStatus() {
            return status;
        }

        String status;
        public String getContent() {
            return content;
        }

        String content;

        String _id;
        String client;
        String uid;
        String updatedAt;
    }

    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Throws NullPointerException when the response had no "data" object, and returns null when
     * the wrapper had no data list.
     */
    public List<CommentItem> getData()
    {
        return listDataResponse.getData();
    }

    /**
     * Takes the same path as getData, here for the info string.
     */
    public String getInfo()
    {
        return listDataResponse.getInfo();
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

        public String getInfo() {
            return info;
        }

        private String info;

        public int getPageCount() {
            return pageCount;
        }

        private int pageCount;

        public List<CommentItem> getData() {
            return data;
        }

        private List<CommentItem> data;

    }
}
