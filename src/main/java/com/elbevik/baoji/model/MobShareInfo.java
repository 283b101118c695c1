/*
 * Mutable holder for share parameters: an int type, link URLs, title, text, comment, image path
 * and web title. Each value sits behind a plain getter and setter, with no defaults, checks or
 * conversions, so callers must set every field the share needs.
 */
package com.elbevik.baoji.model;

public class MobShareInfo {

    /**
     * type stays 0 and every string field stays null until its setter is called.
     */
    private int type;
    private String url;
    private String comment;
    private String image_dir;
    private String title;
    private String site_url;
    private String text;
    private String title_url;
    private String webtitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImage_dir() {
        return image_dir;
    }

    public void setImage_dir(String image_dir) {
        this.image_dir = image_dir;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle_url() {
        return title_url;
    }

    public void setTitle_url(String title_url) {
        this.title_url = title_url;
    }

    public String getWebtitle() {
        return webtitle;
    }

    public void setWebtitle(String webtitle) {
        this.webtitle = webtitle;
    }
}
