/*
 * Models one discussion entry that Gson parses from a response's "data" object: its author fields,
 * what it refers to, and its nested replies. DiscussItem is also the element type of the paged
 * list in ShaoDiscussInfo, so a field added here appears in both responses. Both nested classes
 * are static and Serializable, so neither holds a reference to an enclosing response object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShaoDiscussDetailInfo extends NodeResponseBase {
    @SerializedName("data")
    private DiscussItem data;

    public DiscussItem getData() {
        return data;
    }

    /**
     * Fields are package-private with getters only, so outside this package an entry cannot be
     * changed once Gson fills it.
     */
    public static class DiscussItem implements Serializable{
        String _id;
        String uid; //用户id
        String ref_type; //关联类型
        String ref_id;  //关联对象id
        /**
         * Read as its own key, separate from replies. Nothing here checks it against
         * replies.size(), so the two values are not tied together.
         */
        int replies_count;   //对这条心得的总回复数
        String content; //评论内容
        String createdAt;   //评论时间
        String nickname;    //用户昵称
        String avatar;  //用户头像
        String signature;   //用户签名
        /**
         * Null, not an empty list, when the JSON has no "replies" key.
         */
        List<ReplyItem> replies;
        String auth_tag;
        String brand_id;

        public String getBrand_id() {
            return brand_id;
        }

        public String getAuth_tag() {
            return auth_tag;
        }

        public int getReplies_count() {
            return replies_count;
        }

        public List<ReplyItem> getReplies() {
            return replies;
        }

        public String get_id() {
            return _id;
        }

        public String getRef_type() {
            return ref_type;
        }

        public String getRef_id() {
            return ref_id;
        }

        public String getUid() {
            return uid;
        }

        public String getContent() {
            return content;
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

        public String getSignature() {
            return signature;
        }
    }

    /**
     * One element of DiscussItem.replies, with sender fields (from_) and recipient fields (to_).
     * The recipient carries only an id and a nickname.
     */
    public static class ReplyItem implements Serializable{
        String _id;
        String from_uid; //用户id
        String content; //评论内容
        String createdAt;   //回复时间

        String to_uid;
        String reply;
        String from_nickname;   //回复人昵称
        String from_avatar; //回复人头像
        String from_signature;  //回复人签名
        String to_nickname; //被回复人昵称
        String from_auth_tag;

        /**
         * The getter sits above its field, which Java allows. Gson still maps the key
         * "from_brand_id" by field name.
         */
        public String getFrom_brand_id() {
            return from_brand_id;
        }

        String from_brand_id;

        public String get_id() {
            return _id;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getFrom_nickname() {
            return from_nickname;
        }

        public String getFrom_avatar() {
            return from_avatar;
        }

        public String getFrom_signature() {
            return from_signature;
        }

        public String getFrom_auth_tag() {
            return from_auth_tag;
        }

        public String getTo_nickname() {
            return to_nickname;
        }
    }
}
