/*
 * Holds a list of comments read from the JSON key data and exposed as getList. Each CommentItem
 * carries an id, body text, a creation time as a string, the author's customer id, name and image,
 * and reply, up and down counts.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsongCommentInfo {

    @SerializedName("data")
    private List<CommentItem> listData;

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every other holder
     * of this object; null if data was absent.
     */
    public List<CommentItem> getList() {
        return listData;
    }

    public class CommentItem {
        int id;
        String content;
        String created_time;
        int customer_id;
        String create_user_name;
        String create_user_image;
        int reply_count;
        int up_count;
        int down_count;

        public int getId() {
            return id;
        }

        public int getReply_count() {
            return reply_count;
        }

        public int getUp_count() {
            return up_count;
        }

        public int getDown_count() {
            return down_count;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public String getCreate_user_image() {
            return create_user_image;
        }

        public String getContent() {
            return content;
        }
    }


}
