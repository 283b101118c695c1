/*
 * Drives the sleep-music screens under Robolectric against the shared in-process BackendServer and
 * checks what each tap changes in the views, in the backend's stored collections, on disk or in
 * MusicEvent's static state. A test builds one activity, or adds a tab fragment to a MainActivity
 * through tab(), and keeps its controller in screen so close() can shut it. Data loads finish
 * asynchronously, so tests poll with Ui.waitFor instead of asserting right after a click. reset()
 * runs before every test to reset the backend, put MusicEvent back to state 0 and sign in; close()
 * delivers pending service starts, stops the services, closes the screen and signs out.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Services;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.fragments.RestMusicBackFragment;
import com.elbevik.baoji.fragments.RestMusicFragment;
import com.elbevik.baoji.fragments.RestMusicNewFragment;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sleep music: the three scene-and-song tabs (hosted in MainActivity as a tab is) with
 * RestMusicService, one scene's songs (RestMusicActivity), comments (MusicCommentActivity), cached
 * songs (CacheMusicActivity) and the ranking page (ChooseMusicActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SleepMusicTest {
    /**
     * Obtained through BackendServer.get() rather than built here; reset() is called on it before
     * each test so counts such as the two songs of the first scene hold.
     */
    private final BackendServer backend = BackendServer.get();
    /**
     * playing() and close() hand the queued service starts to it through deliver(), and close()
     * then ends them with stopAll().
     */
    private final Services services = new Services();
    /**
     * The controller of the screen the current test built, set by tab() or by the test itself; a
     * test that swaps screens destroys the old controller first, as the comment test does.
     */
    private ActivityController<?> screen;

    @Before
    public void reset() {
        backend.reset();
        // as in a new process, no song is playing or paused (the state outlives a test's services)
        MusicEvent.setState(0);
        Session.signIn("13800000001", "baoer123");
    }

    @After
    public void close() throws Exception {
        // Starts still queued by the test's last tap are delivered first, so stopAll() acts on the
        // services they start as well.
        services.deliver();
        services.stopAll();
        // Null when a test fails before building a screen.
        if (screen != null) {
            screen.close();
        }
        // Undoes the sign-in from reset() so no session reaches the next test.
        Session.signOut();
    }

    /**
     * Looks up the stored item in the music collection whose _id is id; tests read its play_count
     * or add a music_url to it.
     */
    private JsonObject music(String id) {
        return Stored.item("music", "_id", id);
    }

    /**
     * setup() runs MainActivity up to the resumed state; it is recorded as screen and the fragment
     * is laid over android.R.id.content. commitNow() attaches the fragment synchronously, so
     * getView() is non-null on return, and Ui.idle() runs the work the fragment posted while
     * starting.
     */
    private View tab(Fragment fragment) {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        screen = host;
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Ui.idle();
        return fragment.getView();
    }

    /** Delivers the service starts sent so far; true once the song plays. */
    private boolean playing() {
        // MusicEvent state 1 is the playing state; the ClassNotFoundException from deliver() is
        // rethrown as an AssertionError, keeping this method free of checked exceptions so it
        // serves as a Ui.waitFor condition.
        try {
            services.deliver();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return MusicEvent.getState() == 1;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void playsASongOfAnotherSceneWithASleepTimer() throws Exception {
        View root = tab(new RestMusicFragment());
        // The fragment opens on a scene whose two songs fill the list before any tap.
        Ui.waitFor(() -> "雨声".equals(text(root, R.id.tv_scene)));
        RecyclerView songs = root.findViewById(R.id.recycler_view);
        assertEquals(2, songs.getAdapter().getItemCount());

        Ui.click(root.findViewById(R.id.ly_scene));
        Dialog scenes = ShadowDialog.getLatestDialog();
        // Picks the second row of the scene dialog; that scene holds a single song, so the wait
        // checks both the new scene name and a list of one.
        Ui.click(Ui.row(scenes.findViewById(R.id.recycler_view), 1));
        Ui.waitFor(() -> "海浪".equals(text(root, R.id.tv_scene)) && songs.getAdapter().getItemCount() == 1);

        Ui.click(Ui.row(songs, 0).findViewById(R.id.ly_main));
        Ui.waitFor(this::playing);
        // Playing leaves the song's file, m3.mp3, in the rest-music folder that FileStorageHelper
        // resolves.
        assertTrue(new File(FileStorageHelper.getRestMusicLocation(root.getContext(), "m3.mp3")).isFile());

        Ui.click(root.findViewById(R.id.ib_time));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Confirming the timer dialog untouched sets 600 seconds: the minutes wheel starts at 10,
        // the value the next test turns down to 05.
        assertEquals(600, MusicEvent.getCountDuration());
    }

    @Test
    public void theSleepTimerStopsTheSong() throws Exception {
        // m1 gets as music_url the value putFile returns for a 4096-byte file, so the first song
        // has a file to play.
        music("m1").addProperty("music_url", backend.putFile("m1.mp3", new byte[4096]));
        View root = tab(new RestMusicFragment());
        RecyclerView songs = root.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> songs.getAdapter().getItemCount() == 2);
        Ui.click(Ui.row(songs, 0).findViewById(R.id.ly_main));
        Ui.waitFor(this::playing);

        Ui.click(root.findViewById(R.id.ib_time));
        Dialog timer = ShadowDialog.getLatestDialog();
        NumberPicker minutes = timer.findViewById(R.id.min_picker);
        // the minutes wheel turned from 10 to 05
        shadowOf(minutes).getOnValueChangeListener().onValueChange(minutes, 2, 1);
        Ui.click(timer.findViewById(R.id.btn_confirm));
        // The label shows the chosen time as minutes and seconds, 5 minutes giving 5:00.
        assertEquals("5:00", text(root, R.id.tv_time));
        // the looper's clock: 4 minutes in it still plays, past 5 it has stopped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(MusicEvent.isIsPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(MusicEvent.isIsPlaying());
    }

    @Test
    public void aVipSongShowsTheGate() {
        View root = tab(new RestMusicFragment());
        RecyclerView songs = root.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> songs.getAdapter().getItemCount() == 2);
        // Row 1 is a VIP song: tapping it shows a dialog and queues no service start, so nothing
        // plays.
        Ui.click(Ui.row(songs, 1).findViewById(R.id.ly_main));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, Services.peekStart());
    }

    @Test
    public void likesTheSongInTheNewTab() {
        View root = tab(new RestMusicNewFragment());
        // The liked count starts at 1 and a tap raises it to 2.
        Ui.waitFor(() -> "1".equals(text(root, R.id.tv_count)));
        Ui.click(root.findViewById(R.id.iv_love));
        Ui.waitFor(() -> "2".equals(text(root, R.id.tv_count)));
        int likes = 0;
        // Counts the focuses whose JSON text contains the ref_id of m1; the match relies on Gson's
        // compact output writing the pair without spaces. After the tap there are two, the record
        // counted before plus the new like.
        for (com.google.gson.JsonElement focus : backend.collection("focuses")) {
            likes += focus.toString().contains("\"ref_id\":\"m1\"") ? 1 : 0;
        }
        assertEquals(2, likes);
    }

    @Test
    public void commentsOnTheSongOfTheBackTab() {
        View root = tab(new RestMusicBackFragment());
        Ui.waitFor(() -> "自然之声-窗外小雨".equals(text(root, R.id.tv_name)));
        Ui.click(root.findViewById(R.id.ib_comment));
        // The comment button only starts an intent; the test replays it in its own controller to
        // open MusicCommentActivity.
        Intent intent = shadowOf((android.app.Activity) root.getContext()).getNextStartedActivity();
        assertEquals(MusicCommentActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<MusicCommentActivity> comments = Robolectric.buildActivity(MusicCommentActivity.class, intent).setup();
        // The host is destroyed before screen is switched, because close() only shuts the
        // controller screen holds.
        screen.destroy();
        screen = comments;
        Ui.waitFor(() -> "2".equals(comments.get().tvCount.getText().toString()));

        Ui.click(comments.get().findViewById(R.id.btn_add));
        Dialog edit = ShadowDialog.getLatestDialog();
        // Confirming with an empty field only toasts; the second try fills the text, stores a
        // third discussion, and the label follows from 2 to 3.
        Ui.click(edit.findViewById(R.id.btn_ensure));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        Ui.click(comments.get().findViewById(R.id.btn_add));
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.ed_content)).setText("下雨天最好睡");
        Ui.click(edit.findViewById(R.id.btn_ensure));
        Ui.waitFor(() -> backend.collection("discussions").size() == 3);
        Ui.waitFor(() -> "3".equals(comments.get().tvCount.getText().toString()));
    }

    @Test
    public void listsAndDeletesCachedSongs() throws Exception {
        // The file is written before the activity starts so the cache list finds it when it first
        // loads.
        File song = new File(FileStorageHelper.getRestMusicLocation(RuntimeEnvironment.getApplication(), "m3.mp3"));
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[16]);
        }
        ActivityController<CacheMusicActivity> cache = Robolectric.buildActivity(CacheMusicActivity.class).setup();
        screen = cache;
        RecyclerView list = cache.get().findViewById(R.id.recyclerview);
        // the list's own rows follow its refresh header
        Ui.waitFor(() -> list.getAdapter().getItemCount() > 1 && Ui.row(list, 1).findViewById(R.id.tv_name) != null);
        assertEquals("夜晚海浪", ((TextView) Ui.row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        int rows = list.getAdapter().getItemCount();
        View delete = Ui.row(list, 1).findViewById(R.id.btn_delete);
        Ui.click(delete);
        // Deleting removes the file from disk and its row from the adapter, one row fewer.
        assertFalse(song.exists());
        assertEquals(rows - 1, list.getAdapter().getItemCount());
        // tapped again before the row is redrawn: nothing more goes
        Ui.click(delete);
        assertEquals(rows - 1, list.getAdapter().getItemCount());
    }

    @Test
    public void opensTheRankingPage() {
        ActivityController<ChooseMusicActivity> rank = Robolectric.buildActivity(ChooseMusicActivity.class).setup();
        screen = rank;
        Ui.idle();
        WebView web = webView(rank.get().getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the start and the trailing uid parameter are pinned, so query parameters between
        // them may change without failing the test.
        assertTrue(url, url.startsWith("https://www.musicapp.example/h5/rank_music") && url.endsWith("&uid=10001"));
    }

    /**
     * Searches depth-first in child order and returns the first WebView met, or null if the tree
     * holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTheSongsOfASceneAndLikesOne() {
        Intent intent = new Intent().putExtra("scene_id", "s1").putExtra("title", "雨声");
        screen = Robolectric.buildActivity(RestMusicActivity.class, intent).setup();
        RecyclerView list = ((RestMusicActivity) screen.get()).findViewById(R.id.recycler_view);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("窗外小雨", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_song)).getText().toString());

        // Tapping the heart on the first row updates m1 on the backend; the wait ends when its
        // stored play_count reads 13.
        Ui.click(Ui.row(list, 0).findViewById(R.id.img_love));
        Ui.waitFor(() -> music("m1").get("play_count").getAsInt() == 13);
    }
}
