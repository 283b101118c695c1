/*
 * Holds one integer time set by the constructor; no unit is defined here.
 */
package com.elbevik.baoji.event;

public class TimeEvent {
    private int time = 0;
    public TimeEvent(int time) {
        this.time = time;
    }


    public int getTime() {
        return time;
    }
}
