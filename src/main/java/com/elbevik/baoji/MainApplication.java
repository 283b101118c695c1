/*
 * Application entry point. onCreate sets up the session manager, installs a crash handler that
 * reports through the node API with the version code, registers lifecycle callbacks that count
 * started activities, and installs LeakCanary. That count, kept by FrontEndCallbacks, drives
 * isOnFrontEnd and isBackToFront. The playback checks read static flags on the music and baoji
 * event classes. Version info comes from PackageManager, with an empty name or 0 code when the
 * lookup fails.
 */
package com.elbevik.baoji;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calviren.elbevik.application.BaseApplication;
import com.elbevik.baoji.event.BaojiEvent;
import com.elbevik.baoji.event.BaojiNestEvent;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.helper.DefaultExceptionHandler;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.reyun.tracking.sdk.Tracking;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * 应用入口：初始化会话、崩溃上报，并记录应用是否在前台
 */
public class MainApplication extends BaseApplication {

    /**
     * Number of activities between onStart and onStop; above zero means at least one of the app's
     * activities is started, so the app counts as in the foreground.
     */
    private int mStartedCount = 0;
    private boolean isBackToFront = false;
    private RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        SessionManager.getInstance().init(this);
        // The handler gets the version code as a string so crash reports carry the build number;
        // "0" is sent if the package lookup fails.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this,
                NodeapiProvider.getService(INodeApi.class), String.valueOf(getVersionCode())));
        registerActivityLifecycleCallbacks(new FrontEndCallbacks());
        refWatcher = LeakCanary.install(this);
    }

    /**
     * Casts the application context, so this only works while the app's Application class is
     * MainApplication.
     */
    public static RefWatcher getRefWatcher(Context context) {
        return ((MainApplication) context.getApplicationContext()).refWatcher;
    }

    /**
     * 初始化热云 SDK
     */
    public void initReYunSDK() {
        Tracking.initWithKeyAndChannelId(this, "YOUR_REYUN_APP_KEY", "_default_");
    }

    public boolean isOnFrontEnd() {
        return mStartedCount > 0;
    }

    /**
     * 应用是否从后台回到了前台
     */
    public boolean isBackToFront() {
        return isBackToFront;
    }

    public boolean isPlayMusic() {
        return MusicEvent.isIsPlaying();
    }

    public boolean isBaoJi() {
        // True when either of the two baoji playback flags is set.
        return BaojiEvent.isIsPlaying() || BaojiNestEvent.isPlaying();
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // versionCode is the int field of PackageInfo; 0 means the package info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    private PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private class FrontEndCallbacks implements ActivityLifecycleCallbacks {
        private boolean wasInBackground = false;

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: the last activity stops (count 1 to 0, wasInBackground set), then an
            // activity starts with count 0, so isBackToFront becomes true. The first launch never
            // sets it, because wasInBackground starts false.
            if (mStartedCount == 0 && wasInBackground) {
                isBackToFront = true;
            }
            mStartedCount++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            mStartedCount--;
            // At zero no activity is started: record that the app went to the background and clear
            // isBackToFront, so it turns true again only on the next return.
            if (mStartedCount == 0) {
                wasInBackground = true;
                isBackToFront = false;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
