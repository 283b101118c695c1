/*
 * Holds a list of themes that Gson parses from a bare "data" array. ThemeItem is static and
 * Serializable, and ThemeInfoBase reads the same type for a single theme. Each entry of ext_links
 * is parsed as ArticleInfo.ExtLinkItem.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ThemeInfo extends ResponseBase{
    @SerializedName("data")
    private List<ThemeItem> itemlist;

    public List<ThemeItem> getItemList() {
        return itemlist;
    }

    public static class ThemeItem implements Serializable{
        private int id;
        private String description; //主题描述
        private String content;
        private int relation_type; //关联的类型
        private int relation_id;  //关联类型对应的ID值
        private int is_public;  //主题是否是公开的
        private int related_article_count;  //主题关联的文章数量
        /**
         * An int flag as sent. setIs_follow is the only setter in ThemeItem, so this is the one
         * field a caller can change after parsing.
         */
        private int is_follow;  //登录用户是否关注了该主题
        private String relation_img_url;    //关联项目的图片
        /**
         * Null when the JSON has no "ext_links" key.
         */
        private List<ArticleInfo.ExtLinkItem> ext_links;  //主题相关联的产品信息

        public List<ArticleInfo.ExtLinkItem> getExt_links() {
            return ext_links;
        }

        public String getDescription() {
            return description;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_public() {
            return is_public;
        }

        public int getRelation_id() {
            return relation_id;
        }

        public int getRelation_type() {
            return relation_type;
        }

        public String getRelation_img_url() {
            return relation_img_url;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getId() {
            return id;
        }

        public int getRelated_article_count() {
            return related_article_count;
        }

        public String getContent() {
            return content;
        }
    }

}
