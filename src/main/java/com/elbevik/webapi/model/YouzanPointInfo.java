/*
 * Maps a reply that carries a point value, kept as the reply's own string.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class YouzanPointInfo extends ResponseBase {
    private String point;

    public String getPoint() {
        return point;
    }
}
