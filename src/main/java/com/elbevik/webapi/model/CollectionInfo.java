/*
 * Decodes a list of CollectionItem entries from the "data" array. Each item exposes only id, title
 * and image_url through getters, while Gson fills its other fields too.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionInfo extends ResponseBase {
    public class CollectionItem
    {

        public int getId() {
            return id;
        }

        private int id;

        public String getTitle() {
            return title;
        }

        private String title;

        public String getImage_url() {
            return image_url;
        }

        private String image_url;

        /*发布时间*/
        private String publish_time;

        /**
         * read_count is a string, not an int, so it holds whatever text the JSON sends.
         */
        private String read_count;

        /*评论数量*/
        private String comment_count;

        /*创建时间*/
        private String created_time;

        /**
         * catalog_id is an int and reads as 0 when missing.
         */
        private int catalog_id;

        private String link_url;
    }

    @SerializedName("data")
    private List<CollectionItem>itemlist;

    public List<CollectionItem> getItemList()
    {
        return itemlist;
    }

}
