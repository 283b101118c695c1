/*
 * Decodes a list of articles from the "data" array into ArticleItem objects. Each item holds text,
 * images, a video URL, themes, external links and reply, follow and agree counters. Several
 * counters and the last-reply fields have setters, so callers can update a decoded item in place.
 * equals matches items by id alone, which lets list lookups find an article even after its other
 * fields have changed.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArticleInfo extends ResponseBase {
    /**
     * ArticleBase reuses this type for a single article, so a change here affects both
     * single-article and list responses.
     */
    public class ArticleItem implements Serializable
    {
        /**
         * is_agree and is_follow are ints, not booleans, so they hold whatever numbers the JSON
         * sends.
         */
        public int getIs_agree() {
            return is_agree;
        }

        /**
         * Each setter writes only its own field. Nothing here keeps is_agree and agree_count in
         * step, so a caller that changes one decides for itself whether to change the other.
         */
        public void setIs_agree(int is_agree) {
            this.is_agree = is_agree;
        }

        public int getAgree_count() {
            return agree_count;
        }

        public void setAgree_count(int agree_count) {
            this.agree_count = agree_count;
        }

        int agree_count;
        int is_agree;

        public String getVideo_url() {
            return video_url;
        }

        String video_url;
        /**
         * ext_links, images and themes are null, not empty, when the JSON leaves them out, because
         * nothing here gives them a starting value.
         */
        public List<ExtLinkItem> getExt_links() {
            return ext_links;
        }
        List<ExtLinkItem> ext_links;
        public String getSignature_info() {
            return signature_info;
        }

        String signature_info;
        /**
         * first_aspect_ratio and min_aspect_ratio are floats read as sent. A missing value reads
         * as 0.0f, so dividing by either can give infinity or NaN.
         */
        public float getFirst_aspect_ratio() {
            return first_aspect_ratio;
        }

        float first_aspect_ratio;


        public int getCreated_user_id() {
            return created_user_id;
        }

        int created_user_id;
        public int getFollow_count() {
            return follow_count;
        }

        /**
         * follow_count and is_follow work like the agree pair: they are independent setters with
         * no link between them.
         */
        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        int follow_count;
        int is_follow;


        /**
         * Theme entries decode with the field mapping of ThemeInfo.ThemeItem.
         */
        public List<ThemeInfo.ThemeItem> getThemes() {
            return themes;
        }

        List<ThemeInfo.ThemeItem> themes;


        /**
         * setId changes the value that equals compares. Changing it on an item already in a list
         * alters what contains, indexOf and remove will match for that item.
         */
        public void setId(int id) {
            this.id = id;
        }

        /**
         * The reply setters are independent writes. Nothing here updates reply_count when the
         * last-reply fields change, or the other way round.
         */
        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public void setLast_reply_userid(int last_reply_userid) {
            this.last_reply_userid = last_reply_userid;
        }

        public void setLast_reply_username(String last_reply_username) {
            this.last_reply_username = last_reply_username;
        }

        public void setLast_reply_content(String last_reply_content) {
            this.last_reply_content = last_reply_content;
        }


        public int getLast_reply_userid() {
            return last_reply_userid;
        }

        public String getLast_reply_username() {
            return last_reply_username;
        }

        public String getLast_reply_content() {
            return last_reply_content;
        }



        int last_reply_userid;
        String last_reply_username;
        String last_reply_content;

        public float getMin_aspect_ratio() {
            return min_aspect_ratio;
        }

        public List<String> getImages() {
            return images;
        }

        float min_aspect_ratio;
        List<String> images;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        /**
         * created_time stays the raw string from the JSON, and no date parsing happens here.
         */
        public String getCreated_time() {
            return created_time;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getReply_count() {
            return reply_count;
        }

        int id;

        String content;
        String created_time;
        String user_avatar;
        String nick_name;
        int reply_count;

        /**
         * Two items are equal exactly when their id fields match, whatever their other fields
         * hold. For example, an item with id 7 equals any other item with id 7. The argument must
         * be a non-null ArticleItem, since it is cast and then read.
         */
        @Override
        public boolean equals(Object o) {
            ArticleItem item=(ArticleItem)o;
            return this.id==item.getId();
        }
    }
    /**
     * Holds one external link: an id, a title, an Android value, an iOS value and a channel, all
     * strings as sent.
     */
    public class ExtLinkItem implements Serializable
    {

        public String getExt_link_id() {
            return ext_link_id;
        }

        String ext_link_id;
        public String getExt_link_title() {
            return ext_link_title;
        }

        String ext_link_title;


        public String getExt_link_android() {
            return ext_link_android;
        }

        String ext_link_android;

        public String getExt_link_ios() {
            return ext_link_ios;
        }

        String ext_link_ios;

        public String getExt_link_channel() {
            return ext_link_channel;
        }

        String ext_link_channel;

    }

    /**
     * Gson maps the "data" array here; the field is null when that key is absent.
     */
    @SerializedName("data")
    private List<ArticleItem>itemlist;

    public List<ArticleItem> getItemList()
    {
        return itemlist;
    }
}
