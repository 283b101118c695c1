/*
 * Parses a ResponseBase response whose data array becomes a list of Serializable SceneItem
 * entries. Each entry has an id, a title, an image URL and an is_collected value that has a
 * setter.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SceneInfo extends ResponseBase
{
    @SerializedName("data")
    private List<SceneItem> itemlist;

    public List<SceneItem> getItemList()
    {
        return itemlist;
    }

    public class SceneItem implements Serializable
    {
        int     id;
        String  title;
        String  img_url;
        int  is_collected;

        public int getIs_collected() {
            return is_collected;
        }

        public void setIs_collected(int is_collected) {
            this.is_collected = is_collected;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        /**
         * Equality rests on id alone, so List calls like contains and remove treat scenes with the
         * same id as one. The argument is cast to SceneItem before comparing.
         */
        @Override
        public boolean equals(Object o) {
            SceneItem item=(SceneItem) o;
            return (this.id==item.getId());
        }
    }
}
