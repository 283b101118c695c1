package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class YouzanPointInfo extends ResponseBase {
    private long point;

    public long getPoint() {
        return point;
    }
}
