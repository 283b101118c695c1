/*
 * Read-only record for one music track: name, file name, duration, suggested volume and download
 * URL. With no setters or constructor, the private fields can only be filled by reflection-based
 * deserialization.
 */
package com.elbevik.webapi.model;

import java.io.Serializable;

/**
 * Serializable, so an instance can be passed whole through Java serialization. Its fields are a
 * String or an int, and both serialize.
 */
public class EarphoneBaojiMusicInfo implements Serializable {
    private String name;
    private String file_name;
    private int duration;
    private int suggest_volume;
    private String download_url;

    public String getName() {
        return name;
    }

    public String getFile_name() {
        return file_name;
    }

    public int getDuration() {
        return duration;
    }

    public int getSuggest_volume() {
        return suggest_volume;
    }

    public String getDownload_url() {
        return download_url;
    }
}
