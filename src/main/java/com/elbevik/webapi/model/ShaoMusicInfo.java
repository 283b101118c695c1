/*
 * Holds a list of audio items that Gson parses from a bare "data" array with no page counters,
 * unlike the wrapped lists of the brand and message responses. MusicItem is static and
 * Serializable. It is also the element type used by ShaoMusicBase and ShaoSceneInfo.SceneItem, so
 * its fields set the audio shape for all three.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShaoMusicInfo {
    @SerializedName("data")
    private List<MusicItem> data;

    /**
     * Returns the parsed array as it is. Returns null when the body had no "data" key.
     */
    public List<MusicItem> getItemList() {
        return data;
    }

    public static class MusicItem implements Serializable{
        private String _id; //音频id
        private String scene_id;    //场景id
        private String title;
        /**
         * name, music_name and title are separate JSON keys with no fallback between them. Each
         * getter returns only its own field.
         */
        private String name;    //音频名称
        private String music_name;  //音频名称
        private String content; //音频简介
        private String artist;

        private String img_url;
        private String music_url;   //音频地址
        private boolean is_show;    //是否显示
        /**
         * Filled from the JSON key "isLoved". setLoved changes it on this object only, as
         * setPlay_count does for play_count.
         */
        private boolean isLoved;
        private String createdAt;   //创建时间
        private String updatedAt;   //更新时间
        private int play_count;
        private String file_ext;    //文件后缀名
        /**
         * Kept as text rather than a number, so the getter returns the value as the JSON gave it,
         * without any numeric parsing.
         */
        private String file_size;
        private int auth;

        public boolean isLoved() {
            return isLoved;
        }

        public void setLoved(boolean loved) {
            isLoved = loved;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getFile_ext() {
            return file_ext;
        }

        public String getFile_size() {
            return file_size;
        }

        public String getArtist() {
            return artist;
        }

        public int getPlay_count() {
            return play_count;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public int getAuth() {
            return auth;
        }

        public String get_id() {
            return _id;
        }

        public String getScene_id() {
            return scene_id;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getContent() {
            return content;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
