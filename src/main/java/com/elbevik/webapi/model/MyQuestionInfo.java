/*
 * Holds a list of questions under the JSON key data. Each QuestionItem has an id, the question
 * text, a creation time and two suggestion counts, and only the new-suggestion count has a setter.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyQuestionInfo extends ResponseBase {
    public class QuestionItem implements Serializable {
        private int id;
        private String question;
        private int suggest_new_music_count;
        private int suggest_music_count;
        private String created_time;

        public int getId() {
            return id;
        }

        public int getSuggest_music_count() {
            return suggest_music_count;
        }

        public int getSuggest_new_music_count() {
            return suggest_new_music_count;
        }

        public String getQuestion() {
            return question;
        }

        public String getCreated_time() {
            return created_time;
        }

        /**
         * Lets a caller change the new-suggestion count locally, for example setting it to 0,
         * without reloading; suggest_music_count stays as loaded.
         */
        public void setSuggest_new_music_count(int count) {
            this.suggest_new_music_count = count;
        }
    }

    @SerializedName("data")
    private List<QuestionItem> itemlist;

    public List<QuestionItem> getItemList()
    {
        return itemlist;
    }

}
