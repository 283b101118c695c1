package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.fragments.MusicHomeFragment;
import com.elbevik.baoji.fragments.UserMLFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Playlists of shared songs ("questions"): the hour's playlists, favourites and ranking, search,
 * a playlist as a radio, creating one, sharing a song into one, my songs, scenes.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicMenuTest {
    private final BackendServer backend = BackendServer.get();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void reset() {
        backend.reset();
        Session.signIn("13800000001", "baoer123");
    }

    @After
    public void close() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        Session.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        Ui.idle();
        return controller.get();
    }

    private View tab(Fragment fragment) {
        MainActivity host = open(MainActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Ui.idle();
        return fragment.getView();
    }

    private int count(String collection, String field, String value) {
        int n = 0;
        for (JsonElement element : backend.collection(collection)) {
            JsonElement found = element.getAsJsonObject().get(field);
            n += found != null && value.equals(found.getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theHoursPlaylistsAreListed() {
        View root = tab(new MusicHomeFragment());
        RecyclerView list = root.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> HifiStoreTest.rows(list).contains("深夜适合听什么？"));
        assertTrue(HifiStoreTest.rows(list).contains("下雨天的歌单"));
    }

    @Test
    public void favouritePlaylistsAndTheRanking() {
        MusicHomeActivity home = open(MusicHomeActivity.class, new Intent());
        RecyclerView favourites = home.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> HifiStoreTest.rows(favourites).contains("深夜适合听什么？"));

        MusicMenuActivity ranking = open(MusicMenuActivity.class, new Intent());
        RecyclerView list = ranking.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> HifiStoreTest.rows(list).contains("跑步时听的歌"));
    }

    @Test
    public void searchFindsPlaylists() {
        MusicSearchActivity search = open(MusicSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.ed_search)).setText("下雨");
        Ui.click(search.findViewById(R.id.iv_search));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> HifiStoreTest.rows(list).contains("下雨天的歌单"));
        assertTrue(!HifiStoreTest.rows(list).contains("跑步时听的歌"));
    }

    @Test
    public void aPlaylistPlaysAsARadioAndCollectingIsForVip() {
        HifiRadioActivity radio = open(HifiRadioActivity.class, new Intent().putExtra("music_question_id", 701));
        RecyclerView list = radio.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> HifiStoreTest.rows(list).contains("夜的钢琴曲"));
        Ui.click(Ui.row(list, 0).findViewById(R.id.img_love));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, count("collects", "ref_id", "801"));
    }

    @Test
    public void aSongLinkIsSharedIntoAPlaylist() {
        Intent intent = new Intent().putExtra("type", 2).putExtra("music_question_id", 701).putExtra("question", "深夜适合听什么？");
        MusicShareActivity share = open(MusicShareActivity.class, intent);
        ((EditText) share.findViewById(R.id.ed_link)).setText("不是链接");
        Ui.click(share.findViewById(R.id.btn_share));
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(2, count("external_music", "question_id", "701"));

        ((EditText) share.findViewById(R.id.ed_link)).setText("https://music.example/song/晴天");
        ((EditText) share.findViewById(R.id.ed_content)).setText("睡前听");
        Ui.click(share.findViewById(R.id.btn_share));
        Ui.waitFor(() -> count("external_music", "question_id", "701") == 3);
    }

    @Test
    public void myCollectedSongsAreListed() {
        View root = tab(UserMLFragment.newInstance(1, "10001"));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> HifiStoreTest.rows(list).contains("安静"));
    }

    @Test
    public void scenesAndAScenesPlaylists() {
        SceneActivity scenes = open(SceneActivity.class, new Intent());
        RecyclerView list = scenes.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> HifiStoreTest.rows(list).contains("雨天"));
    }
}
