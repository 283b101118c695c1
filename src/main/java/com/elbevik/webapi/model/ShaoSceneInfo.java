/*
 * Holds a bare "data" array of scenes that Gson parses, each with a name, an icon URL and a
 * visibility flag. SceneItem also has a musicList of ShaoMusicInfo.MusicItem with a setter, so the
 * list can be filled after parsing when the JSON has no "musicList" key.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShaoSceneInfo {
    @SerializedName("data")
    private List<SceneItem> data;

    public List<SceneItem> getItemList() {
        return data;
    }

    public static class SceneItem{
        private String _id;
        private String name;    //场景名称
        private String icon_url;    //场景图标
        private boolean is_show;    //是否显示

        /**
         * Gson reads this from the key "musicList". It stays null until that key or setMusicList
         * supplies a list.
         */
        private List<ShaoMusicInfo.MusicItem> musicList;
        public List<ShaoMusicInfo.MusicItem> getMusicList() {
            return musicList;
        }

        public void setMusicList(List<ShaoMusicInfo.MusicItem> musicList) {
            this.musicList = musicList;
        }

        public String get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public boolean isIs_show() {
            return is_show;
        }
    }
}
