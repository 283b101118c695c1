/*
 * Holds one permission flag set by the constructor; with no setter it cannot change afterwards.
 */
package com.elbevik.baoji.event;

public class BaojiPermissionEvent {
    private boolean isGrant = false;
    public BaojiPermissionEvent(boolean isGrant) {
        this.isGrant = isGrant;
    }


    public boolean getIsGrant() {
        return isGrant;
    }
}
