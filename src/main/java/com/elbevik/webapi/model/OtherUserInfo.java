/*
 * Holds another user's profile as read from a response: picture, nickname, signature, level, fan
 * and follow counts, and three int values for follow, do-not-disturb and blacklist state. It
 * extends ResponseBase, so it also carries whatever fields that base class holds.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class OtherUserInfo extends ResponseBase
{
    String image_url;
    String nick_name;
    String signature_info;
    int user_level;
    int fans_count;
    int follow_count;
    int is_followed;
    int is_disturbed;   //是否免打扰
    int is_blacklisted;   //是否拉入黑名单

    public String getImage_url() {
        return image_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSignature_info() {
        return signature_info;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getFans_count() {
        return fans_count;
    }

    /**
     * fans_count is the only field with a setter, so a caller can change the held count after
     * parsing.
     */
    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public int getIs_disturbed() {
        return is_disturbed;
    }

    public int getIs_blacklisted() {
        return is_blacklisted;
    }
}
