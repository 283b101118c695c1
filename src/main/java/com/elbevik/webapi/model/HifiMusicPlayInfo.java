/*
 * Response carrying a single source_url string next to the shared ResponseBase fields, with a
 * getter and setter.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class HifiMusicPlayInfo extends ResponseBase{
    private String source_url;


    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }
}
