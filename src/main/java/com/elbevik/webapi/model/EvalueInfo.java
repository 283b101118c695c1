/*
 * Response carrying a list of evaluation entries from the JSON data array. Each entry holds
 * per-aspect scores, the author's profile fields and recommendation counts, all read-only.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvalueInfo extends ResponseBase{
    /**
     * Bound to the JSON key data, and returned by getItemList as the same list instance.
     */
    @SerializedName("data")
    private List<EvalueItem> itemlist;

    public List<EvalueItem> getItemList() {
        return itemlist;
    }

    /**
     * Also used singly by EvalueDetailInfo. It is marked Serializable so an entry can be passed
     * through Java serialization.
     */
    public class EvalueItem implements Serializable
    {
        String image_url;
        String name;
        int id;
        int model_id;
        /**
         * The score fields are Strings, so their text is passed on as received, with no numeric
         * parsing.
         */
        String freq_high_score;
        String freq_middle_score;
        String freq_low_score;
        String imaging_score;
        String sound_field_score;
        String eval_content;
        String customer_id;
        String user_avatar;
        String nick_name;
        /**
         * These three counts are separate JSON fields. The code does not derive total_eval_count
         * from the other two.
         */
        int recommend_count;
        int unrecommend_count;
        int total_eval_count;
        String total_score;
        /**
         * An int read straight from JSON. No boolean conversion is applied.
         */
        int is_recommend;
        /**
         * Declared int here, so a fractional price in JSON would fail to parse.
         */
        int price;

        public int getPrice() {
            return price;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public int getId() {
            return id;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getEval_content() {
            return eval_content;
        }

        public String getFreq_middle_score() {
            return freq_middle_score;
        }

        public int getModel_id() {
            return model_id;
        }

        public String getFreq_low_score() {
            return freq_low_score;
        }

        public String getFreq_high_score() {
            return freq_high_score;
        }

        public String getSound_field_score() {
            return sound_field_score;
        }

        public String getImaging_score() {
            return imaging_score;
        }

        public int getRecommend_count() {
            return recommend_count;
        }

        public int getUnrecommend_count() {
            return unrecommend_count;
        }

        public int getTotal_eval_count() {
            return total_eval_count;
        }

        public String getTotal_score() {
            return total_score;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
