/*
 * Holds a list of article entries under the JSON key data, each a MusicInfoItem. An item carries
 * the same fields as InsongArticleBase except html_content and relation_id: id, title, type, body,
 * tag, linked music id, type, name, artist and image, author name and image, creation time and
 * four counters. It has no ResponseBase parent.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicInformation {

    /**
     * Unlike InsongArticleBase this type does not implement Serializable, so it cannot go through
     * Java serialization as it is.
     */
    public class MusicInfoItem {
        private int id;
        private String title;
        private int information_type;
        private String content;
        private String tag;
        private int music_type;
        private String music_id;
        /**
         * The raw read and like counts are kept apart from the show_ counts; each getter returns
         * its own field unchanged.
         */
        private int read_count;
        private int likes_count;
        private int show_likes_count;
        private int show_read_count;
        private String created_time;
        private String music_name;
        private String music_artist_name;
        private String create_user_name;
        private String create_user_image;
        private String music_image_url;

        public String getContent() {
            return content;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getMusic_id() {
            return music_id;
        }

        public String getMusic_artist_name() {
            return music_artist_name;
        }

        public int getMusic_type() {
            return music_type;
        }

        public int getId() {
            return id;
        }

        public int getInformation_type() {
            return information_type;
        }

        public int getLikes_count() {
            return likes_count;
        }

        public int getRead_count() {
            return read_count;
        }

        public int getShow_likes_count() {
            return show_likes_count;
        }

        public int getShow_read_count() {
            return show_read_count;
        }

        public String getCreate_user_image() {
            return create_user_image;
        }

        public String getCreate_user_name() {
            return create_user_name;
        }

        public String getMusic_image_url() {
            return music_image_url;
        }
    }

    @SerializedName("data")
    private List<MusicInfoItem> itemlist;

    /**
     * Returns the stored list, or null if data was absent.
     */
    public List<MusicInfoItem> getItemList() {
        return itemlist;
    }

}
