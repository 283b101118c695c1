/*
 * Wraps a single count from the "data" object in a static CountItem; the count is 0 when missing.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class CountBase extends ResponseBase {
    public static class CountItem
    {

        public int getCount() {
            return count;
        }

        int count;

    }
    @SerializedName("data")
    private CountItem data;

    public CountItem getData()
    {
        return data;
    }
}
