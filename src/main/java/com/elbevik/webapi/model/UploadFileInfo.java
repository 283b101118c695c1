/*
 * Maps an upload reply: the stored file's url plus the shared code and message.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.ResponseBase;

/**
 * 文件上传结果：上传后文件的地址
 */
public class UploadFileInfo extends ResponseBase {
    private String url;

    public String getUrl() {
        return url;
    }
}
