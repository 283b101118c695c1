package com.calviren.elbevik;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.elbevik.baoji.activity.MainActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens a test opens, closed together after it.
 */
public final class Screens {
    private final List<ActivityController<?>> open = new ArrayList<>();

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        open.add(controller);
        Ui.idle();
        return controller.get();
    }

    /** Shows a tab fragment in MainActivity, as the main screen hosts its tabs. */
    public View tab(Fragment fragment) {
        MainActivity host = open(MainActivity.class, new Intent());
        // the old app's host screen was a BaseActivity, which readies the image loader its tabs use
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(host));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Ui.idle();
        return fragment.getView();
    }

    /** Closes the screens as the system does: paused, stopped (their media callbacks let go), then destroyed. */
    public void closeAll() {
        for (ActivityController<?> controller : open) {
            controller.close();
        }
        open.clear();
    }

    /** The next screen the activity started, skipping services and other screens. */
    public static Intent started(Activity from, Class<?> screen) {
        for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null; intent = shadowOf(from).getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }
}
