/*
 * Stand-in for the JPush push SDK (not served here): the notification a push delivers.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
