/*
 * Serializable holder for one earphone's state: an ID fixed at construction, total and current
 * durations, a music name, a download URL, a suggested volume and a countdown of remaining
 * seconds. Every field is public, and all but the ID also have a setter.
 */
package com.elbevik.baoji.model;

import java.io.Serializable;

/**
 * 耳机基础信息model
 */

public class CurEarphone implements Serializable {
    /**
     * Only the ID is taken here; the int fields start at 0 and the strings at null until set.
     */
    public CurEarphone(String id) {
        earphone_id = id;
    }
    public String earphone_id;
    public int total_duration;
    public int duration;
    public String baoji_music_name;
    public String download_url;
    public int suggest_volume;
    public int countdown_left_second;

    public String getBaoji_music_name() {
        return baoji_music_name;
    }

    public void setBaoji_music_name(String baoji_music_name) {
        this.baoji_music_name = baoji_music_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    /**
     * There is no setter for the ID, but the field is public and can still be assigned directly.
     */
    public String getEarphone_id() {
        return earphone_id;
    }


    public int getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSuggest_volume() {
        return suggest_volume;
    }

    public void setSuggest_volume(int suggest_volume) {
        this.suggest_volume = suggest_volume;
    }

    public int getCountdown_left_second() {
        return countdown_left_second;
    }

    public void setCountdown_left_second(int countdown_left_second) {
        this.countdown_left_second = countdown_left_second;
    }
}
