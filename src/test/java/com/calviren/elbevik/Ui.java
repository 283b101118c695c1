package com.calviren.elbevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.elbevik.server.BackendServer;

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
     * Runs the main looper until the condition holds, for at most ten seconds. A condition that
     * fails an assertion (a row not there yet) counts as not holding until the time is up.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > deadline) {
                if (!read(condition)) {
                    throw new AssertionError("timed out");
                }
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Reads the condition between two of the stand-in's requests, so that what it stores holds still. */
    private static boolean read(java.util.function.BooleanSupplier condition) {
        synchronized (BackendServer.get()) {
            return condition.getAsBoolean();
        }
    }

    private static boolean holds(java.util.function.BooleanSupplier condition) {
        try {
            return read(condition);
        } catch (AssertionError notYet) {
            return false;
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

    /** The texts of every row of the list, laid out, separated by '|'. */
    public static String rows(RecyclerView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(row(list, i), texts);
        }
        return texts.toString();
    }

    /** The texts of every row of the list, separated by '|'. */
    public static String listRows(ListView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), texts);
        }
        return texts.toString();
    }

    /** The position of the first row that shows the text. */
    public static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(row(list, i), texts);
            if (texts.toString().contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + rows(list));
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
