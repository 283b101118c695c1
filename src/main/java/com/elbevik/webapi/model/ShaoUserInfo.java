/*
 * Models one user profile that Gson parses from a response's "data" object: identity, counters, a
 * tag and its text, a day count and an author flag. UserInfo is also the element type of the paged
 * list in ShaoFocusInfo, so both responses share its fields. All fields are package-private with
 * getters only, so outside this package a parsed profile cannot be changed.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShaoUserInfo extends NodeResponseBase {
    @SerializedName("data")
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    /**
     * Static, so that it serializes on its own when it is passed to another screen in an intent.
     */
    public static class UserInfo implements Serializable {
        String uid; //用户id
        String nickname;    //用户昵称
        String avatar;  //用户头像地址
        String signature;   //用户签名

        int article_count;  //所发文章篇数
        int total_read_count;   //累积被阅读次数
        int max_read_count; //最大阅读次数的文章
        int online_count;
        String auth_tag;    //码师标签
        String auth_info;   //码师简介
        /**
         * A long rather than an int, so values above 2,147,483,647 still fit.
         */
        long vip_days;  //vip天数
        int focus_count;    //关注人数
        int fans_count; //粉丝数
        String jd_mediaId;
        /**
         * Filled from the JSON key "isAuthor". It is false when the key is missing.
         */
        boolean isAuthor;

        public boolean isAuthor() {
            return isAuthor;
        }

        public String getJd_mediaId() {
            return jd_mediaId;
        }

        public int getArticle_count() {
            return article_count;
        }

        public int getTotal_read_count() {
            return total_read_count;
        }

        public int getMax_read_count() {
            return max_read_count;
        }

        public int getFocus_count() {
            return focus_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public String getUid() {
            return uid;
        }

        public String getAuth_tag() {
            return auth_tag;
        }

        public String getAuth_info() {
            return auth_info;
        }

        public int getOnline_count() {
            return online_count;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSignature() {
            return signature;
        }

        public long getVip_days() {
            return vip_days;
        }
    }
}
