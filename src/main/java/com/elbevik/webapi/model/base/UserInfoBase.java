/*
 * Maps a login reply: customer and session ids, nick name, avatar url, a first-login value and a
 * hifi music API key, beside the shared string-code status.
 */
package com.elbevik.webapi.model.base;

/**
 * 登录返回的用户信息
 */
public class UserInfoBase extends ResponseBase {
    private String customer_id;
    private String session_id;
    private String nick_name;
    private String image_url;
    /**
     * An int as sent in the reply, not a boolean; callers compare its number.
     */
    private int is_first_login;
    private String hifi_music_api_key;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_first_login() {
        return is_first_login;
    }

    public String getHifi_music_api_key() {
        return hifi_music_api_key;
    }
}
