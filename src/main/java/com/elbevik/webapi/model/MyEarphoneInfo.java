/*
 * Holds a list of earphone records under the JSON key data. Each MyEarphoneItemInfo combines
 * identity fields (uid, type, model, band, model id, nickname, image URL), listening figures
 * (total and daily duration, goal time, process, suggested volume) and baoji fields: a detail
 * string, a list of EarphoneBaojiMusicInfo, a name and a stage end duration. Most getters use
 * camelCase names over snake_case fields. Only total duration, model and the baoji music name have
 * setters.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyEarphoneInfo {
    public class MyEarphoneItemInfo implements Serializable {
        private int total_duration;
        private int process;
        private String nick_name;
        private int goal_time;
        private int daily_duration;
        private String type;
        private String uid;
        private String image_url;
        private int suggest_volume;
        private String model;
        private String band;
        private String baoji_detail;
        private List<EarphoneBaojiMusicInfo> baoji_music;
        private String baoji_music_name;
        private int baoji_stageend_duration;
        private int earphone_model_id;

        public int getEarphone_model_id() {
            return earphone_model_id;
        }

        public String getBaoji_detail() {
            return baoji_detail;
        }

        /**
         * Getter names here drop the underscores, for example getDailyDuration reads
         * daily_duration, while the baoji getters keep them.
         */
        public int getDailyDuration() {
            return daily_duration;
        }

        public int getTotalDuration() {
            return total_duration;
        }

        /**
         * One of three setters; it lets a caller overwrite the loaded total in place without
         * refetching the list.
         */
        public void setTotalDuration(int total_duration) {
            this.total_duration = total_duration;
        }

        public int getProcess() {
            return process;
        }

        public String getNickName() {
            return nick_name;
        }

        public int getGoalTime() {
            return goal_time;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getImageUrl() {
            return image_url;
        }

        public int getSuggestVolume() {
            return suggest_volume;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getBand() {
            return band;
        }

        /**
         * Returns the stored list itself, or null when absent, so a caller's edits change this
         * item's state.
         */
        public List<EarphoneBaojiMusicInfo> getBaoji_music() {
            return baoji_music;
        }

        public String getBaoji_music_name() {
            return baoji_music_name;
        }

        public void setBaoji_music_name(String baoji_music_name) {
            this.baoji_music_name = baoji_music_name;
        }

        public int getBaoji_stageend_duration() {
            return baoji_stageend_duration;
        }
    }

    @SerializedName("data")
    private List<MyEarphoneItemInfo> itemlist;

    public List<MyEarphoneItemInfo> getItemList() {
        return itemlist;
    }

}
