/*
 * Stand-in for the ReYun tracking SDK (not served here). Events are kept in memory in the order
 * they are set; nothing is sent anywhere.
 */
package com.reyun.tracking.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each event becomes one string, its kind and then each value after a space, such as "order A1 CNY
 * 6.0". Calls made before initWithKeyAndChannelId or after exitSdk are dropped, and getEvents
 * returns the list itself.
 */
public class Tracking {
    private static final List<String> sEvents = new ArrayList<>();
    private static boolean sStarted;

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        sStarted = true;
    }

    public static boolean isStarted() {
        return sStarted;
    }

    public static List<String> getEvents() {
        return sEvents;
    }

    private static void record(String event, Object... values) {
        if (!sStarted) {
            return;
        }
        StringBuilder sb = new StringBuilder(event);
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        sEvents.add(sb.toString());
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("register", accountId);
    }

    public static void setRegisterWithAccountID(String accountId, Map<String, Object> params) {
        record("register", accountId, params);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("login", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId, Map<String, Object> params) {
        record("login", accountId, params);
    }

    public static void setOrder(String orderId, String currency, float amount) {
        record("order", orderId, currency, amount);
    }

    public static void setOrder(String orderId, String currency, float amount, Map<String, Object> params) {
        record("order", orderId, currency, amount, params);
    }

    public static void setPayment(String orderId, String payType, String currency, float amount) {
        record("payment", orderId, payType, currency, amount);
    }

    public static void setPayment(String orderId, String payType, String currency, float amount, Map<String, Object> params) {
        record("payment", orderId, payType, currency, amount, params);
    }

    public static void setEvent(String eventName) {
        record("event", eventName);
    }

    public static void setEvent(String eventName, Map<String, Object> params) {
        record("event", eventName, params);
    }

    public static void exitSdk() {
        sStarted = false;
    }
}
