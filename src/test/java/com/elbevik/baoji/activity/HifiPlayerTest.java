package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Services;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.fragments.LocalMusicFragment;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.service.DownLoadService;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Playing HiFi music: the player's download count, local downloads, a zone's sleep countdown and
 * the disc-test albums.
 */
@RunWith(RobolectricTestRunner.class)
public class HifiPlayerTest {
    private final BackendServer backend = BackendServer.get();
    private final Services services = new Services();
    private ActivityController<?> screen;

    @Before
    public void reset() {
        backend.reset();
    }

    @After
    public void close() throws Exception {
        services.stopAll();
        if (screen != null) {
            screen.destroy();
        }
        Session.signOut();
    }

    @Test
    public void withNoDownloadsLeftThePlayerOffersToBuyMore() {
        Session.signIn("13800000002", "hifi2024");
        String list = "[{\"music_id\":\"hs1\",\"name\":\"月光奏鸣曲\",\"artist\":\"贝多芬乐团\"}]";
        ActivityController<PlayMusicActivity> player = Robolectric.buildActivity(PlayMusicActivity.class,
                new Intent().putExtra("music_list", list)).setup();
        screen = player;
        Ui.idle();
        Ui.click(player.get().findViewById(R.id.layout_download));
        android.app.Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("歌曲剩余可缓存数量为零", ((TextView) gate.findViewById(R.id.tvDialogTitle)).getText().toString());
    }

    @Test
    public void aDownloadedSongIsListedLocally() throws Exception {
        Session.signIn("13800000001", "baoer123");
        String url = Stored.item("hifi_songs", "id", "hs3").get("listenurl").getAsString();
        DownLoadService.startDownload(RuntimeEnvironment.getApplication(), "四季·春", url, "hs3.flac");
        services.deliver();
        File song = new File(FileStorageHelper.getMusicStorageLocation("hs3.flac"));
        Ui.waitFor(song::isFile);

        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        screen = host;
        LocalMusicFragment local = new LocalMusicFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, local).commitNow();
        RecyclerView list = local.getView().findViewById(R.id.recyclerview);
        // the list's pull-to-refresh header and the downloaded song (its row shows no text: the
        // adapter binds none)
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aZoneCountsDownItsSleepTime() {
        Session.signIn("13800000001", "baoer123");
        ActivityController<MusicZoneActivity> zone = Robolectric.buildActivity(MusicZoneActivity.class).setup();
        screen = zone;
        Ui.click(zone.get().findViewById(R.id.tv_time_1));
        Ui.waitFor(() -> "29:59".equals(((TextView) zone.get().findViewById(R.id.tv_left_time)).getText().toString()));
    }

    @Test
    public void theDiscTestListsItsAlbums() {
        ActivityController<TestDiscActivity> discs = Robolectric.buildActivity(TestDiscActivity.class).setup();
        screen = discs;
        RecyclerView list = discs.get().findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(list).contains("声场测试碟"));
        assertTrue(Ui.rows(list).contains("低频测试碟"));
    }
}
