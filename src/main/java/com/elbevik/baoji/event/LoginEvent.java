/*
 * Stores one process-wide login flag in a static field, false until setIsLogined changes it.
 */
package com.elbevik.baoji.event;

public class LoginEvent {
    private static boolean isLogined = false;

    public static boolean getIsLogined() {
        return isLogined;
    }

    public static void setIsLogined(boolean logined) {
        isLogined = logined;
    }
}
