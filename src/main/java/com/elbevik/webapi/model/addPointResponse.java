/*
 * Exposes the check-in count from a ResponseBase reply, read from the key "checkin_count".
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class addPointResponse extends ResponseBase {


    private int checkin_count;

    public int getCheckin_count() {
        return checkin_count;
    }
}
