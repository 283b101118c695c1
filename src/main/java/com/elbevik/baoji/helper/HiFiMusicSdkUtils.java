/*
 * Builds HiFi music request URLs with the user's key and picks the best bit depth offered for a
 * song.
 */
package com.elbevik.baoji.helper;

import com.elbevik.webapi.model.HifiMusicAudioFile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * HiFi 音乐接口的请求地址与音质
 */
public final class HiFiMusicSdkUtils {

    /**
     * 在播放地址上带上用户的 HiFi 密钥
     */
    public static String getHifiPlayRequestUrl(String url, String apiKey, boolean encode) {
        String key = apiKey;
        if (encode) {
            try {
                // On the UnsupportedEncodingException path the raw key is used instead.
                key = URLEncoder.encode(apiKey, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                key = apiKey;
            }
        }
        // Uses "&" when url already has a query and "?" otherwise: "a/play?id=1" becomes
        // "a/play?id=1&api_key=KEY".
        return url + (url.contains("?") ? "&" : "?") + "api_key=" + key;
    }

    /**
     * 歌曲最高的音质："24bit"、"16bit"，都没有时为 "mp3"
     */
    public static String getSongBitType(List<HifiMusicAudioFile> audioFiles) {
        String type = "mp3";
        if (audioFiles != null) {
            for (HifiMusicAudioFile file : audioFiles) {
                // A 24-bit file ends the search at once; 16-bit is only remembered, so [16, 24]
                // yields "24bit" and [16] yields "16bit".
                if (file.getBitDepth() == 24) {
                    return "24bit";
                }
                if (file.getBitDepth() == 16) {
                    type = "16bit";
                }
            }
        }
        return type;
    }
}
