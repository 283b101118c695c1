/*
 * Lists videos from a ResponseBase reply whose "data" array maps to VideoItem entries. Each entry
 * holds an id, a title, a video link, a first-frame image link and a publisher.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoInfo extends ResponseBase {

    @SerializedName("data")
    private List<VideoItem> itemlist;

    public List<VideoItem> getItemList() {
        return itemlist;
    }

    /**
     * Being static, it needs no enclosing VideoInfo. Its constructor lets code build items
     * directly as well as through parsing, and with no setters the fields cannot be changed from
     * outside the package.
     */
    public static class VideoItem{

        int id;
        String title;
        String video_url;
        String first_frame_url;
        String publisher;

        public VideoItem(int id, String title, String video_url, String first_frame_url, String publisher) {
            this.id = id;
            this.title = title;
            this.video_url = video_url;
            this.first_frame_url = first_frame_url;
            this.publisher = publisher;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getFirst_frame_url() {
            return first_frame_url;
        }

        public String getPublisher() {
            return publisher;
        }
    }
}
