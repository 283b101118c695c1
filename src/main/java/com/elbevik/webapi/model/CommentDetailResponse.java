/*
 * Wraps one CommentDetail holding a subject_id from the "data" object, reachable through getData
 * or the public data field.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;
import com.google.gson.annotations.SerializedName;

public class CommentDetailResponse extends ResponseBase {
    public CommentDetail getData() {
        return data;
    }

    public void setData() {
    }

    @SerializedName("data")
    public CommentDetail data;

    public class CommentDetail {

        public int getSubject_id() {
            return subject_id;
        }

        /**
         * Changes the decoded subject_id in place; nothing else here reads it.
         */
        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        int subject_id;

    }
}
