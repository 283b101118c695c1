/*
 * Parses a ResponseBase response whose data array becomes a list of UserItem users, each with a
 * uid, an image URL, a nickname and a signature.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedUserInfo extends ResponseBase
{
    @SerializedName("data")
    private List<UserItem> itemlist;

    public List<UserItem> getItemList()
    {
        return itemlist;
    }

    public class UserItem
    {
        private int uid;
        private String image_url;
        private String nick_name;
        private String signature_info;

        public String getSignature_info() {
            return signature_info;
        }

        public int getUid() {
            return uid;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getNick_name() {
            return nick_name;
        }


        /**
         * Two items are equal when their uid matches, whatever else differs, so List calls such as
         * contains, indexOf and remove match users by uid. The argument is cast to UserItem before
         * comparing.
         */
        @Override
        public boolean equals(Object o) {
            UserItem item=(UserItem) o;
            return (this.uid==item.getUid());
        }
    }
}
