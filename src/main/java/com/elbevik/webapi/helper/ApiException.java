/*
 * IOException subclass carrying an API error message, which the response interceptors throw.
 */
package com.elbevik.webapi.helper;

import java.io.IOException;

public class ApiException extends IOException {
    public ApiException(String message) {
        super(message);
    }
}
