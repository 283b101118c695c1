/*
 * Tests the HiFi player screens under Robolectric against the shared BackendServer. Each test
 * signs in through Session, then opens its screens in one of two ways: with
 * Robolectric.buildActivity, keeping the controller in screen, or through Screens. It then taps
 * views with Ui and polls with Ui.waitFor until a view, the MediaPlayer or a Stored record reaches
 * the expected state. The MediaPlayer is fetched again from the bound MediaService each time it is
 * needed. reset() clears the backend before every test, and close() tears down services, screens,
 * the kept controller and the session after it.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Services;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.TestApplication;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.calviren.media.service.MediaService;
import com.elbevik.baoji.fragments.LocalMusicFragment;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.service.DownLoadService;

import java.io.File;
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
import org.robolectric.shadows.util.DataSource;

/**
 * Playing HiFi music: the player's download count, local downloads, a zone's sleep countdown and
 * the disc-test albums.
 */
@RunWith(RobolectricTestRunner.class)
public class HifiPlayerTest {
    /**
     * One backend object shared by every test in the run, which is why reset() clears it before
     * each one.
     */
    private final BackendServer backend = BackendServer.get();
    /**
     * Tracks services started during a test so close() can stop them; tests also read started
     * intents from it and hand starts on with deliver().
     */
    private final Services services = new Services();
    /**
     * Opens activities for the tests and closes every one it opened in close().
     */
    private final Screens screens = new Screens();
    /**
     * Holds only a controller built directly with Robolectric; it stays null in tests that open
     * screens through Screens, hence the null check in close().
     */
    private ActivityController<?> screen;

    @Before
    public void reset() {
        backend.reset();
    }

    @After
    public void close() throws Exception {
        // Services are stopped and screens closed before signing out, so nothing still running
        // acts on a session that is already gone.
        services.stopAll();
        screens.closeAll();
        if (screen != null) {
            screen.close();
        }
        Session.signOut();
    }

    @Test
    public void withNoDownloadsLeftThePlayerOffersToBuyMore() {
        // This account is the one the test name takes as having no downloads left; tapping
        // download must show the gate dialog, not start a download.
        Session.signIn("13800000002", "hifi2024");
        // The player takes its queue as a JSON array in the music_list extra; here it holds a
        // single song, hs1.
        String list = "[{\"music_id\":\"hs1\",\"name\":\"月光奏鸣曲\",\"artist\":\"贝多芬乐团\"}]";
        ActivityController<PlayMusicActivity> player = Robolectric.buildActivity(PlayMusicActivity.class,
                new Intent().putExtra("music_list", list)).setup();
        screen = player;
        Ui.idle();
        Ui.click(player.get().findViewById(R.id.layout_download));
        // The dialog is read straight after the click, so the gate has to be shown on the main
        // thread without waiting for a server reply.
        android.app.Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("歌曲剩余可缓存数量为零", ((TextView) gate.findViewById(R.id.tvDialogTitle)).getText().toString());
    }

    /** Opens the player on the second song (欢乐颂) of an album page, as a tap on its row does. */
    private PlayMusicActivity playAlbumSong() {
        Session.signIn("13800000001", "baoer123");
        // music_type album with music_id al1 opens the album page whose title is 贝多芬精选, the title
        // waited for on the next line.
        HifiAlbumDetailActivity album = screens.open(HifiAlbumDetailActivity.class,
                new Intent().putExtra("music_id", "al1").putExtra("music_type", "album"));
        Ui.waitFor(() -> "贝多芬精选".equals(album.mTitle.getText().toString()));
        // Ui.rowWith finds the position of the row that shows 欢乐颂, and Ui.row returns that row's
        // view so it can be clicked like a real tap.
        Ui.click(Ui.row(album.mRecyclerView, Ui.rowWith(album.mRecyclerView, "欢乐颂")));
        // The player is opened from the intent the album page started, so it gets exactly the
        // extras the album passed.
        PlayMusicActivity player = screens.open(PlayMusicActivity.class, Screens.started(album, PlayMusicActivity.class));
        // Both conditions are needed: the title can change before playback starts, and playback
        // can start before the title is set.
        Ui.waitFor(() -> mediaPlayer().isPlaying() && "欢乐颂".equals(text(player, R.id.tv_song)));
        return player;
    }

    /**
     * Looked up on every call, not cached, since the service's player may be replaced between
     * songs.
     */
    private static MediaPlayer mediaPlayer() {
        return Services.player(TestApplication.bound(MediaService.class));
    }

