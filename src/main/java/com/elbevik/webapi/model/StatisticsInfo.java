/*
 * Holds site-wide counters, a banner image URL, recent orders and a music list. Gson parses all of
 * these from top-level keys, not from a "data" object. The two lists come from keys named
 * differently from their fields. Its MusicItem is its own inner class, separate from
 * ShaoMusicInfo.MusicItem, so changing one does not affect the other.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatisticsInfo extends ResponseBase {
    private int user_count; //全部用户数
    private int vip_user_count; //VIP用户数
    private int baoji_earphone_count;   //煲机耳机总数
    private String banner_image_url;    // banner 广告图片
    /**
     * The spelling matches the JSON key, and the getter keeps the same spelling.
     */
    private int runing_days;    //运行天数
    private int earphone_model_count;   //耳机型号总数
    private int earphone_brand_count;   //耳机品牌总数
    /**
     * Without this annotation Gson would look for a key named "orderList" and leave the field
     * null.
     */
    @SerializedName("last_user_orders")
    private List<OrderItem> orderList;  //最新用户订单信息
    @SerializedName("baoji_music")
    private List<MusicItem> itemlist;   //煲机音乐


    public String getBanner_image_url() {
        return banner_image_url;
    }

    public int getBaoji_earphone_count() {
        return baoji_earphone_count;
    }

    public int getEarphone_brand_count() {
        return earphone_brand_count;
    }

    public int getEarphone_model_count() {
        return earphone_model_count;
    }

    public int getRuning_days() {
        return runing_days;
    }

    public int getUser_count() {
        return user_count;
    }

    public int getVip_user_count() {
        return vip_user_count;
    }

    public List<MusicItem> getItemlist() {
        return itemlist;
    }

    public List<OrderItem> getOrderList() {
        return orderList;
    }

    public class OrderItem{
        String nick_name;   //用户昵称
        String image_url_l; //用户头像
        String product_name;    //订单产品名称

        public String getProduct_name() {
            return product_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getImage_url_l() {
            return image_url_l;
        }
    }

    /**
     * Only these five fields are read; Gson ignores any other keys in each music object.
     */
    public class MusicItem{
        String music_name;  //音乐名称
        String artist;  //作者
        String music_url;   //音频地址
        String name;    //音乐名称
        int type;   //音乐类型

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getArtist() {
            return artist;
        }

        public String getMusic_name() {
            return music_name;
        }

        public String getMusic_url() {
            return music_url;
        }
    }
}
