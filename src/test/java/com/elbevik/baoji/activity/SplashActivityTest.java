/*
 * Checks SplashActivity's two launch paths, chosen by the version code SessionManager holds: with
 * none recorded it shows the guide pages and reveals the start button only on the last page, and
 * once version 1 is recorded it skips the guide and shows the ad with a skip countdown. Both
 * buttons start MainActivity and finish the splash.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calviren.elbevik.Ui;
import com.elbevik.baoji.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchShowsGuideAndStartOpensMain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.mFyGuide.getVisibility());
        assertEquals(View.GONE, activity.mBtnStart.getVisibility());

        // Paging the banner to its last item, then idling the main looper so the page-change
        // callback runs, is what makes the start button visible.
        activity.mBanner.setCurrentItem(activity.mBanner.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.mBtnStart.getVisibility());

        Ui.click(activity.mBtnStart);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Leaving the guide records version 1, the value the next test sets to reach the ad.
        assertEquals(1, SessionManager.getInstance().getVersionCode());
    }

    @Test
    public void laterLaunchShowsAdAndSkipOpensMain() {
        // the guide was seen with this version
        SessionManager.getInstance().setVersionCode(1);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, activity.mFyGuide.getVisibility());
        assertEquals(View.VISIBLE, activity.mFyAd.getVisibility());
        // The countdown label begins at 3, and tapping skip does not wait for it to end.
        assertEquals("跳过 3", activity.mBtnTimer.getText().toString());

        Ui.click(activity.mBtnTimer);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
