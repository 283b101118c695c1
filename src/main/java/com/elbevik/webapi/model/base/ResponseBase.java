/*
 * Shared status of replies whose code is a string; isOk compares it with six zeros.
 */
package com.elbevik.webapi.model.base;

/**
 * 接口返回的公共字段：code 为 "000000" 表示成功，message 为提示信息
 */
public class ResponseBase {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Calling equals on the literal makes a null code read as failure instead of throwing.
     */
    public boolean isOk() {
        return "000000".equals(code);
    }
}
