/*
 * Holds a list of replies that Gson parses from a bare "data" array. Each ReplyItem carries the
 * reply text, the text of its question, author fields and counters. The agree flag, the read flag,
 * and the thanks and agree counts have setters, so the parsed objects can be updated in place
 * while the other fields keep their parsed values.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShaoReplyInfo extends ResponseBase {
    @SerializedName("data")
    private List<ReplyItem> itemlist;

    public List<ReplyItem> getItemList() {
        return itemlist;
    }

    public class ReplyItem implements Serializable {
        private int id;
        private int created_user_id;
        /**
         * An int flag as the JSON sends it. setIs_agree overwrites only this field; agree_count is
         * separate and does not change with it.
         */
        private int is_agree;
        private String reply_content;
        private int thanks_count;   //回复获得的感谢
        private String image_url_l;
        private String created_time;
        private String nick_name;
        private String signature_info;
        private int agree_count;   //回复被点赞的次数
        /**
         * An int like is_agree. A missing key leaves 0.
         */
        private int is_readed;
        /**
         * Each reply carries the text of its question with it.
         */
        private String question_content;    //问题内容

        public void setIs_readed(int is_readed) {
            this.is_readed = is_readed;
        }

        public int getIs_readed() {
            return is_readed;
        }

        public String getQuestion_content() {
            return question_content;
        }

        public int getIs_agree() {
            return is_agree;
        }

        public void setIs_agree(int is_agree) {
            this.is_agree = is_agree;
        }

        public void setThanks_count(int thanks_count) {
            this.thanks_count = thanks_count;
        }

        public void setAgree_count(int agree_count) {
            this.agree_count = agree_count;
        }

        public int getId() {
            return id;
        }

        public String getSignature_info() {
            return signature_info;
        }

        public int getCreated_user_id() {
            return created_user_id;
        }

        public String getReply_content() {
            return reply_content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getImage_url_l() {
            return image_url_l;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getThanks_count() {
            return thanks_count;
        }

        public int getAgree_count() {
            return agree_count;
        }
    }
}
