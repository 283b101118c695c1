/*
 * Static facade over the SessionManager singleton's countdown: setSeconds stores a value,
 * countDown decrements it and getSeconds reads it, with no state kept here.
 */
package com.elbevik.baoji.event;

import com.elbevik.baoji.SessionManager;

public class BaojiTimerEvent {
    public static void countDown() {
        SessionManager.getInstance().decBaojiiCountDown();
    }

    public static int getSeconds() {
        return SessionManager.getInstance().getBaojiCountDown();
    }

    public static void setSeconds(int seconds) {
        SessionManager.getInstance().setBaojiCountDown(seconds);
    }
}
