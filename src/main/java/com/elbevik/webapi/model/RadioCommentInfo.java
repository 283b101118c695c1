/*
 * Parses a ResponseBase response whose data array becomes a list of RadioItem comments. Each
 * comment has an id, its creator's id, name and image, a like count, and the commented music's id,
 * name and artist.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadioCommentInfo extends ResponseBase
{
    @SerializedName("data")
    private List<RadioItem> itemlist;

    public List<RadioItem> getItemList()
    {
        return itemlist;
    }

    /**
     * This RadioItem is a separate type from RadioInfo.RadioItem, not shared with it; it is a
     * non-static inner class with no setters, so entries are read-only after parsing.
     */
    public class RadioItem
    {
        private int id;
        private int create_user_id;
        private String create_user_name;
        private String create_user_image;
        private int likes_count;
        private String music_artist_name;
        private String music_id;
        private String music_name;

        public int getId()
        {
            return id;
        }


        public int getCreate_user_id()
        {
            return create_user_id;
        }

        public String getCreate_user_name()
        {
            return create_user_name;
        }

        public String getCreate_user_image()
        {
            return create_user_image;
        }

        public int getLikes_count()
        {
            return likes_count;
        }

        public String getMusic_artist_name()
        {
            return music_artist_name;
        }

        public String getMusic_id()
        {
            return music_id;
        }

        public String getMusic_name()
        {
            return music_name;
        }
    }
}
