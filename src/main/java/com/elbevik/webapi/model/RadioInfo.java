/*
 * Carries a list of RadioItem entries read from a response's data array. RadioItem is static and
 * has a constructor taking every field, so entries can also be built directly. Each item holds
 * ids, a title, music and artist names, a music URL, an avatar URL, an is_love value, a count and
 * an image held as an Android Drawable. is_love and count have setters for in-place updates.
 */
package com.elbevik.webapi.model;

import android.graphics.drawable.Drawable;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadioInfo extends ResponseBase
{
    @SerializedName("data")
    private List<RadioItem> itemlist;

    public List<RadioItem> getItemList()
    {
        return itemlist;
    }

    public static class RadioItem
    {
        private int id;
        private int customer_id;
        private String title;
        private String music_name;
        private String artist_name;
        /**
         * image_url is typed Drawable, not String, so it holds an image object; the constructor is
         * the only shown way it gets set.
         */
        private Drawable image_url;
        private String music_url;
        private String avatar_url;
        private int is_love;
        private int count;

        /**
         * Argument order differs from field order: is_love comes third, before title, and
         * avatar_url and count come last.
         */
        public RadioItem(int id,int customer_id,int is_love,String title, String music_name, String artist_name, Drawable image_url, String music_url,String avatar_url,int count) {
            this.id = id;
            this.customer_id = customer_id;
            this.is_love=is_love;
            this.title = title;
            this.music_name = music_name;
            this.artist_name = artist_name;
            this.image_url = image_url;
            this.music_url = music_url;
            this.avatar_url=avatar_url;
            this.count=count;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public int getIs_love() {
            return is_love;
        }

        public void setIs_love(int is_love) {
            this.is_love = is_love;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getArtist_name() {
            return artist_name;
        }

        public Drawable getImage_url() {
            return image_url;
        }

        public String getMusic_url() {
            return music_url;
        }
    }
}
