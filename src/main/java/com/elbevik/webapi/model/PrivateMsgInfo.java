/*
 * Parses a ResponseBase response whose data array becomes a list of MsgItem private messages, each
 * tied to a friend_customer_id and carrying content and a creation time string.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivateMsgInfo extends ResponseBase
{
    @SerializedName("data")
    private List<MsgItem> itemlist;

    public List<MsgItem> getItemList()
    {
        return itemlist;
    }

    public class MsgItem
    {
        int id;
        int friend_customer_id;
        String msg_content;
        /**
         * Kept as the raw int from the response; this class gives its values no meaning.
         */
        int is_send_byself;
        String created_time;

        public int getId() {
            return id;
        }

        public int getFriend_customer_id() {
            return friend_customer_id;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public int getIs_send_byself() {
            return is_send_byself;
        }

        public String getCreated_time() {
            return created_time;
        }
    }
}
