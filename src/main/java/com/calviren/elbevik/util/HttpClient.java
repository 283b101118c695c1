/*
 * Wraps one shared AsyncHttpClient so callers pass paths relative to AppConstant.BASE_URL. get and
 * post accept an optional header map, which is converted to Header objects. put and delete send
 * only the URL and params. Responses go straight to the caller's handler.
 */
package com.calviren.elbevik.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 后台接口的请求封装：相对地址拼在 AppConstant.BASE_URL 之后，由 loopj 的 AsyncHttpClient 发出
 */
public class HttpClient {

    private static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * One static client serves the whole app, so every request shares its settings.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(String url, RequestParams params, Map<String, String> headers, AsyncHttpResponseHandler responseHandler) {
        client.get(null, getAbsoluteUrl(url), toHeaders(headers), params, responseHandler);
    }

    public static void post(String url, RequestParams params, Map<String, String> headers, AsyncHttpResponseHandler responseHandler) {
        // The JSON content type is set only when params is null; with params, null is passed as
        // the content type.
        String contentType = params != null ? null : CONTENT_TYPE_JSON;
        client.post(null, getAbsoluteUrl(url), toHeaders(headers), params, contentType, responseHandler);
    }

    public static void put(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.put(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void delete(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.delete(getAbsoluteUrl(url), params, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // Plain concatenation: "customers/7" becomes BASE_URL followed by customers/7, with no
        // slash added or removed.
        return AppConstant.BASE_URL + relativeUrl;
    }

    private static Header[] toHeaders(Map<String, String> headers) {
        // A null map yields a null array, and an empty map yields an empty array.
        if (headers == null) {
            return null;
        }
        List<Header> list = new ArrayList<Header>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            list.add(new BasicHeader(entry.getKey(), entry.getValue()));
        }
        return list.toArray(new Header[list.size()]);
    }
}
