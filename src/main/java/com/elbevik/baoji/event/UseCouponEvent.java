/*
 * Holds one used flag set by the constructor and read through isUsed.
 */
package com.elbevik.baoji.event;

public class UseCouponEvent {
    private boolean isUsed = false;
    public UseCouponEvent(boolean isUsed) {
        this.isUsed = isUsed;
    }


    public boolean isUsed() {
        return isUsed;
    }
}
