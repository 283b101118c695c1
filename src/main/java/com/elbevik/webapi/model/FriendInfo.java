/*
 * Response listing friend entries from the JSON data array. Entries can also be built in code from
 * a customer id, nickname and avatar, and their unread count can be updated in place.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FriendInfo extends ResponseBase{
    /**
     * Bound to the JSON data array, and returned by getItemList as the same list instance.
     */
    @SerializedName("data")
    private List<FriendItem> itemlist;

    public List<FriendItem> getItemList() {
        return itemlist;
    }

    /**
     * Static and Serializable, so it can be created without an outer instance and passed through
     * Java serialization.
     */
    public static class FriendItem implements Serializable {
        int id;
        int friend_customer_id;
        String friend_nick_name;
        String friend_avatar;
        /**
         * The only field with a setter, so unread counts can change after an entry is built or
         * loaded.
         */
        int new_msg_count;
        String last_received_time;

        /**
         * The only constructor. Entries built with it have id and new_msg_count at 0 and
         * last_received_time null, until they are set elsewhere.
         */
        public FriendItem(int friend_customer_id, String friend_nick_name, String friend_avatar)
        {
            this.friend_customer_id = friend_customer_id;
            this.friend_nick_name = friend_nick_name;
            this.friend_avatar = friend_avatar;
        }

        public int getId() {
            return id;
        }

        /**
         * Overwrites the count directly with no lower bound, so negative values are stored as
         * given.
         */
        public void setNew_msg_count(int new_msg_count) {
            this.new_msg_count = new_msg_count;
        }

        public int getFriend_customer_id() {
            return friend_customer_id;
        }

        public String getFriend_nick_name() {
            return friend_nick_name;
        }

        public String getFriend_avatar() {
            return friend_avatar;
        }

        public int getNew_msg_count() {
            return new_msg_count;
        }

        public String getLast_received_time() {
            return last_received_time;
        }
    }
}
