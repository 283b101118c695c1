/*
 * Home-page response holding four sections, each a titled list with an int music type. Every
 * section is read from the JSON key that matches its field name exactly.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

import java.util.List;

public class HifiMusicHome extends ResponseBase {

    // 单曲销量榜
    private HifiMusicHomeItem most_buyed_songs;
    // 专辑销量总榜
    private HifiMusicHomeItem most_byued_albums;
    // 推荐专辑
    private HifiMusicHomeItem sugguest_albums;
    // 推荐单曲
    private HifiMusicHomeItem sugguest_songs;

    public HifiMusicHomeItem getSugguest_songs() {
        return sugguest_songs;
    }

    public HifiMusicHomeItem getSugguest_albums() {
        return sugguest_albums;
    }

    public HifiMusicHomeItem getMost_buyed_songs() {
        return most_buyed_songs;
    }

    public HifiMusicHomeItem getMost_byued_albums() {
        return most_byued_albums;
    }


    /**
     * Used for all four sections. Each one carries its own title, list and music_type.
     */
    public class HifiMusicHomeItem {
        private String title;
        private List<MusicDetail> data;
        /**
         * An int code read as is. This class does not interpret it.
         */
        private int music_type;

        public String getTitle() {
            return title;
        }

        public int getMusic_type() {
            return music_type;
        }

        public List<MusicDetail> getData() {
            return data;
        }
    }
}
