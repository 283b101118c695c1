/*
 * Mutable audio-file record covering bit depth, URL, category, code, size, name and ids. Every
 * field has a getter and a matching setter.
 */
package com.elbevik.webapi.model;

public class HifiMusicAudioFile {

    private int bitDepth;
    private String musicUrl;
    private int audioCategoryId;
    private String code;
    /**
     * A float, so it can hold fractional sizes. The code records no unit.
     */
    private float size;
    private String name;
    /**
     * The detail id is a String while id is a boxed Long, so the two are not directly comparable.
     */
    private String songDetailId;
    /**
     * A boxed Long, null when the key is absent, and unboxing a null id into a long throws
     * NullPointerException.
     */
    private Long id;

    public int getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(int bitDepth) {
        this.bitDepth = bitDepth;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public int getAudioCategoryId() {
        return audioCategoryId;
    }

    public void setAudioCategoryId(int audioCategoryId) {
        this.audioCategoryId = audioCategoryId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSongDetailId() {
        return songDetailId;
    }

    public void setSongDetailId(String songDetailId) {
        this.songDetailId = songDetailId;
    }

    /**
     * Returns the boxed value, so callers must handle null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
