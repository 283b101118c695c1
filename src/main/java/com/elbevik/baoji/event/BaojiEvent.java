/*
 * Keeps process-wide state in static fields only, so every caller reads and writes one shared copy
 * and no instance is ever needed. The fields hold an info dialog's visibility, type, title,
 * content and button text, a rest flag with a counter and its maximum, a playing flag and an
 * integer status. No method checks or links these values. For example, incRestCount never compares
 * restCount with restCountMax, so any limit belongs to callers. Access is unsynchronized.
 */
package com.elbevik.baoji.event;

public class BaojiEvent {
    private static boolean showInfo;
    /**
     * The default button label and the only info field with a non-null starting value; title and
     * content start as null.
     */
    private static String info_btnText = "我知道了";
    private static String info_title;
    private static String info_content;
    private static boolean resting;
    /**
     * Both rest counters start at 0 and change only through their setters or incRestCount.
     */
    private static int restCount = 0;
    private static int restCountMax = 0;

    private static boolean isPlaying;
    /**
     * Starts at 0; no meaning for other values is defined here.
     */
    private static int baojiStatus = 0;

    public static int getInfo_type() {
        return info_type;
    }

    public static void setInfo_type(int info_type) {
        BaojiEvent.info_type = info_type;
    }

    /**
     * Declared below its accessors but, like the other statics, starts at 0 before any method can
     * run.
     */
    private static int info_type;

    public static boolean isShowInfo() {
        return showInfo;
    }

    public static void setShowInfo(boolean showInfo) {
        BaojiEvent.showInfo = showInfo;
    }

    public static String getInfo_btnText() {
        return info_btnText;
    }

    public static void setInfo_btnText(String info_btnText) {
        BaojiEvent.info_btnText = info_btnText;
    }

    public static String getInfo_title() {
        return info_title;
    }

    public static void setInfo_title(String info_title) {
        BaojiEvent.info_title = info_title;
    }

    public static String getInfo_content() {
        return info_content;
    }

    public static void setInfo_content(String info_content) {
        BaojiEvent.info_content = info_content;
    }

    public static boolean isResting() {
        return resting;
    }

    public static int getRestCount() {
        return restCount;
    }

    public static void setRestCount(int restCount) {
        BaojiEvent.restCount = restCount;
    }

    /**
     * Adds one with no bound, so the counter can pass restCountMax and would wrap negative after
     * Integer.MAX_VALUE.
     */
    public static void incRestCount() {
        BaojiEvent.restCount++;
    }

    public static int getRestCountMax() {
        return restCountMax;
    }

    public static void setRestCountMax(int restCountMax) {
        BaojiEvent.restCountMax = restCountMax;
    }

    public static void setResting(boolean resting) {
        BaojiEvent.resting = resting;
    }

    public static boolean isIsPlaying() {
        return isPlaying;
    }

    public static void setIsPlaying(boolean isPlaying) {
        BaojiEvent.isPlaying = isPlaying;
    }

    public static int getBaojiStatus() {
        return baojiStatus;
    }

    public static void setBaojiStatus(int baojiStatus) {
        BaojiEvent.baojiStatus = baojiStatus;
    }
}
