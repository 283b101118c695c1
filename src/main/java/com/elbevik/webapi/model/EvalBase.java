package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

/**
 * Response holding an evaluation flag and a nested record with an id and a rank score. Both come
 * from JSON, and is_evaled sits at the top level beside data.
 */
public class EvalBase extends ResponseBase {
    /**
     * Has no annotation, so it is read from the top-level JSON key is_evaled.
     */
    private int is_evaled;

    @SerializedName("data")
    private rankItem data;
    public int getIs_evaled()
    {
        return is_evaled;
    }

    public rankItem getData() {
        return data;
    }

    public class rankItem
    {
        int id;
        int rank_score;

        public int getId() {
            return id;
        }

        public int getRank_score() {
            return rank_score;
        }
    }
}
