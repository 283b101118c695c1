/*
 * Shared status of replies whose code is a number; subclasses add their payload.
 */
package com.elbevik.webapi.model.base;

/**
 * node 接口返回的公共字段：code 为 0 表示成功，msg 为提示信息
 */
public class NodeResponseBase {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A reply without a code key leaves the int at 0 and reads as success.
     */
    public boolean isOk() {
        return code == 0;
    }
}
