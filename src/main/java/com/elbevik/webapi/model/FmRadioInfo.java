package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Station list of musicradio/radio_list; the stations sit in the "data" array.
 */
public class FmRadioInfo {
    @SerializedName("data")
    private List<FmRadioInfoItem> itemList;

    public List<FmRadioInfoItem> getItemList() {
        return itemList;
    }

    public class FmRadioInfoItem {
        /**
         * int, because the detail screen reads the "radio_id" extra with getIntExtra.
         */
        private int id;
        private String title;
        private String content;
        private String image_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
