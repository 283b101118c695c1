/*
 * Parses a ResponseBase response whose data array becomes a list of QuestionItem entries. Each
 * entry is a question with its author's id, nickname and avatar, music suggestion counts, collect
 * state, image URLs, a time_hour value and lists of scenes and music. Scenes reuse
 * SceneInfo.SceneItem and music reuses ExternalMusicInfo.MusicItem, so changes to those types also
 * change how this response is read. Most fields are read-only; a few setters let callers change
 * collect state, the new-music count and the music list after parsing.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionInfo extends ResponseBase
{
    @SerializedName("data")
    private List<QuestionItem> itemlist;

    public List<QuestionItem> getItemList()
    {
        return itemlist;
    }

    public class QuestionItem implements Serializable
    {
        private int id;
        private int suggest_music_count;
        private int suggest_new_music_count;
        private String question;
        private String create_user_id;
        private String user_nick_name;
        private String user_image_url;
        private String created_time;
        private int is_collected;
        private int collect_count;
        private List<String> music_img_urls;
        private String background_img_url;
        private int time_hour;
        /**
         * SceneItem equality compares only id, so list operations on scenes such as contains match
         * by id.
         */
        private List<SceneInfo.SceneItem> scenes;
        private List<ExternalMusicInfo.MusicItem> musicList;

        public String getBackground_img_url() {
            return background_img_url;
        }

        public int getTime_hour() {
            return time_hour;
        }

        public List<SceneInfo.SceneItem> getScenes() {
            return scenes;
        }

        public List<String> getMusic_img_urls() {
            return music_img_urls;
        }

        public List<ExternalMusicInfo.MusicItem> getMusicList() {
            return musicList;
        }

        /**
         * Replaces the whole list reference; the previous list is not merged into the new one.
         */
        public void setMusicList(List<ExternalMusicInfo.MusicItem> musicList) {
            this.musicList = musicList;
        }

        public void setSuggest_new_music_count(int suggest_new_music_count) {
            this.suggest_new_music_count = suggest_new_music_count;
        }

        public int getSuggest_new_music_count() {
            return suggest_new_music_count;
        }

        public int getIs_collected() {
            return is_collected;
        }

        /**
         * is_collected and collect_count have independent setters, and updating one does not
         * change the other, so callers changing collect state must set both.
         */
        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public int getId()
        {
            return id;
        }

        public int getSuggest_music_count()
        {
            return suggest_music_count;
        }

        public String getQuestion()
        {
            return question;
        }

        public String getCreate_user_id()
        {
            return create_user_id;
        }

        public String getUser_nick_name()
        {
            return user_nick_name;
        }

        public String getUser_image_url()
        {
            return user_image_url;
        }

        public String getCreated_time()
        {
            return created_time;
        }
    }
}
