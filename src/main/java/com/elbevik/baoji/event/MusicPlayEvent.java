/*
 * Holds a single playing flag set by the constructor and read through isPlaying.
 */
package com.elbevik.baoji.event;

public class MusicPlayEvent {
    private boolean isPlaying;
    public MusicPlayEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }


    public boolean isPlaying() {
        return isPlaying;
    }
}
