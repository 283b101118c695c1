/*
 * Common parent for the app's activities. On each creation it initialises the preferences helper,
 * registers the activity with the application and initialises the image loader with default
 * settings. It then picks the day or night theme from the isDayMode preference, defaulting to day.
 */
package com.calviren.elbevik;

import android.os.Bundle;

import com.calviren.elbevik.application.BaseApplication;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportActivity;

public class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferencesMgr.init(this);
        BaseApplication.getInstance().addActivity(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // setTheme runs here, and subclasses call setContentView only after super.onCreate, so
        // their layouts and theme attributes use the chosen theme.
        if (SharedPreferencesMgr.getBoolean("isDayMode", true)) {
            setTheme(R.style.DayTheme);
        } else {
            setTheme(R.style.NightTheme);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are reported to the analytics agent in matching pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
