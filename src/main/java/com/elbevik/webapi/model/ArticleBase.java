/*
 * Wraps one ArticleInfo.ArticleItem decoded from the "data" object, plus an article_id read from
 * the top level of the same response.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class ArticleBase extends ResponseBase {

    private int article_id;
    @SerializedName("data")
    private ArticleInfo.ArticleItem data;

    public ArticleInfo.ArticleItem getData()
    {
        return data;
    }

    public int getArticle_id() {
        return article_id;
    }


}
