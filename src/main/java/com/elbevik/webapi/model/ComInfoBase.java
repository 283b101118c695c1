/*
 * Wraps one InfoItem from the "data" object with order_id, count, focus fields, title and content.
 * InfoItem is static, so it can be made without an outer instance.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class ComInfoBase extends ResponseBase {
    public static class InfoItem
    {

        /**
         * order_id is a string here, while AliPayOrderInfo reads its order_id as an int.
         */
        public String getOrder_id() {
            return order_id;
        }

        String order_id;


        public int getCount() {
            return count;
        }
        int count;

        /**
         * is_focused is a boxed Boolean that is null when absent, while focus_count is an int that
         * is 0 when absent. The two are read separately.
         */
        public Boolean getIs_focused() {
            return is_focused;
        }

        Boolean is_focused;

        public int getFocus_count() {
            return focus_count;
        }

        int focus_count;


        public String getTitle() {
            return title;
        }

        String title;

        String content;

        public String getContent() {
            return content;
        }


    }
    @SerializedName("data")
    private InfoItem data;

    public InfoItem getData()
    {
        return data;
    }
}
