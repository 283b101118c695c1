/*
 * Immutable holder pairing a payment error code with a message, both fixed in the constructor and
 * read through getters.
 */
package com.elbevik.baoji.event;

public class AppPayEvent {
    private final String mMessage;
    private final String mPayErrorCode;
    /**
     * Arguments come as error code then message, the reverse of the field declaration order.
     */
    public AppPayEvent(final String errorCode, final String message) {
        mMessage = message;
        mPayErrorCode = errorCode;
    }

    public String getPayErrorCode() {
        return mPayErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
