/*
 * Wraps a NodeResponseBase response's data array as a list of ShaoUserInfo.UserInfo entries, which
 * getData returns as is.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.NodeResponseBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendInfo extends NodeResponseBase
{
    @SerializedName("data")
    private List<ShaoUserInfo.UserInfo> data;

    public List<ShaoUserInfo.UserInfo> getData()
    {
        return data;
    }
}
