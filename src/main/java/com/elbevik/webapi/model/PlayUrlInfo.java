/*
 * Reads the play_url key of a ResponseBase response and hands it out through getPlayUrl, which
 * gives null when the key is missing.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class PlayUrlInfo extends ResponseBase
{
    @SerializedName("play_url")
    private String play_url;

    public String getPlayUrl()
    {
        return play_url;
    }
}
