/*
 * Shared constants: payment type codes and amounts kept as strings, the server and web page base
 * addresses, the music download folder, preference and broadcast names in PoloData, and integer
 * player message codes in PlayerMag.
 */
package com.calviren.elbevik.util;

import android.os.Environment;

public interface AppConstant {
    String APP_ID = "YOUR_WECHAT_APP_ID";

    // 支付价格
    String TYPE_PAY_VIP = "1";

    String TYPE_PAY_1000 = "2";

    String TYPE_PAY_3000 = "3";

    String TYPE_PAY_10000 = "4";

    String PAY_PRICE = "12";

    String PAY_1000 = "10";

    String PAY_3000 = "20";

    String PAY_10000 = "50";

    /**
     * Read once when the interface is initialized, so the elbevik.backend.url system property must
     * be set before then to override the default.
     */
    String BASE_URL = System.getProperty("elbevik.backend.url", "http://backend.example:8080/");

    //音乐文件下载储存在本地的路径
    String MUSIC_SAVE_DIR = Environment.getExternalStorageDirectory() + "/BoerMusic/";

    String WEBVIEW_URL = "http://web.example:3000/";

    class PoloData{
        public static final String SHARE_DATA_NAME = "boer";
        public static final String MUSIC_PLAY_RECEIVER = "com.gthowe5ftech.elbevik.action.MSG";
    }

    class PlayerMag{
        public static final int INIT = 0;
        public static final int PLAY_MAG = 1;
        public static final int PAUSE = 2;
        public static final int PHONE_PAUSE = 3;
        public static final int PAHONE_RESTART = 4;
        public static final int isSendMsg = 5;
        public static final int STOP_CLOSE = 7;
    }

}
