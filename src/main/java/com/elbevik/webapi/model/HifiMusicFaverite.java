/*
 * Response carrying one int iscollected flag next to the shared ResponseBase fields, with a getter
 * and setter.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class HifiMusicFaverite extends ResponseBase{
    private int iscollected;

    public void setIscollected(int iscollected) {
        this.iscollected = iscollected;
    }

    public int getIscollected() {
        return iscollected;
    }
}
