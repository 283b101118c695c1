/*
 * Holds a list of messages under the JSON key data. Each MessageInfoItem carries an id, title,
 * content, type, creation time, a read flag, a reference id and type, the other party's id and
 * nickname, reply text, and an article id and article reply id. Only the read flag has a setter,
 * so it is the one field callers can change after loading.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageInfo {

    public class MessageInfoItem {
        private int id;
        private String message_title;
        private String message_content;
        private int message_type;
        private String created_time;
        /**
         * is_readed is an int flag; setIs_readed lets a caller mark a message as read locally
         * without reloading the list.
         */
        private int is_readed;
        private int reference_id;
        private int reference_type;
        private int other_customer_id;
        private String other_nick_name;
        private String reply_content;
        private int article_id;
        private int article_reply_id;

        public int getArticle_id() {
            return article_id;
        }

        public int getArticle_reply_id() {
            return article_reply_id;
        }

        public int getOther_customer_id() {
            return other_customer_id;
        }

        public String getOther_nick_name() {
            return other_nick_name;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setIs_readed(int is_readed) {
            this.is_readed = is_readed;
        }

        public int getId() {
            return id;
        }

        public int getIs_readed() {
            return is_readed;
        }

        public int getMessage_type() {
            return message_type;
        }

        public int getReference_id() {
            return reference_id;
        }

        public int getReference_type() {
            return reference_type;
        }

        public String getMessage_title() {
            return message_title;
        }

        public String getMessage_content() {
            return message_content;
        }

        public String getCreated_time() {
            return created_time;
        }
    }

    /**
     * Bound to the JSON key data; getItemList returns this same list, or null when the key was
     * absent.
     */
    @SerializedName("data")
    private List<MessageInfoItem> itemlist;

    public List<MessageInfoItem> getItemList() {
        return itemlist;
    }

}
