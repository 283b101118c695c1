/*
 * Flat, serializable record of one article with music attached: ids, title, plain and HTML bodies,
 * a tag, linked music fields, author name and image, and several counters. It extends
 * ResponseBase, so one object carries both the inherited response fields and the article itself.
 * Only getters exist, so callers can only read an instance.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

import java.io.Serializable;

/**
 * Implementing Serializable covers this class's own fields; under Java serialization rules, if
 * ResponseBase is not itself Serializable its fields are not written and it needs an accessible
 * no-arg constructor.
 */
public class InsongArticleBase extends ResponseBase implements Serializable {
    private int id;
    private String title;
    private int information_type;
    private String content;
    private String html_content;
    private String tag;
    private int music_type;
    private String music_id;
    private int read_count;
    /**
     * likes_count and read_count sit beside show_likes_count and show_read_count; each of the four
     * has its own getter, and nothing here relates one pair to the other.
     */
    private int likes_count;
    private int show_likes_count;
    private int show_read_count;
    private String created_time;
    private String music_name;
    private String music_artist_name;
    private String create_user_image;
    private String create_user_name;
    private String music_image_url;
    private String relation_id;

    public String getRelation_id() {
        return relation_id;
    }


    public String getHtml_content() {
        return html_content;
    }

    public String getContent() {
        return content;
    }

    public String getMusic_name() {
        return music_name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getMusic_id() {
        return music_id;
    }

    public String getMusic_artist_name() {
        return music_artist_name;
    }

    public int getMusic_type() {
        return music_type;
    }

    public int getId() {
        return id;
    }

    public int getInformation_type() {
        return information_type;
    }

    public int getLikes_count() {
        return likes_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public int getShow_likes_count() {
        return show_likes_count;
    }

    public int getShow_read_count() {
        return show_read_count;
    }

    public String getCreate_user_image() {
        return create_user_image;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public String getMusic_image_url() {
        return music_image_url;
    }

}
