package com.calviren.elbevik;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserServiceCompat;

import com.calviren.media.service.MediaService;
import com.elbevik.baoji.MainApplication;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it (robolectric.properties): Robolectric binds no service by itself, so
 * before each test the media browser service that the player screens connect to is created and its
 * binder is handed to the host for their bindService.
 */
public class TestApplication extends MainApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        MediaService service = Robolectric.setupService(MediaService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MediaService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
