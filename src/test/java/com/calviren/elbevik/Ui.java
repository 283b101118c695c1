package com.calviren.elbevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/**
 * Test helpers for driving screens on the main looper.
 */
public final class Ui {
    private Ui() {
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and lets the main looper run, so ButterKnife's debounce is released before the next
     * click (it is re-enabled by a post to the main looper).
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }
}
