/*
 * Read-only holder of three strings, code, message and key, with one getter for each.
 */
package com.elbevik.webapi.model;

public class MusicShareInfo {
    private String code;
    private String message;
    private String key;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }
}
