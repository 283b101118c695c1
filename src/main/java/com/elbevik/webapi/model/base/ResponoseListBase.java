/*
 * A generic list reply whose "data" array maps to List<T>. The code and message fields are stored
 * but have no getters.
 */
package com.elbevik.webapi.model.base;

import java.util.List;

public class ResponoseListBase<T> {
    private String code;

    private String message;

    private List<T> data;

    public List<T> getData() {
        return data;
    }

}
