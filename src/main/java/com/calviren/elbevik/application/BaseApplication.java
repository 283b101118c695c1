/*
 * Application that tracks the activities passed to addActivity, drops each one when it is
 * destroyed, and can finish them all at once with exit. The static instance is set both in the
 * constructor and in onCreate, so getInstance returns it even before onCreate runs.
 */
package com.calviren.elbevik.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版应用的 Application：记录打开的页面，便于一起关闭（应用入口 MainApplication 继承它）
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Holds an activity from addActivity until its destruction. Adding the same one twice is
     * ignored.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    /**
     * 添加打开的页面
     */
    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭所有记录的页面
     */
    public void exit() {
        // Looping over a copy means removals made by the lifecycle callback cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
