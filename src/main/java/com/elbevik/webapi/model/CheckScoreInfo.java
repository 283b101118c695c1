/*
 * Reads an is_show flag, a score, a double_score and a title from the "data" object.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class CheckScoreInfo extends NodeResponseBase {
    public class Info
    {

        public Boolean getIs_show() {
            return is_show;
        }

        Boolean is_show;

        /**
         * score and double_score are separate values as sent. Nothing here works one out from the
         * other, and both are 0 when missing.
         */
        public int getScore() {
            return score;
        }

        int score;

        public int getDouble_score() {
            return double_score;
        }

        int double_score;

        public String getTitle() {
            return title;
        }

        String title;

    }

    @SerializedName("data")
    private Info data;

    public Info getData()
    {
        return data;
    }
}
