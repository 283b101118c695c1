/*
 * Holds one page of messages that Gson parses from a "data" object wrapping page counters and an
 * inner "data" array. getItemList returns only the array; the class has no getter for the wrapper,
 * so the page counters are not exposed. MessageItem is static with private fields. Its read flag
 * is the only field with a setter, so it can be changed on the parsed object, and nothing here
 * sends that change anywhere.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShaoMessageInfo {
    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Throws NullPointerException when the body had no data object.
     */
    public List<MessageItem> getItemList() {
        return listDataResponse.getData();
    }


    public class ListDataResponse {
        private int pageindex;  //当前页码
        private int totalCount; //查询出的总条数
        private int pageCount;  //总页数
        private List<MessageItem> data;   //列表数据

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<MessageItem> getData() {
            return data;
        }
    }

    public static class MessageItem{
        private String _id;
        private String uid; //当前用户id
        private String from_uid;    //发送者id
        private int msg_type;   //消息类型
        /**
         * Filled from the JSON key "is_all". The getter name isIs_all comes from putting "is" in
         * front of the field name.
         */
        private boolean is_all;
        private String content; //消息内容
        private String ref_type;    //关联类型
        private String ref_id;  //关联对象id
        private boolean is_readed;  //是否已读
        private String createdAt;   //消息接收时间
        private String nickname;
        private String avatar;

        public boolean isIs_all() {
            return is_all;
        }

        /**
         * Changes only this in-memory object. Later reads of the same list item see the new value.
         */
        public void setIs_readed(boolean is_readed) {
            this.is_readed = is_readed;
        }

        public String get_id() {
            return _id;
        }

        public boolean isIs_readed() {
            return is_readed;
        }

        public String getUid() {
            return uid;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public String getContent() {
            return content;
        }

        public String getRef_type() {
            return ref_type;
        }

        public String getRef_id() {
            return ref_id;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
