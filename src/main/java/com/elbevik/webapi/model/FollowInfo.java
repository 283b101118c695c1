/*
 * Holds a list of follow entries from the JSON data array. Each one exposes profile fields and
 * counts, and setters exist only for is_followed and fans_count.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowInfo {
    @SerializedName("data")
    private List<FollowItem> itemlist;

    public List<FollowItem> getItemList() {
        return itemlist;
    }

    /**
     * Non-static inner class. Each field maps to the JSON key with its exact name.
     */
    public class FollowItem {
        private String nick_name;
        private String image_url;
        /**
         * id and user_id are separate values from separate keys. One is not derived from the
         * other.
         */
        private int id;
        private int is_followed;
        private int user_id;
        private int fans_count;

        /**
         * Along with setFans_count, this is the only mutable state, so those two fields can be
         * changed in place after loading.
         */
        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public int getId() {
            return id;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public int getUser_id() {
            return user_id;
        }
    }
}
