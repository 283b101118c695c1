/*
 * Wraps a single ThemeInfo.ThemeItem from the "data" object. It is the one-item counterpart to the
 * list in ThemeInfo.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class ThemeInfoBase extends ResponseBase {
    @SerializedName("data")
    private ThemeInfo.ThemeItem data;

    public ThemeInfo.ThemeItem getData() {
        return data;
    }
}