    /** The song tapped on an album page plays; next, previous and pause, as the player shows. */
    @Test
    public void anAlbumsSongPlaysInThePlayer() throws Exception {
        PlayMusicActivity player = playAlbumSong();
        MediaPlayer media = mediaPlayer();
        // toDataSource wraps the stored listen URL of hs2, so the test compares it in the same
        // form the shadow recorded when the player set its source.
        assertEquals(DataSource.toDataSource(Stored.item("hifi_songs", "id", "hs2").get("listenurl").getAsString()), shadowOf(media).getDataSource());
        assertEquals("贝多芬乐团", text(player, R.id.tv_artist));
        // The stored song lasts 5 seconds, shown as 00:05; the repeat test relies on this length.
        assertEquals("00:05", text(player, R.id.tv_total_duration));

        Ui.click(player.findViewById(R.id.btn_next_music));
        // From 欢乐颂, next leads to 月光奏鸣曲 and previous leads back, which fixes the queue order the
        // repeat test depends on.
        Ui.waitFor(() -> media.isPlaying() && "月光奏鸣曲".equals(text(player, R.id.tv_song)));
        Ui.click(player.findViewById(R.id.btn_prev_music));
        Ui.waitFor(() -> media.isPlaying() && "欢乐颂".equals(text(player, R.id.tv_song)));
        Ui.click(player.findViewById(R.id.btn_play));
        // Pausing must both stop the player and clear the play button's selected state.
        Ui.waitFor(() -> !media.isPlaying() && !player.findViewById(R.id.btn_play).isSelected());
    }

    /** The queue marks the song playing; repeating one song plays it again, the list plays on. */
    @Test
    public void thePlayerRepeatsOneSongOrTheListAndShowsItsQueue() throws Exception {
        PlayMusicActivity player = playAlbumSong();
        // The queue is taken from the player's second fragment, as found in the fragment manager's
        // list.
        RecyclerView queue = player.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(queue).contains("月光奏鸣曲"));
        // Only the row of the playing song shows img_playing; the others are GONE, not INVISIBLE.
        assertEquals(View.VISIBLE, Ui.row(queue, Ui.rowWith(queue, "欢乐颂")).findViewById(R.id.img_playing).getVisibility());
        assertEquals(View.GONE, Ui.row(queue, Ui.rowWith(queue, "月光奏鸣曲")).findViewById(R.id.img_playing).getVisibility());

