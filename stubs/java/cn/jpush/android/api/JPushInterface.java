/*
 * Stand-in for the JPush push SDK (not served here). No push server is reached: it keeps the
 * state the app sets (started, stopped, alias) so that the app's calls take effect locally.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean sInited;
    private static boolean sStopped;
    private static String sAlias;

    public static void init(Context context) {
        sInited = true;
    }

    public static boolean isInited() {
        return sInited;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static String getAlias() {
        return sAlias;
    }
}
