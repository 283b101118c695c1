/*
 * Parses a NodeResponseBase response whose data array becomes a list of BannerItem entries. Each
 * banner holds an image URL, link fields, reference fields including type, sub_type and name, and
 * share fields with a can_share flag. BannerItem is static and has only getters, so banners are
 * read-only once parsed.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShaoBannerInfo extends NodeResponseBase
{
    @SerializedName("data")
    private List<BannerItem> listData;

    public List<BannerItem> getListData()
    {
        return listData;
    }

    public static class BannerItem
    {
        String img_url;
        String link_url;
        String mp_link;
        String mp_id;
        String link_type;
        /**
         * ref_uid is the only int among the reference fields; ref_id and ref_type stay strings.
         */
        int ref_uid;
        String type;

        String name;

        String sub_type;
        String ref_type;
        String ref_id;
        String share_content;
        String share_title;
        String share_img;
        String share_url;
        /**
         * can_share is a primitive boolean, so it reads false when the response omits it.
         */
        boolean can_share;

        public String getSub_type() {
            return sub_type;
        }

        public String getRef_type() {
            return ref_type;
        }

        public String getRef_id() {
            return ref_id;
        }

        public boolean isCan_share() {
            return can_share;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getRef_uid() {
            return ref_uid;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getMp_id() {
            return mp_id;
        }

        public String getMp_link() {
            return mp_link;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
