/*
 * Parses an article list response whose data key is an object, not an array. That object is a page
 * wrapper holding a page index, a total count, a page count and the inner data array of
 * ArticleItem entries. getItemList reaches through the wrapper to that inner list. ArticleItem is
 * static and read-only, holding ids, title, content, author details, counts and two image lists.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShaoArticleInfo
{
    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Needs the data object present: when listDataResponse is null this call throws
     * NullPointerException instead of returning null.
     */
    public List<ArticleItem> getItemList()
    {
        return listDataResponse.getData();
    }

    public static class ArticleItem
    {
        private String _id;
        private String brand_id;
        private String title;
        private String content;
        private String uid;
        private String createdAt;
        private String nickname;
        private String avatar;
        private String auth_tag;
        private String signature;
        private List<String> images;
        private int discuss_count;
        private int read_count;
        private List<String> main_images;

        public String getBrand_id() {
            return brand_id;
        }

        public String get_id() {
            return _id;
        }

        /**
         * Prefers main_images when it has at least one entry, else falls back to images. For
         * main_images ["a"] and images ["b","c"] it returns ["a"]; for a null or empty main_images
         * it returns images, which may itself be null.
         */
        public List<String> getImages() {
            if(main_images!=null && main_images.size()>0)
                return main_images;

            return images;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSignature() {
            return signature;
        }

        public String getAuth_tag() {
            return auth_tag;
        }

        public int getDiscuss_count() {
            return discuss_count;
        }

        public int getRead_count() {
            return read_count;
        }
    }

    public class ListDataResponse
    {
        private int pageindex;
        private int totalCount;
        private int pageCount;
        private List<ArticleItem> data;

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<ArticleItem> getData() {
            return data;
        }
    }
}