        // The first tap on the option button is expected to select repeat-one, so at the end of
        // 欢乐颂 the same song starts again.
        Ui.click(player.findViewById(R.id.btn_option_music));
        // Six seconds of main-looper time is longer than the 5-second song, so its completion
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Ui.waitFor(() -> mediaPlayer().isPlaying() && "欢乐颂".equals(text(player, R.id.tv_song)));
        // The second tap changes the mode so that the list plays on; at the next completion the
        // player moves to the following song, 月光奏鸣曲.
        Ui.click(player.findViewById(R.id.btn_option_music));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Ui.waitFor(() -> mediaPlayer().isPlaying() && "月光奏鸣曲".equals(text(player, R.id.tv_song)));
    }

    /**
     * A song whose detail fails too late, once the next one plays, leaves that one playing; a song
     * that fails while it plays says so and the list does not run on.
     */
    @Test
    public void aFailedSongStopsThereAndALateFailureLeavesTheNextOnePlaying() {
        Session.signIn("13800000001", "baoer123");
        // The first entry names a song id, gone, that the server cannot supply; the second is hs2.
        String list = "[{\"music_id\":\"gone\",\"name\":\"失传之歌\"},{\"music_id\":\"hs2\",\"name\":\"欢乐颂\"}]";
        // play_index 1 starts on the second entry, 欢乐颂, so the failing song is only requested once
        // previous is tapped.
        PlayMusicActivity player = screens.open(PlayMusicActivity.class, new Intent().putExtra("music_list", list).putExtra("play_index", 1));
        View play = player.findViewById(R.id.btn_play);
        Ui.waitFor(() -> mediaPlayer().isPlaying() && "欢乐颂".equals(text(player, R.id.tv_song)));
        MediaPlayer media = mediaPlayer();
        // Holding the backend's monitor spans both taps, so prev and next are both issued before
        // it is released; the wait inside has to pass while the monitor is still held.
        synchronized (backend) {
            Ui.click(player.findViewById(R.id.btn_prev_music));
            Ui.click(player.findViewById(R.id.btn_next_music));
            Ui.waitFor(() -> media.isPlaying() && play.isSelected() && "欢乐颂".equals(text(player, R.id.tv_song)));
        }
        // the favourite's reply comes after the failed detail of 失传之歌
        Ui.click(player.findViewById(R.id.layout_faverite));
        // Waiting for the favourite's reply gives the late failure of 失传之歌 time to arrive, and the
        // next line checks that it did not stop 欢乐颂.
        Ui.waitFor(() -> player.findViewById(R.id.img_faverite).isSelected());
        assertTrue(media.isPlaying() && play.isSelected());

        // The shadow fires the player's error listener as a playback I/O error would.
        shadowOf(media).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        Ui.idle();
        // After the error the play button is deselected and the title stays on 欢乐颂, so the player
        // neither plays on nor moves to another song.
        assertFalse(play.isSelected());
        assertEquals("欢乐颂", text(player, R.id.tv_song));
    }

    /** The playing song is favourited and shared, and its artist's page opened. */
    @Test
    public void thePlayersSongIsFavouritedSharedAndLeadsToItsArtist() throws Exception {
        PlayMusicActivity player = playAlbumSong();
        Ui.click(player.findViewById(R.id.layout_faverite));
        Ui.waitFor(() -> !Stored.items("favorites", "music_id", "hs2").isEmpty());
        // The favourite is stored under the signed-in customer, 10001.
        assertEquals("10001", Stored.item("favorites", "music_id", "hs2").get("customer_id").getAsString());

        Ui.click(player.findViewById(R.id.layout_share));
        // Sharing shows a popup, and a share key for hs2 is stored for customer 10001 as well.
        Ui.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("hs2", Stored.item("share_keys", "customer_id", "10001").get("music_id").getAsString());

        Ui.click(player.findViewById(R.id.layout_singer));
        Ui.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        // getIntExtra falls back to 0, so a missing artist_id fails here rather than passing; the
        // song's artist is 101.
        assertEquals(101, Screens.started(player, HifiArtistDetailActivity.class).getIntExtra("artist_id", 0));
    }

    /** The playing song is downloaded under its id, a download is counted; 16 bit needs HiFi VIP. */
    @Test
    public void thePlayersSongIsDownloadedAndSixteenBitIsForHifiVip() throws Exception {
        PlayMusicActivity player = playAlbumSong();
        // Granting write access up front lets the download start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Ui.click(player.findViewById(R.id.layout_download));
        // peekStart reads the service intent the click started without running it, so only its
        // extras are checked.
        Intent download = Services.peekStart();
        assertEquals(Stored.item("hifi_songs", "id", "hs2").get("listenurl").getAsString(), download.getStringExtra("downloadUrlKey"));
        // The file name is the song id plus .flac: hs2 becomes hs2.flac.
        assertEquals("hs2.flac", download.getStringExtra("storageFileKey"));
        // The customer's remaining download count reaches 2 once the server records the download.
        Ui.waitFor(() -> Stored.item("customers", "customer_id", "10001").get("left_download_count").getAsInt() == 2);

        Ui.click(player.findViewById(R.id.tv_16bit));
        // 16 bit needs HiFi VIP, so for this account the click raises a no-permission dialog
        // instead of switching quality.
        assertEquals("无权限播放该品质音频", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle)).getText().toString());
        Ui.click(player.findViewById(R.id.tv_mp3));
        assertTrue(player.findViewById(R.id.tv_mp3).isSelected());
    }

    /**
     * Reads a TextView's text as a String; the id must name a TextView or the cast fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A downloaded song is listed locally, and a tap plays its file. */
    @Test
    public void aDownloadedSongIsListedLocallyAndPlaysFromItsFile() throws Exception {
        Session.signIn("13800000001", "baoer123");
        String url = Stored.item("hifi_songs", "id", "hs3").get("listenurl").getAsString();
        // The download is started directly through the service's static helper, so no player
        // screen is involved.
        DownLoadService.startDownload(RuntimeEnvironment.getApplication(), "四季·春", url, "hs3.flac");
        // deliver hands the started download on to the service so the file gets written.
        services.deliver();
        // The file path comes from the same storage helper the player uses, so the later
        // data-source check compares the same path.
        File song = new File(FileStorageHelper.getMusicStorageLocation("hs3.flac"));
        Ui.waitFor(song::isFile);

        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        screen = host;
        LocalMusicFragment local = new LocalMusicFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, local).commitNow();
        RecyclerView list = local.getView().findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(list).contains("四季·春"));
        Ui.click(Ui.row(list, Ui.rowWith(list, "四季·春")));
        // The player is opened from the intent MainActivity started when the local row was tapped.
        PlayMusicActivity player = screens.open(PlayMusicActivity.class, Screens.started(host.get(), PlayMusicActivity.class));
        Ui.waitFor(() -> mediaPlayer().isPlaying() && "四季·春".equals(text(player, R.id.tv_song)));
        // The source is the local file's path, not the listen URL, which proves the song plays
        // from its download.
        assertEquals(DataSource.toDataSource(song.getPath()), shadowOf(mediaPlayer()).getDataSource());
    }

    /** A download that fails says so in its notification instead of staying in progress. */
    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // The URL points at a file the backend does not hold, so the download fails.
        DownLoadService.startDownload(RuntimeEnvironment.getApplication(), "四季·春", backend.getBaseUrl() + "/files/none.flac", "none.flac");
        // The value deliver returns is used here as a Context to reach the notification manager.
        android.app.NotificationManager notifications = (android.app.NotificationManager) services.deliver()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Any notification whose text reads 下载失败 counts, whatever progress notifications came
        // before it.
        Ui.waitFor(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(shown -> "下载失败".equals(String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))));
    }

    /** A zone's song plays in the player, and the zone marks it when its tab is shown again. */
    @Test
    public void aZonesSongPlaysAndIsMarked() {
        Session.signIn("13800000001", "baoer123");
        MusicZoneActivity zones = screens.open(MusicZoneActivity.class, new Intent());
        // The zone's list exists only once the server's zones have arrived, so the wait checks for
        // the view before reading its rows.
        Ui.waitFor(() -> zones.findViewById(R.id.recyclerview) != null
                && Ui.rows((RecyclerView) zones.findViewById(R.id.recyclerview)).contains("月光奏鸣曲"));
        RecyclerView grid = zones.findViewById(R.id.recyclerview);
        Ui.click(Ui.row(grid, Ui.rowWith(grid, "月光奏鸣曲")));
        PlayMusicActivity player = screens.open(PlayMusicActivity.class, Screens.started(zones, PlayMusicActivity.class));
        Ui.waitFor(() -> mediaPlayer().isPlaying() && "月光奏鸣曲".equals(text(player, R.id.tv_song)));
        assertEquals(DataSource.toDataSource(Stored.item("hifi_songs", "id", "hs1").get("listenurl").getAsString()), shadowOf(mediaPlayer()).getDataSource());

        TabLayout tabs = zones.findViewById(R.id.tab_layout);
        // Moving to the second tab and back makes the first zone show its list again, and that is
        // when it marks the playing song.
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        Ui.idle();
        // The playing song's row shows img_circle; the other rows keep it INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, Ui.row(grid, Ui.rowWith(grid, "月光奏鸣曲")).findViewById(R.id.img_circle).getVisibility());
        assertEquals(View.INVISIBLE, Ui.row(grid, Ui.rowWith(grid, "夜曲")).findViewById(R.id.img_circle).getVisibility());
    }

    @Test
    public void aZoneCountsDownItsSleepTime() {
        Session.signIn("13800000001", "baoer123");
        ActivityController<MusicZoneActivity> zone = Robolectric.buildActivity(MusicZoneActivity.class).setup();
        screen = zone;
        // tv_time_1 picks the first sleep time on offer.
        Ui.click(zone.get().findViewById(R.id.tv_time_1));
        // 29:59 is one second under 30:00, so the countdown has started and ticked.
        Ui.waitFor(() -> "29:59".equals(((TextView) zone.get().findViewById(R.id.tv_left_time)).getText().toString()));
    }

    @Test
    public void theDiscTestListsItsAlbums() {
        // The disc list loads without signing in; this test never calls Session.signIn.
        ActivityController<TestDiscActivity> discs = Robolectric.buildActivity(TestDiscActivity.class).setup();
        screen = discs;
        RecyclerView list = discs.get().findViewById(R.id.recyclerview);
        // Waiting for one album shows the list has loaded, so the second album can then be checked
        // without waiting.
        Ui.waitFor(() -> Ui.rows(list).contains("声场测试碟"));
        assertTrue(Ui.rows(list).contains("低频测试碟"));
    }
}
