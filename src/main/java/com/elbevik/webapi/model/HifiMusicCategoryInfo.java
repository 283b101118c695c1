package com.elbevik.webapi.model;

import java.util.List;

/**
 * Menus of hifimusic/hifimenu, each with the albums it shows.
 */
public class HifiMusicCategoryInfo {
    private List<HifiMusicCategoryItem> menus;

    public List<HifiMusicCategoryItem> getMenus() {
        return menus;
    }

    public class HifiMusicCategoryItem {
        /**
         * Kept as a string: the album list screen reads the "menu_id" extra with getStringExtra.
         */
        private String id;
        private String name;
        /**
         * The list Gson built is returned as is, so callers may append to it.
         */
        private List<HifiMusicAlbumListInfo.HifiMusicAlbumListItemInfo> albumInfoList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<HifiMusicAlbumListInfo.HifiMusicAlbumListItemInfo> getAlbumInfoList() {
            return albumInfoList;
        }
    }
}
