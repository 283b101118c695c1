/*
 * Carries one flip flag set at construction; the field is public, so code can also change it
 * directly.
 */
package com.elbevik.baoji.event;

public class FlipMessageEvent {

    public boolean shouldFlip = false;

    public FlipMessageEvent(boolean shouldFlip) {
        this.shouldFlip = shouldFlip;
    }

    public boolean isShouldFlip() {
        return shouldFlip;
    }

}
