/*
 * Parses a ResponseBase response whose data array becomes a list of ReplyItem entries. Each entry
 * is a reply with content, a creation time, the author's id, avatar and nickname, an agree state
 * and count, and an optional target user. ReplyItem is static, so it can be created or kept apart
 * from the response. Setters for agree state, agree count and reply target let callers change
 * these after parsing.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyInfo extends ResponseBase
{
    @SerializedName("data")
    private List<ReplyItem> itemlist;

    public List<ReplyItem> getItemList()
    {
        return itemlist;
    }

    public static class ReplyItem
    {
        int     id;
        int     is_agree;
        int     agree_count;
        int     created_user_id;
        String  content;
        String  created_time;
        String  user_avatar;
        String  nick_name;
        /**
         * reply_to_userid is an Integer, not an int, so it can be null when the response names no
         * target user; unboxing it to int then throws NullPointerException.
         */
        private Integer reply_to_userid;
        private String reply_to_username;

        public Integer getReply_to_userid() {
            return reply_to_userid;
        }

        public void setReply_to_userid(Integer reply_to_userid) {
            this.reply_to_userid = reply_to_userid;
        }

        public String getReply_to_username() {
            return reply_to_username;
        }

        public void setReply_to_username(String reply_to_username) {
            this.reply_to_username = reply_to_username;
        }

        public int getId() {
            return id;
        }

        public int getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(int is_agree) {
            this.is_agree = is_agree;
        }

        public void setAgree_count(int agree_count) {
            this.agree_count = agree_count;
        }

        public int getCreated_user_id() {
            return created_user_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getAgree_count() {
            return agree_count;
        }
    }
}
