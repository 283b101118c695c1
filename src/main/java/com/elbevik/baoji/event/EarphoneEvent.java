/*
 * Wraps one ShaoEarphoneInfo.ShaoEarphone reference, set by the constructor and returned unchanged
 * by getCurEarphone.
 */
package com.elbevik.baoji.event;

import com.elbevik.webapi.model.ShaoEarphoneInfo;

public class EarphoneEvent {

    /**
     * The null initializer is replaced by whatever the constructor receives, which may itself be
     * null.
     */
    private ShaoEarphoneInfo.ShaoEarphone curEarphone = null;

    public EarphoneEvent(ShaoEarphoneInfo.ShaoEarphone curEarphone) {
        this.curEarphone = curEarphone;
    }

    public ShaoEarphoneInfo.ShaoEarphone getCurEarphone() {
        return curEarphone;
    }

}
