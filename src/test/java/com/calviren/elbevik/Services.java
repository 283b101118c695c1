package com.calviren.elbevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.support.v4.media.MediaBrowserServiceCompat;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Acts as the system for started services: each start intent the app has sent is resolved through
 * the manifest and delivered to its service, which is created on its first intent.
 */
public final class Services {
    private final Map<Class<?>, ServiceController<? extends Service>> running = new HashMap<>();
    private int startId = 0;

    /**
     * The next start intent the app has sent, or null. The host records the player screens'
     * bindService of the media browser service in the same list; those are dropped (TestApplication
     * hands that service's binder over instead).
     */
    public static Intent peekStart() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).peekNextStartedService()) != null
                && MediaBrowserServiceCompat.SERVICE_INTERFACE.equals(intent.getAction())) {
            shadowOf(app).getNextStartedService();
        }
        return intent;
    }

    /** Delivers every start intent sent so far; returns the service of the last one, or null. */
    @SuppressWarnings("unchecked")
    public Service deliver() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Service last = null;
        Intent intent;
        while (peekStart() != null) {
            intent = shadowOf(app).getNextStartedService();
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
            ServiceController<? extends Service> controller = running.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                running.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
            last = controller.get();
            Ui.idle();
        }
        return last;
    }

    /**
     * The MediaPlayer that a service (or the player it holds, such as ExoPlayer's stand-in)
     * plays with, or null.
     */
    public static MediaPlayer player(Object holder) {
        for (Field field : holder.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(holder);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            if (value instanceof MediaPlayer) {
                return (MediaPlayer) value;
            }
            if (value instanceof SimpleExoPlayer) {
                return player(value);
            }
        }
        return null;
    }

    /** Destroys the services that were started. */
    public void stopAll() {
        for (ServiceController<? extends Service> controller : running.values()) {
            controller.destroy();
        }
        running.clear();
    }
}
