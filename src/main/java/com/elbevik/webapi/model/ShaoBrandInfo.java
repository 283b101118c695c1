/*
 * Holds a paged list of brands that Gson parses from a JSON body shaped like
 * {"data":{"pageindex":1,"totalCount":2,"pageCount":1,"data":[{...},{...}]}}. getItemList reads
 * through the wrapper to the inner array, so callers see only the brands and not the page
 * counters. It extends no base class, so Gson reads only the data object from the body.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShaoBrandInfo {
    /**
     * Gson maps the JSON key "data" onto this differently named field. The field stays null when
     * the key is absent.
     */
    @SerializedName("data")
    private ListDataResponse listDataResponse;

    /**
     * Throws NullPointerException when the body had no data object. Returns null when that object
     * had no inner data array.
     */
    public List<BrandItem> getItemList() {
        return listDataResponse.getData();
    }

    public class ListDataResponse {
        /**
         * JSON keys must match these field names exactly, so Gson fills this from the lower-case
         * key "pageindex".
         */
        private int pageindex;  //当前页码
        private int totalCount; //查询出的总条数
        private int pageCount;  //总页数
        private List<BrandItem> data;   //列表数据

        public int getPageindex() {
            return pageindex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<BrandItem> getData() {
            return data;
        }
    }

    public static class BrandItem{
        private String _id;
        private String brand_id;    //品牌id
        private String name;    //品牌名称
        private String image_url;   //品牌logo图片链接
        private String bg_url;  //品牌背景图片链接
        private int article_count;  //该品牌的文章总数
        private String createdAt;
        private List<String> images;    //该品牌对应的文章图片链接

        public String get_id() {
            return _id;
        }

        public List<String> getImages() {
            return images;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getBg_url() {
            return bg_url;
        }

        public int getArticle_count() {
            return article_count;
        }
    }
}
