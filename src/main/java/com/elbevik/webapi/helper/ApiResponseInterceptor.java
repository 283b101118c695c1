/*
 * OkHttp interceptor that turns failed calls into ApiException before any converter sees the body.
 * It reads the response body as text, then throws if the HTTP status is not 200. On a 200 it also
 * throws when the body is JSON with both code and message fields and code differs from "000000",
 * using message as the exception text. Calls with a non-200 status also log the URL, headers,
 * request body and response text first.
 */
package com.elbevik.webapi.helper;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class ApiResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        int statusCode = response.code();
        // Read before the status check so the same text serves both the thrown message and the
        // log.
        String content = bufferToString(response.body().source());

        if (statusCode != HttpURLConnection.HTTP_OK) { //http错误
            printRequestError(chain.request(), content, statusCode);
            // Closed before throwing because the caller never receives this response and would
            // otherwise leave it open.
            response.close();
            if (TextUtils.isEmpty(content)) {
                throw new ApiException("服务器没有返回数据");
            }
            throw new ApiException("接口异常：" + content);
        } else {
            // Defaults to success, so a body that is not JSON, or lacks either field, passes
            // through unchanged.
            String code = "000000";
            String message = "";
            try {
                JSONObject json = new JSONObject(content);
                // Example: {"code":"100","message":"bad"} sets code to "100" and throws
                // ApiException("bad"); {"code":"000000","message":"ok"} passes.
                if (json.has("code") && json.has("message")) {
                    message = json.getString("message");

                    if (!"000000".equals(json.getString("code"))) {  //code字段
                        code = json.getString("code");
                    }
                }
            } catch (Throwable e) {
            }

            // A parse failure after message was read still leaves code at its default, so the call
            // succeeds.
            if (!code.equals("000000")) {
                response.close();
                throw new ApiException(message);
            }
        }
        return  response;
    }

    private void printRequestError(Request request, String responseBody, int statusCode) {
        String reqBody = bufferRequestBody(request);

        String info = "[" + statusCode + "] " + request.url() + "\n"
                + request.headers()
                + "\n"
                + reqBody
                + "\n"
                + "\n"
                + "Response Content:"
                + "\n"
                + responseBody;
        Log.e("api", info);
    }

    private String bufferRequestBody(Request request) {
        try {
            RequestBody body = request.body();
            // Returns null for a missing body or a length of zero or less, such as an unknown
            // length, so the log prints null there.
            if (body == null || body.contentLength() <= 0) {
                return null;
            }

            Buffer buffer = new Buffer();
            body.writeTo(buffer);

            return buffer.readString(Charset.forName("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 读取响应体内容但不消耗原始缓冲区
    private String bufferToString(BufferedSource source) throws IOException {
        // Long.MAX_VALUE asks the source to load the whole body into its buffer; only a clone is
        // decoded, leaving the bytes for the converter.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        return buffer.clone().readString(charset);
    }


}
