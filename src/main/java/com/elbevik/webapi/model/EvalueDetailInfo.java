/*
 * Detail response that reuses EvalueInfo.EvalueItem under the data key, so list and detail
 * evaluations share one shape.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class EvalueDetailInfo extends ResponseBase {

    @SerializedName("data")
    private EvalueInfo.EvalueItem evalueItem;

    public EvalueInfo.EvalueItem getDetailInfo() {
        return evalueItem;
    }


}
