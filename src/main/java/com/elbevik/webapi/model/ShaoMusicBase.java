/*
 * Wraps a single ShaoMusicInfo.MusicItem parsed from the "data" object. It is the one-item
 * counterpart to the list in ShaoMusicInfo.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

public class ShaoMusicBase extends NodeResponseBase{
    @SerializedName("data")
    private ShaoMusicInfo.MusicItem data;

    public ShaoMusicInfo.MusicItem getData() {
        return data;
    }
}
