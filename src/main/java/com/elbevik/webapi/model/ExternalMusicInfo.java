/*
 * Holds a list of music entries read from the JSON data array. Each entry has metadata, creator
 * details and collection counts, plus a local is_playing flag. Setters cover only the collect,
 * acceptance, content, ext-id and playing state, so these are the values callers change after
 * loading.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExternalMusicInfo{

    /**
     * Bound to the JSON key data, while the getter keeps the name getItemList.
     */
    @SerializedName("data")
    private List<MusicItem> itemlist;

    public List<MusicItem> getItemList() {
        return itemlist;
    }

    /**
     * Static nested class, so unlike the inner classes in sibling models it can be created without
     * an enclosing instance.
     */
    public static class MusicItem
    {
        int id;
        /**
         * external_id and music_ext_id below are separate fields read from separate keys. Setting
         * one does not change the other.
         */
        int external_id;  //音源ID
        String music_content;//音源简介
        String music_name;//音源名称
        String music_artist;//作者
        String music_play_url;//音源连接地址
        String music_img_url;//音源图片地址
        String created_time;//音源创建时间
        String create_avatar_url;//创建者头像链接地址
        String create_nick_name;//创建者昵称
        int create_user_id;//创建者id
        int collect_count;//收藏数量
        /**
         * An int, not a boolean, and updated with setIs_collected alongside setCollect_count.
         */
        int is_collected;//是否收藏
        int is_accepted;
        String music_id;
        String music_media_id;
        /**
         * Starts false. It changes only through setIs_playing, or if the JSON happens to contain
         * an is_playing key.
         */
        boolean is_playing=false;  //是否正在播放
        int music_ext_id;

        /**
         * Overwrites the stored value directly, with no check against external_id.
         */
        public void setMusic_ext_id(int music_ext_id) {
            this.music_ext_id = music_ext_id;
        }

        public int getIs_accepted() {
            return is_accepted;
        }

        public void setIs_accepted(int is_accepted) {
            this.is_accepted = is_accepted;
        }

        public int getMusic_ext_id() {
            return music_ext_id;
        }

        public int getExternal_id() {
            return external_id;
        }

        public String getMusic_id() {
            return music_id;
        }

        public String getMusic_media_id() {
            return music_media_id;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public void setMusic_content(String music_content) {
            this.music_content = music_content;
        }

        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }

        public void setIs_playing(boolean is_playing) {
            this.is_playing = is_playing;
        }

        public String getMusic_img_url() {
            return music_img_url;
        }

        public String getCreated_time() {
            return created_time;
        }

        /**
         * The accessor name differs in case from the field, so any code that finds accessors by
         * name must use getIs_Playing.
         */
        public boolean getIs_Playing() {
            return is_playing;
        }

        public String getCreate_nick_name() {
            return create_nick_name;
        }

        public int getId() {
            return id;
        }

        public String getMusic_content() {
            return music_content;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getMusic_artist() {
            return music_artist;
        }

        public String getMusic_play_url() {
            return music_play_url;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public int getIs_collected() {
            return is_collected;
        }

        public int getCreate_user_id() {
            return create_user_id;
        }

        public String getCreate_avatar_url() {
            return create_avatar_url;
        }
    }
}
