/*
 * Reads one earphone_id string from the response, through either the getter or the public field.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

public class AddEarphoneResponse extends ResponseBase {
    public String getEarphone_id() {
        return earphone_id;
    }

    public String earphone_id;
}
