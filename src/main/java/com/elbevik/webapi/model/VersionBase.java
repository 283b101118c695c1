/*
 * Carries version and update details from a ResponseBase reply: the version number, update flags,
 * download type, link and description. All are read-only after parsing.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class VersionBase extends ResponseBase {

    private String version_no;
    /**
     * The update flags are ints rather than booleans, so their meaning rests on the values the
     * server sends.
     */
    private int force_update;
    private int need_update;
    private int download_type;
    private String description;
    private String download_url;

    public String getVersion_no() {
        return version_no;
    }

    public int getNeed_update() {
        return need_update;
    }

    public int getForce_update() {
        return force_update;
    }

    public int getDownload_type() {
        return download_type;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getDescription() {
        return description;
    }

}
