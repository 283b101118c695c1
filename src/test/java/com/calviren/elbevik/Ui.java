package com.calviren.elbevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Clicks and lets the main looper run, so ButterKnife's debounce is released before the next
     * click (it is re-enabled by a post to the main looper).
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays the list out and returns the view of the row at that position. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 4000, 4000);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // a row below the first screenful: bring it in first
            list.scrollToPosition(position);
            list.layout(0, 0, 4000, 4000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
