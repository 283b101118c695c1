/*
 * Combines a static mode string with a countdown stored in the SessionManager singleton.
 * shouldCountDown is true only when mode equals MODE_SLEEP. The countdown methods read, set or
 * decrement the SessionManager value regardless of mode.
 */
package com.elbevik.baoji.event;

import com.elbevik.baoji.SessionManager;

public class MusicTimerEvent {

    public static final String MODE_NORMAL = "NORMAL";
    public static final String MODE_SLEEP = "SLEEP";

    private static String mode = MODE_NORMAL;

    public static boolean shouldCountDown() {
        // The comparison is exact; a null mode from setMode makes this throw NullPointerException.
        return mode.equals(MODE_SLEEP);
    }

    public static String getMode() {
        return mode;
    }

    /**
     * Any string is accepted; a value other than the two constants makes shouldCountDown false.
     */
    public static void setMode(String m) {
        mode = m;
    }

    public static void countDown() {
        SessionManager.getInstance().decMusicCountDownLeftTime();
    }

    public static int getSeconds() {
        return SessionManager.getInstance().getMusicCountDownLeftTime();
    }

    public static void setSeconds(int seconds) {
        SessionManager.getInstance().setMusicCountDownLeftTime(seconds);
    }
}
