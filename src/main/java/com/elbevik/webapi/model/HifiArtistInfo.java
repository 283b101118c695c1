/*
 * Read-only artist record of name variants, image URL, biography text and dates, filled by
 * deserialization. Apart from artistId, every field is a String.
 */
package com.elbevik.webapi.model;

public class HifiArtistInfo {
    private String aliasName;
    private String imgurl;
    private String foreignName;
    private String gender;
    /**
     * Read from the JSON key of exactly this name. Renaming the field changes which key is read.
     */
    private String genendDateder;
    private String beginDate;
    /**
     * Kept as a string, so any ranking by it needs a conversion first.
     */
    private String popularity;
    private String introduction;
    /**
     * The only numeric field, so a non-integer JSON value here fails to parse.
     */
    private int artistId;
    private String artistName;
    private String firstChar;

    public int getArtistId() {
        return artistId;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getForeignName() {
        return foreignName;
    }

    public String getGender() {
        return gender;
    }

    public String getGenendDateder() {
        return genendDateder;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getIntroduction() {
        return introduction;
    }
}
