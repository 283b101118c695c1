/*
 * Serializable named rest setting with an interval time and a sleep time, all given at
 * construction and changeable through setters.
 */
package com.elbevik.baoji.model;

import java.io.Serializable;

public class RestItem implements Serializable {
    /**
     * Values are stored as given, with no range check, so zero or negative times are kept
     * unchanged.
     */
    public RestItem(String name, int interval_time, int sleep_time) {
        this.name = name;
        this.interval_time = interval_time;
        this.sleep_time = sleep_time;
    }

    String name;
    int interval_time;
    int sleep_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(int interval_time) {
        this.interval_time = interval_time;
    }

    public int getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(int sleep_time) {
        this.sleep_time = sleep_time;
    }
}
