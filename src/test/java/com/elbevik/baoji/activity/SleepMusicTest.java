package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The songs of one sleep scene (RestMusicActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SleepMusicTest {
    private final BackendServer backend = BackendServer.get();
    private ActivityController<RestMusicActivity> screen;

    @Before
    public void reset() {
        backend.reset();
        Session.signIn("13800000001", "baoer123");
    }

    @After
    public void close() {
        if (screen != null) {
            screen.destroy();
        }
        Session.signOut();
    }

    private int playCount(String id) {
        for (JsonElement element : backend.collection("music")) {
            if (id.equals(element.getAsJsonObject().get("_id").getAsString())) {
                return element.getAsJsonObject().get("play_count").getAsInt();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void listsTheSongsOfASceneAndLikesOne() {
        Intent intent = new Intent().putExtra("scene_id", "s1").putExtra("title", "雨声");
        screen = Robolectric.buildActivity(RestMusicActivity.class, intent).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("窗外小雨", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_song)).getText().toString());

        Ui.click(Ui.row(list, 0).findViewById(R.id.img_love));
        Ui.waitFor(() -> playCount("m1") == 13);
    }
}
