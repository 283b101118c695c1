/*
 * Reads a single data object as a ShaoArticleInfo.ArticleItem, the same type used for article list
 * entries.
 */
package com.elbevik.webapi.model;

import com.google.gson.annotations.SerializedName;

public class ShaoArticleDetailInfo
{
    @SerializedName("data")
    private ShaoArticleInfo.ArticleItem data;

    public ShaoArticleInfo.ArticleItem getData() {
        return data;
    }
}
