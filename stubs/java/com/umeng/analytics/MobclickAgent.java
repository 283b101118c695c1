/*
 * Stand-in for Umeng analytics (its com.umeng.commonsdk core is not served here): keeps the events
 * and the page sessions in memory instead of sending them.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL, E_UM_GAME
    }

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());
    private static EScenarioType sScenarioType = EScenarioType.E_UM_NORMAL;
    private static int sResumed;

    public static void setScenarioType(Context context, EScenarioType type) {
        sScenarioType = type;
    }

    public static void onResume(Context context) {
        sResumed++;
    }

    public static void onPause(Context context) {
        sResumed--;
    }

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
