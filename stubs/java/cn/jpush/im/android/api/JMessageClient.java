/*
 * Stand-in for JMessage, JPush's IM SDK (not served here): keeps whether a user is signed in to
 * the IM service; logout() signs that user out.
 */
package cn.jpush.im.android.api;

public class JMessageClient {
    private static volatile String sUserName;

    public static void login(String userName) {
        sUserName = userName;
    }

    public static void logout() {
        sUserName = null;
    }

    public static String getMyInfo() {
        return sUserName;
    }
}
