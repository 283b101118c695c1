/*
 * Wraps a reply whose "data" object becomes a SignBase holding a day count, a signed state and two
 * score values.
 */
package com.elbevik.webapi.model.base;

import com.google.gson.annotations.SerializedName;

public class SignStatsInfo {

    @SerializedName("data")
    private SignBase item;

    public SignBase getItem() {
        return item;
    }

    public class SignBase{
        int continue_days;
        /**
         * Declared as a Boolean wrapper, so getSigned returns null, not false, when the key
         * "isSigned" is missing.
         */
        Boolean isSigned;
        int scores;
        int scores_double;

        public Boolean getSigned() {
            return isSigned;
        }

        public int getScores() {
            return scores;
        }

        public int getScores_double() {
            return scores_double;
        }

        public int getContinue_days() {
            return continue_days;
        }

    }


}
