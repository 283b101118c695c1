/*
 * Reads a single data object into DetailInfo, which holds an id, a title and two image URLs,
 * image_url and big_image_url. getDetailInfo returns null if the response has no data key.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class RadioDetailInfo extends ResponseBase
{
    @SerializedName("data")
    private DetailInfo detailInfo;

    public DetailInfo getDetailInfo()
    {
        return detailInfo;
    }

    public class DetailInfo
    {
        private int id;
        private String title;
        private String image_url;
        private String big_image_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBig_image_url() {
            return big_image_url;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
