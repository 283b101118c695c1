package com.elbevik.webapi.model;

/**
 * One banner of the globelinfo/banners reply; the reply is read as a ResponoseListBase of these.
 * When action_local_url is empty, callers open action_url instead.
 */
public class BannerInfo {
    private String title;
    private String img_url;
    private String action_url;
    private String action_local_url;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getAction_url() {
        return action_url;
    }

    public String getAction_local_url() {
        return action_local_url;
    }
}
