/*
 * Maps one good's detail reply. The "data" object reuses every field of a list item and adds a
 * click count, the users who clicked, and a list of purchase links. Each link carries a url,
 * image, title, name, and a type with its id. Success and message come from the numeric-code base.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;

import java.util.List;

/**
 * 好物详情及其购买链接
 */
public class ShaoGoodDetailInfo extends NodeResponseBase {
    /**
     * A single object rather than an array, unlike the list reply.
     */
    private GoodsInfoItem data;

    public GoodsInfoItem getData() {
        return data;
    }

    /**
     * 详情在列表项之外还带有点击数、点击过的用户和购买链接
     */
    public class GoodsInfoItem extends ShaoGoodsInfo.GoodsInfoItem {
        /**
         * Kept as a string, like read_count in the list item, so it is shown as received.
         */
        private String click_count;
        private List<String> user_click;
        private List<LinkItem> links;

        public String getClick_count() {
            return click_count;
        }

        public List<String> getUser_click() {
            return user_click;
        }

        public List<LinkItem> getLinks() {
            return links;
        }
    }

    /**
     * type and type_id are only carried here; no value of theirs is interpreted in this class.
     */
    public class LinkItem {
        private String url;
        private String img_url;
        private String title;
        private String name;
        private String type;
        private String type_id;

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }
    }
}
