/*
 * Decodes a list of MusicItem entries from the "data" array and extends no base class. Each item
 * has a getter and a setter for every field, so callers can build or change items as well as read
 * decoded ones.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectedMusicInfo {
    /**
     * As a static nested class with no explicit constructor, MusicItem can be made with new
     * MusicItem() without an outer instance and then filled through its setters.
     */
    public static class MusicItem {

        int id;
        /**
         * The field itself is named getMusic_ext_id, so Gson reads it from a JSON key with that
         * exact spelling, and its accessors become getGetMusic_ext_id and setGetMusic_ext_id.
         */
        int getMusic_ext_id;

        String music_content;
        String music_img_url;
        String music_name;
        String music_artist;
        String created_time;
        int collect_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGetMusic_ext_id() {
            return getMusic_ext_id;
        }

        public void setGetMusic_ext_id(int getMusic_ext_id) {
            this.getMusic_ext_id = getMusic_ext_id;
        }

        public String getMusic_content() {
            return music_content;
        }

        public void setMusic_content(String music_content) {
            this.music_content = music_content;
        }

        public String getMusic_img_url() {
            return music_img_url;
        }

        public void setMusic_img_url(String music_img_url) {
            this.music_img_url = music_img_url;
        }

        public String getMusic_name() {
            return music_name;
        }

        public void setMusic_name(String music_name) {
            this.music_name = music_name;
        }

        public String getMusic_artist() {
            return music_artist;
        }

        public void setMusic_artist(String music_artist) {
            this.music_artist = music_artist;
        }

        /**
         * created_time stays the raw string from the JSON.
         */
        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public int getCollect_count() {
            return collect_count;
        }

        /**
         * The parameter is named count, but its value is stored into collect_count.
         */
        public void setCollect_count(int count) {
            this.collect_count = count;
        }
    }

    /**
     * itemlist is null when "data" is absent. getItemList returns this same list instance, so
     * edits to it change this object.
     */
    @SerializedName("data")
    private List<MusicItem>itemlist;

    public List<MusicItem> getItemList()
    {
        return itemlist;
    }
}
