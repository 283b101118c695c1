/*
 * Holds the current track's URL and name, a timer flag, a countdown value and a play state in
 * static fields shared across the app. decCountDuration lowers the countdown by one with no floor,
 * so callers must stop at zero themselves. isIsPlaying derives its answer from state, which is
 * declared later but starts at 0 before any method runs.
 */
package com.elbevik.baoji.event;

public class MusicEvent {
    private static String musicUrl;
    private static String musicName;

    private static boolean isSetTime;
    private static int countDuration;

    public static String getMusicUrl() {
        return musicUrl;
    }

    public static void setMusicUrl(String musicUrl) {
        MusicEvent.musicUrl = musicUrl;
    }

    public static String getMusicName() {
        return musicName;
    }

    public static void setMusicName(String musicName) {
        MusicEvent.musicName = musicName;
    }

    public static boolean isIsSetTime() {
        return isSetTime;
    }

    public static void setIsSetTime(boolean bool) {
        isSetTime = bool;
    }

    public static int getCountDuration() {
        return countDuration;
    }

    public static void setCountDuration(int timer) {
        countDuration = timer;
    }

    public static void decCountDuration() {
        // No floor: starting from 1, one call gives 0 and another gives -1.
        countDuration--;
    }

    public static boolean isIsPlaying() {
        // Only state 1 counts as playing; 0, the initial value, or any other number returns false.
        return state == 1;
    }

    private static int state;

    public static int getState() { return state; }

    public static void setState(int state) {  MusicEvent.state = state; }

    /*
   音乐列表状态
    1 = 正在播放

     */
}
