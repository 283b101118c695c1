/*
 * Rewrites each outgoing OkHttp request into a HiFi play-API request, then follows the API's
 * answer to reach the real audio stream. The API URL is built from the original URL and the
 * session's API key, or "guest" when no key is stored. If the API answers 302 with a location,
 * that location is fetched with GET. Otherwise the body is parsed as JSON and its "url" field is
 * fetched with GET. The caller therefore gets the stream response, not the API reply.
 */
package com.elbevik.baoji.hifimusic;

import android.text.TextUtils;
import android.util.Log;

import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.helper.HiFiMusicSdkUtils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 拦截okhttp的url，改为通过HiFi音乐Api获取播放地址并拉流
 */
public class HifiMusicInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String originalUrl = originalRequest.url().toString();
        // The key is read twice from the session; only a null key falls back to "guest", while an
        // empty key is passed on unchanged.
        String hiFiKey = SessionManager.getInstance().getHifi_music_api_key() != null ? SessionManager.getInstance().getHifi_music_api_key() : "guest";
        String newUrl = HiFiMusicSdkUtils.getHifiPlayRequestUrl(originalUrl, hiFiKey, true);

        Request.Builder builder = new Request.Builder()
                .url(newUrl);
        //添加Header头
        builder.addHeader("channel", "elbevik");
        // Mp3 tracks ask the API with HEAD and every other format with GET, so an Mp3 API reply
        // has no body to parse unless it is a redirect.
        if (SessionManager.getInstance().getCurrentMusicType() == AppConstant.MusicFormat.Mp3)
            builder.method("HEAD", null);
        else
            builder.method("GET", null);
        Request newRequest = builder.build();
        Response response = chain.proceed(newRequest);

        if (response.code() == 302) {
            String location = response.header("location");
            Log.i("elbevik", "HiFi音乐授权重定向：" + location);
            if (!TextUtils.isEmpty(location)) {
                // The first response is closed before proceed is called again on the same chain.
                response.close();
                return chain.proceed(new Request.Builder().url(location).get().build());
            }
            // A 302 without a usable location header is handed back to the caller as it came.
            return response;
        }

        ResponseBody responseBody = response.body();
        // A missing body ends the call with a NullPointerException carrying this message.
        Objects.requireNonNull(responseBody, "HiFi服务器没有返回数据");

        try {
            String resp = responseBody.string();
            JSONObject jsonObject = new JSONObject(resp);
            // getString throws JSONException when "url" is absent, which ends in the
            // NullPointerException below.
            String location = jsonObject.getString("url");
            Response newPlayResponse = chain.proceed(new Request.Builder().url(location).get().build());
            Log.i("elbevik", "HiFi音乐授权重定向:" + location);
            return newPlayResponse;
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON or a missing "url" surfaces as a NullPointerException, not an
            // IOException.
            throw new NullPointerException("解析HiFi数据错误");
        }
    }
}
