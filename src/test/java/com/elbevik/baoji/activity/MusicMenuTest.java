/*
 * Robolectric tests of the playlist screens, run as a signed-in customer; screens and backend are
 * not declared here and come from SignedIn. Each test opens an activity with screens.open or hosts
 * a fragment with screens.tab, checks the rows of its RecyclerView for titles from backend data
 * through Ui.rows, then acts and checks what follows: a started intent, a dialog, a toast, entries
 * in stored collections, or the data source of a service's MediaPlayer. Several tests share
 * fixtures by id: question 701 with songs 801 and 802, entries 0 and 1 of the scenes_ml
 * collection, and customer 10001.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Services;
import com.calviren.elbevik.SignedIn;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.TestApplication;
import com.calviren.elbevik.Ui;
import com.elbevik.baoji.fragments.MusicHomeFragment;
import com.elbevik.baoji.fragments.UserMLFragment;
import com.elbevik.baoji.service.HifiMusicService;
import com.elbevik.baoji.service.MusicServiceTest;
import com.elbevik.webapi.model.QuestionInfo;
import com.elbevik.webapi.model.SceneInfo;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Playlists of shared songs ("questions"): the hour's playlists, favourites and ranking, search,
 * a playlist as a radio, creating one, sharing a song into one, my songs, scenes.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicMenuTest extends SignedIn {
    @Test
    public void theHoursPlaylistsAreListed() {
        View root = screens.tab(new MusicHomeFragment());
        RecyclerView list = root.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("深夜适合听什么？"));
        // The second title is only checked once the first has appeared, so both must come from the
        // same load.
        assertTrue(Ui.rows(list).contains("下雨天的歌单"));
    }

    /** The playlist finder's title names the page shown, the favourites' page too. */
    @Test
    public void theFindersTitleNamesItsPage() {
        View root = screens.tab(new com.elbevik.baoji.fragments.MusicFindFragment());
        ((android.support.v4.view.ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(2);
        Ui.idle();
        assertEquals("收藏歌单", ((android.widget.TextView) root.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void favouritePlaylistsAndTheRanking() {
        MusicHomeActivity home = screens.open(MusicHomeActivity.class, new Intent());
        RecyclerView favourites = home.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(favourites).contains("深夜适合听什么？"));

        MusicMenuActivity ranking = screens.open(MusicMenuActivity.class, new Intent());
        RecyclerView list = ranking.findViewById(R.id.recycler_view);
        // The ranking screen is opened while the favourites screen still exists, so the favourites
        // list is checked again after this second load has run.
        Ui.waitFor(() -> Ui.rows(list).contains("跑步时听的歌"));
        // listed once, however its loads answer
        assertEquals(2, Ui.rows(favourites).split("深夜适合听什么？").length);
    }

    @Test
    public void searchFindsPlaylists() {
        MusicSearchActivity search = screens.open(MusicSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.ed_search)).setText("下雨");
        Ui.click(search.findViewById(R.id.iv_search));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("下雨天的歌单"));
        // This negative check runs only after the matching row has appeared, so it tests the
        // filtered result and not a list that is still empty.
        assertTrue(!Ui.rows(list).contains("跑步时听的歌"));
    }

    @Test
    public void aPlaylistPlaysAsARadioAndCollectingIsForVip() {
        // The radio for question 701; its row 0 is checked below against song 801 in the collects
        // collection.
        HifiRadioActivity radio = screens.open(HifiRadioActivity.class, new Intent().putExtra("music_question_id", 701));
        RecyclerView list = radio.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("夜的钢琴曲"));
        Ui.click(Ui.row(list, 0).findViewById(R.id.img_love));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // As a customer without VIP, the heart on row 0 opens a dialog and stores nothing, so no
        // collect entry refers to song 801.
        assertEquals(0, Stored.items("collects", "ref_id", "801").size());
    }

    @Test
    public void aSongLinkIsSharedIntoAPlaylist() {
        // type 2 with a question id and title shares into the existing playlist 701, which the
        // assertion below expects to hold two stored songs at the start.
        Intent intent = new Intent().putExtra("type", 2).putExtra("music_question_id", 701).putExtra("question", "深夜适合听什么？");
        MusicShareActivity share = screens.open(MusicShareActivity.class, intent);
        ((EditText) share.findViewById(R.id.ed_link)).setText("不是链接");
        Ui.click(share.findViewById(R.id.btn_share));
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Text that is not a link is refused with a toast, and the stored songs for question 701
        // stay at 2.
        assertEquals(2, Stored.items("external_music", "question_id", "701").size());

        ((EditText) share.findViewById(R.id.ed_link)).setText("https://music.example/song/晴天");
        ((EditText) share.findViewById(R.id.ed_content)).setText("睡前听");
        Ui.click(share.findViewById(R.id.btn_share));
        // A real link with a note adds one entry: the count for question 701 goes from 2 to 3.
        Ui.waitFor(() -> Stored.items("external_music", "question_id", "701").size() == 3);
    }

    @Test
    public void pastingAClipThatIsNotTextLeavesTheLinkEmpty() {
        MusicShareActivity share = screens.open(MusicShareActivity.class, new Intent().putExtra("type", 1));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // A raw-URI clip carries no text, so after tv_paste the link field must stay empty instead
        // of taking the URI string.
        clipboard.setPrimaryClip(ClipData.newRawUri("song", Uri.parse("content://media/external/audio/media/7")));
        Ui.click(share.findViewById(R.id.tv_paste));
        assertEquals("", ((EditText) share.findViewById(R.id.ed_link)).getText().toString());
    }

    @Test
    public void aPlaylistNeedsScenesAndACoverAndMineIsEdited() {
        MusicPublishActivity create = screens.open(MusicPublishActivity.class, new Intent().putExtra("type", 3));
        ((EditText) create.findViewById(R.id.ed_content)).setText("适合午睡的歌");
        Ui.click(create.findViewById(R.id.btn_save));
        // type 3 creates a new playlist; the first save fails the scene check, before any cover
        // check is reached.
        assertEquals("请至少选择一个场景", ShadowToast.getTextOfLatestToast());
        Ui.click(create.findViewById(R.id.tv_scene_add));
        Intent pickScenes = shadowOf(create).getNextStartedActivity();
        assertEquals(SceneSelectActivity.class.getName(), pickScenes.getComponent().getClassName());
        ArrayList<SceneInfo.SceneItem> scenes = new ArrayList<>();
        scenes.add(new Gson().fromJson(backend.collection("scenes_ml").get(1), SceneInfo.SceneItem.class));
        // receiveResult hands the picker's answer back as if the scene screen had returned entry 1
        // of scenes_ml under sceneItemList.
        shadowOf(create).receiveResult(pickScenes, Activity.RESULT_OK, new Intent().putExtra("sceneItemList", scenes));
        Ui.click(create.findViewById(R.id.btn_save));
        // With a scene chosen, the save now fails on the missing cover image.
        assertEquals("歌单图片还未上传", ShadowToast.getTextOfLatestToast());

        QuestionInfo.QuestionItem mine = new Gson().fromJson(backend.collection("questions").get(1), QuestionInfo.QuestionItem.class);
        // type 4 edits an existing question, entry 1 of the questions collection, passed as
        // musicMenu.
        MusicPublishActivity edit = screens.open(MusicPublishActivity.class, new Intent().putExtra("type", 4).putExtra("musicMenu", mine));
        // onActivityResult is called directly with request code 2 and the same scenes list, so the
        // edit has a scene when saved.
        edit.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("sceneItemList", scenes));
        ((EditText) edit.findViewById(R.id.ed_content)).setText("下雨天的歌单（更新）");
        Ui.click(edit.findViewById(R.id.btn_save));
        // Success is seen as exactly one stored question bearing the new title.
        Ui.waitFor(() -> Stored.items("questions", "question", "下雨天的歌单（更新）").size() == 1);
    }

    @Test
    public void myPlaylistsInTheRemindersAndAScenesPlaylists() {
        RemindActivity remind = screens.open(RemindActivity.class, new Intent());
        RecyclerView mine = remind.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(mine).contains("下雨天的歌单"));
        Ui.click(remind.findViewById(R.id.ly_question));
        // ly_question starts MyQuestionActivity, checked by the class name of the next started
        // intent.
        assertEquals(MyQuestionActivity.class.getName(), shadowOf(remind).getNextStartedActivity().getComponent().getClassName());

        SceneInfo.SceneItem night = new Gson().fromJson(backend.collection("scenes_ml").get(0), SceneInfo.SceneItem.class);
        // Entry 0 of scenes_ml is passed as sceneItem; of the two playlist titles below, one must
        // be listed for it and the other absent.
        SceneMusicActivity scene = screens.open(SceneMusicActivity.class, new Intent().putExtra("sceneItem", night));
        RecyclerView list = scene.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("跑步时听的歌"));
        assertTrue(!Ui.rows(list).contains("下雨天的歌单"));
    }

    /** A playlist's radio plays the tapped song, and another song when that is tapped. */
    @Test
    public void aPlaylistsRadioPlaysTheTappedSongs() {
        HifiRadioActivity radio = screens.open(HifiRadioActivity.class, new Intent().putExtra("music_question_id", 701));
        RecyclerView list = radio.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("安静"));
        // The player comes from the service bound under MusicServiceTest, and the same instance is
        // checked after both taps.
        MediaPlayer player = Services.player(TestApplication.bound(MusicServiceTest.class));
        // Rows are found by title and not by position, so the list order does not matter.
        Ui.click(Ui.row(list, Ui.rowWith(list, "夜的钢琴曲")).findViewById(R.id.ly_main));
        Ui.waitFor(player::isPlaying);
        // The expected source is built with DataSource.toDataSource from song 801's stored
        // play_url, so it compares equal to what the shadow player recorded.
        assertEquals(DataSource.toDataSource(Stored.item("external_music", "id", "801").get("play_url").getAsString()), shadowOf(player).getDataSource());
        Ui.click(Ui.row(list, Ui.rowWith(list, "安静")).findViewById(R.id.ly_main));
        // After the second tap, the source must move to song 802's play_url, and the player must
        // still be playing.
        Ui.waitFor(() -> DataSource.toDataSource(Stored.item("external_music", "id", "802").get("play_url").getAsString()).equals(shadowOf(player).getDataSource()));
        assertTrue(player.isPlaying());
    }

    /** The music-info radio plays a show's song, hiding its loading dialog, and a second tap pauses it. */
    @Test
    public void theMusicInfoRadioPlaysAShowAndPausesIt() {
        HifiRadioSingleActivity radio = screens.open(HifiRadioSingleActivity.class, new Intent());
        RecyclerView list = radio.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("晚安电台"));
        Ui.click(Ui.row(list, Ui.rowWith(list, "晚安电台")).findViewById(R.id.ly_main));
        // The service may not be bound yet when the check starts, so the player is tested for null
        // before isPlaying is called.
        Ui.waitFor(() -> Services.player(TestApplication.bound(HifiMusicService.class)) != null
                && Services.player(TestApplication.bound(HifiMusicService.class)).isPlaying());
        MediaPlayer player = Services.player(TestApplication.bound(HifiMusicService.class));
        // The show plays from the listenurl of stored entry hs5 in hifi_songs.
        assertEquals(DataSource.toDataSource(Stored.item("hifi_songs", "id", "hs5").get("listenurl").getAsString()), shadowOf(player).getDataSource());
        // Once playback starts, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Ui.click(Ui.row(list, Ui.rowWith(list, "晚安电台")).findViewById(R.id.ly_main));
        // A second tap on the same row pauses playback and does not restart it.
        Ui.waitFor(() -> !player.isPlaying());
    }

    /** Closed, the music-info radio lets go of the player service it bound. */
    @Test
    public void theMusicInfoRadioUnbindsWhenClosed() {
        HifiRadioSingleActivity radio = screens.open(HifiRadioSingleActivity.class, new Intent());
        Ui.waitFor(() -> Ui.rows(radio.findViewById(R.id.recycler_view)).contains("晚安电台"));
        screens.closeAll();
        // A connection class nested in the activity has a name starting with the activity's name,
        // including anonymous ones such as Outer$1. No bound connection may be one of those after
        // closeAll.
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBoundServiceConnections().stream()
                .noneMatch(connection -> connection.getClass().getName().startsWith(HifiRadioSingleActivity.class.getName())));
    }

    /** A scene opens its playlists' screen. */
    @Test
    public void aSceneOpensItsPlaylists() {
        SceneActivity scenes = screens.open(SceneActivity.class, new Intent());
        RecyclerView list = scenes.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("雨天"));
        Ui.click(Ui.row(list, Ui.rowWith(list, "雨天")));
        // Screens.started gives the intent the scene list started for SceneMusicActivity, and the
        // scene carried in it is compared by title.
        SceneInfo.SceneItem scene = (SceneInfo.SceneItem) Screens.started(scenes, SceneMusicActivity.class).getSerializableExtra("sceneItem");
        assertEquals("雨天", scene.getTitle());
    }

    @Test
    public void theMusicInfoRadioListsItsShowsAndFollowingIsForVip() {
        HifiRadioSingleActivity radio = screens.open(HifiRadioSingleActivity.class, new Intent());
        RecyclerView list = radio.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("晚安电台"));
        Ui.click(Ui.row(list, 0).findViewById(R.id.img_love));
        // Following a show as a customer without VIP only opens a dialog, as collecting a song
        // does.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myCollectedSongsAreListed() {
        // Built for customer 10001; its list must contain a song that customer collected.
        View root = screens.tab(UserMLFragment.newInstance(1, "10001"));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("安静"));
    }

    @Test
    public void scenesAndAScenesPlaylists() {
        SceneActivity scenes = screens.open(SceneActivity.class, new Intent());
        RecyclerView list = scenes.findViewById(R.id.recycler_view);
        // The scene list must show the scene title that aSceneOpensItsPlaylists taps.
        Ui.waitFor(() -> Ui.rows(list).contains("雨天"));
    }
}
