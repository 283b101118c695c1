/*
 * Stand-in for the JPush push SDK (not served here): a custom (in-app) message.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
