/*
 * Writes info-level log lines through android.util.Log; String.valueOf turns a null message into
 * the text "null".
 */
package com.calviren.elbevik.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
