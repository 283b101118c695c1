package com.calviren.elbevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserServiceCompat;

import com.calviren.media.service.MediaService;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.service.HifiMusicService;
import com.elbevik.baoji.service.MusicServiceTest;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

/**
 * The app as the tests run it (robolectric.properties). Robolectric binds no service by itself, so
 * before each test the services that screens bind (the media browser service of the player
 * screens, the playlist and radio players) are created and their binders handed to the host for
 * the intents the screens bind them with.
 */
public class TestApplication extends MainApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        bindable(MediaService.class, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        bindable(MusicServiceTest.class, new Intent());
        bindable(HifiMusicService.class, new Intent());
    }

    private void bindable(Class<? extends Service> type, Intent intent) {
        ComponentName name = new ComponentName(this, type);
        Service service = Robolectric.setupService(type);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent.setComponent(name), name,
                service.onBind(intent));
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
