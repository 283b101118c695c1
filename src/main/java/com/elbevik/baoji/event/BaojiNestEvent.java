/*
 * Exposes static accessors for the current earphone's playback state. The music name, download URL
 * and state string live in static fields here. The earphone id and the per-earphone duration and
 * total duration are delegated to the SessionManager singleton. Each duration method first
 * resolves the current id and treats "0" as no earphone, returning 0 or doing nothing. countUp
 * increments both durations for one id, so an earphone id must be set before any duration call has
 * effect.
 */
package com.elbevik.baoji.event;

import com.elbevik.baoji.SessionManager;

public class BaojiNestEvent {



    private static String baoji_music_name;
    private static String download_url;



    private static int duration;

    /**
     * Starts as "Stopped"; isPlaying compares against "Playing" exactly, so any other string,
     * including other casing, counts as not playing.
     */
    private static String baojiState = "Stopped";

    public static String getDownload_url() {
        return download_url;
    }

    public static void setDownload_url(String download_url) {
        BaojiNestEvent.download_url = download_url;
    }

    public static String getEarphone_id() {

        String id = SessionManager.getInstance().getCurrentEarphoneId();
        // A null id from SessionManager becomes "0", the sentinel every duration method checks, so
        // callers never receive null.
        return id == null ? "0" : id;
    }

    public static void setEarphone_id(String earphone_id) {
        // Setting "0" also turns the duration methods into no-ops, since they cannot tell it from
        // a missing id.
        SessionManager.getInstance().setCurrentEarphoneId(earphone_id);
    }

    public static String getBaoji_music_name() {
        return baoji_music_name;
    }

    public static void setBaoji_music_name(String baoji_music_name) {
        BaojiNestEvent.baoji_music_name = baoji_music_name;
    }

    public static int getDuration() {
        if(getEarphone_id().equals("0")) { return 0; }
        return SessionManager.getInstance().getLocalDuration(getEarphone_id());
    }

    public static void setDuration(int duration) {
        if(getEarphone_id().equals("0")) { return; }
        SessionManager.getInstance().setLocalDuration(getEarphone_id(), duration);
    }

    public static int getTotalDuration() {
        if(getEarphone_id().equals("0")) { return 0; }
        return SessionManager.getInstance().getLocalTotalDuration(getEarphone_id());
    }

    public static void setTotalDuration(int duration) {
        if(getEarphone_id().equals("0")) { return; }
        SessionManager.getInstance().setLocalTotalDuration(getEarphone_id(), duration);
    }

    public static void countUp() {
        if(getEarphone_id().equals("0")) { return; }
        // The id is read once so both increments apply to the same earphone.
        String id = getEarphone_id();
        SessionManager.getInstance().increaseLocalDuration(id);
        SessionManager.getInstance().increaseLocalTotalDuration(id);
    }

    public static String getBaojiState() {
        return baojiState;
    }

    public static void setBaojiState(String baojiState) {
        BaojiNestEvent.baojiState = baojiState;
    }

    public static boolean isPlaying() {
        // Throws NullPointerException if setBaojiState was given null.
        return baojiState.equals("Playing");
    }
}
