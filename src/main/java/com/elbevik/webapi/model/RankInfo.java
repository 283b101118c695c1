package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Earphone ranking of globelinfo/earphone_rank; the ranked models sit in the "data" array, best
 * first.
 */
public class RankInfo extends ResponseBase {
    @SerializedName("data")
    private List<RankItem> itemList;

    public List<RankItem> getItemList() {
        return itemList;
    }

    public class RankItem {
        /**
         * int, since the theme screen is opened with it as an int relation id.
         */
        private int id;
        private String name;
        private String image_url;
        /**
         * int like the rank_score key of EvalBase.
         */
        private int rank_score;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getRank_score() {
            return rank_score;
        }
    }
}
