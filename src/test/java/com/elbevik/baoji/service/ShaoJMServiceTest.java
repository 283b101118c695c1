/*
 * Calls ShaoJMService's notification-opened callback with a NotificationMessage whose extras JSON
 * holds a link_url. It then takes the next activity started from the Robolectric application and
 * checks that it targets MainActivity, carries that link as the link_url string extra and has the
 * new-task flag.
 */
package com.elbevik.baoji.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elbevik.baoji.activity.MainActivity;

import cn.jpush.android.api.NotificationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShaoJMServiceTest {

    @Test
    public void openedNotificationOpensMainWithItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = "{\"link_url\":\"https://app.vendor.example/work/activity?id=3\"}";

        // The callback is called directly, without a broadcast going through onReceive.
        new ShaoJMService().onNotifyMessageOpened(app, message);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://app.vendor.example/work/activity?id=3", opened.getStringExtra("link_url"));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application. The mask tests only that bit, so other flags may be set
        // too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
