/*
 * Holds a list of tip entries parsed by Gson: the top-level "data" array fills listData, and each
 * element becomes a TipsItem read through getData. Only title and action_url can be changed after
 * parsing.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TisMessageInfo {

    @SerializedName("data")
    private List<TipsItem> listData;

    public List<TipsItem> getData() { return listData; }

    public void setData(List<TipsItem> listData) {
        this.listData = listData;
    }

    /**
     * One tip entry. Its fields carry no annotations, so Gson matches JSON keys with exactly these
     * names, such as img_url and action_local_url.
     */
    public class TipsItem {

        private int id;
        private String title;
        private String img_url;
        private String action_url;
        private String action_local_url;

        public int getId() {
            return id;
        }

        public String getAction_local_url() {
            return action_local_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getAction_url() {
            return action_url;
        }

        public void setAction_url(String action_url) {
            this.action_url = action_url;
        }

    }
}
