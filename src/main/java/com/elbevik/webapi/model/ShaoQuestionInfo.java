/*
 * Holds a list of questions that Gson parses from a bare "data" array with no page wrapper.
 * QuestionItem is an inner, non-static Serializable class with private fields. The follow flag and
 * the follow count are the only fields with setters, so callers can adjust those two on the parsed
 * object while every other field keeps its parsed value. Flags are kept as ints, as the JSON sends
 * them.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShaoQuestionInfo extends ResponseBase{
    @SerializedName("data")
    private List<QuestionItem> itemlist;

    public List<QuestionItem> getItemList() {
        return itemlist;
    }

    public class QuestionItem implements Serializable {
        private int id;
        /**
         * The spelling matches the JSON key Gson reads, so renaming the field would stop Gson from
         * filling it.
         */
        private int is_offical;
        private int created_user_id;
        /**
         * An int rather than a boolean. A missing key leaves 0, the same as an explicit 0 from the
         * server.
         */
        private int is_followed;
        private int follow_count;
        private String question_content;
        private String image_url_l;
        private String recommend_endtime;
        /**
         * Kept as text, not a number, so it is returned exactly as the JSON sent it.
         */
        private String reward_amount;
        private String created_time;
        private String nick_name;
        private String signature_info;
        private int answers_count;  //回复总数

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public String getSignature_info() {
            return signature_info;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public int getId() {
            return id;
        }

        public int getIs_offical() {
            return is_offical;
        }

        public int getCreated_user_id() {
            return created_user_id;
        }

        public String getQuestion_content() {
            return question_content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getImage_url_l() {
            return image_url_l;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public String getRecommend_endtime() {
            return recommend_endtime;
        }

        public int getAnswers_count() {
            return answers_count;
        }

        public int getFollow_count() {
            return follow_count;
        }
    }
}
