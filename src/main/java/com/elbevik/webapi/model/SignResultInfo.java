/*
 * Holds a check-in result that Gson parses from the "data" object: its type, a title text and two
 * score values. SignResult is an inner class with getters only. scores and scores_double come from
 * separate keys, and nothing here computes one from the other.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class SignResultInfo extends NodeResponseBase {
    @SerializedName("data")
    SignResult data;

    public SignResult getData() {
        return data;
    }

    public class SignResult{
        String sign_type;   //签到类型
        String title;   //兑换文案
        int scores; //签到积分
        int scores_double;

        public String getSign_type() {
            return sign_type;
        }

        public String getTitle() {
            return title;
        }

        public int getScores() {
            return scores;
        }

        public int getScores_double() {
            return scores_double;
        }
    }
}
