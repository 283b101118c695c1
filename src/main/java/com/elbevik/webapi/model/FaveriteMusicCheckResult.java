/*
 * Holds one int collected flag, iscollected, with a getter and setter. Having no annotation, it is
 * read from the JSON key of the same name.
 */
package com.elbevik.webapi.model;

public class FaveriteMusicCheckResult {

    private int iscollected;

    public void setIscollected(int iscollected) {
        this.iscollected = iscollected;
    }

    public int getIscollected() {
        return iscollected;
    }
}
