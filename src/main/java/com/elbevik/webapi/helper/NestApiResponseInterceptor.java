/*
 * OkHttp interceptor for the nest API that fails a call only on a nonzero JSON code field,
 * whatever the HTTP status. It reads the body text, parses message and then code, and throws
 * ApiException with the message when code is nonzero. Otherwise, including for bodies that are not
 * JSON, the response passes on unchanged.
 */
package com.elbevik.webapi.helper;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class NestApiResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);

        int statusCode = response.code();
        // The body is read without consuming it, so Retrofit can still convert it after this
        // returns.
        String content = bufferToString(response.body().source());

        String message = "";
        int code = 0;

        // message is read first, so a body without a message field leaves code at 0 and passes;
        // {"code":5} passes while {"code":5,"message":"x"} throws ApiException("x").
        try {
            JSONObject json = new JSONObject(content);
            message = json.getString("message");
            code = json.getInt("code");
        } catch (Throwable e) {
        }

        if (code != 0) {
            // Closed because the response is dropped when the exception is thrown.
            response.close();
            throw new ApiException(message);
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
            // Returns null for a missing body or a length of zero or less, which includes an
            // unknown length.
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
        // Loads the entire body into the source's buffer and decodes a clone as UTF-8, leaving the
        // original bytes in place.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        return buffer.clone().readString(charset);
    }


}
