/*
 * Holds four strings, a reference type, a reference id, a title and a message, fixed by the
 * constructor and read through getters.
 */
package com.elbevik.baoji.event;

public class JmessageEvent {

    private String ref_type;
    private String ref_id;
    private String title;
    private String message;

    /**
     * Arguments are stored as given, in declared order, with no null or empty checks.
     */
    public  JmessageEvent(String ref_type, String ref_id, String title, String message) {
        this.ref_type = ref_type;
        this.ref_id = ref_id;
        this.title = title;
        this.message = message;
    }

    public String getRef_type() {
        return ref_type;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

}
