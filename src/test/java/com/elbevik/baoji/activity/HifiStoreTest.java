/*
 * Tests the HiFi store screens against the backend and signed-in session that SignedIn provides,
 * along with the screens helper used here. Each test opens a screen through screens.open or
 * screens.tab, waits with Ui.waitFor until the server's data is shown, then taps views and checks
 * started intents, dialogs, toasts or records read back through Stored. Item counts and titles
 * checked here match the data the backend serves.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.SignedIn;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.elbevik.baoji.fragments.HifiMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The HiFi store: home, categories and album lists, themes, artists, search, an album's page.
 */
@RunWith(RobolectricTestRunner.class)
public class HifiStoreTest extends SignedIn {
    @Test
    public void theHomeShowsBannersSectionsAndRankings() {
        // screens.tab hosts the fragment and returns its root view.
        View root = screens.tab(new HifiMainFragment());
        RecyclerView suggested = root.findViewById(R.id.recycler_sugguest_album);
        // Three suggested albums; the banner count is waited for separately because the banners
        // arrive in a reply of their own.
        Ui.waitFor(() -> suggested.getAdapter().getItemCount() == 3);
        assertTrue(Ui.rows(suggested).contains("新年音乐会"));
        // the banners come with their own answer
        Ui.waitFor(() -> ((cn.bingoogolapple.bgabanner.BGABanner) root.findViewById(R.id.banner_content)).getItemCount() == 2);
        assertEquals("推荐专辑", ((TextView) root.findViewById(R.id.tv_title_suggest_album)).getText().toString());
    }

    @Test
    public void aCategoryLeadsToItsAlbumsAndAnAlbumPage() {
        HifiCategoryActivity categories = screens.open(HifiCategoryActivity.class, new Intent());
        RecyclerView menus = categories.findViewById(R.id.recycler_categorylist);
        // Two categories are expected, one of them 古典.
        Ui.waitFor(() -> menus.getAdapter().getItemCount() == 2);
        assertTrue(Ui.rows(menus).contains("古典"));

        // The album list is opened directly with the extras a category tap would pass: c2 and its
        // name.
        Intent intent = new Intent().putExtra("menu_id", "c2").putExtra("menu_name", "器乐");
        HifiAlbumListActivity albums = screens.open(HifiAlbumListActivity.class, intent);
        RecyclerView list = albums.findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(list).contains("肖邦夜曲集"));
        Ui.click(Ui.row(list, Ui.rowWith(list, "肖邦夜曲集")));
        // Tapping 肖邦夜曲集 must start the album page with music_id al4.
        Intent album = shadowOf(albums).getNextStartedActivity();
        assertEquals(HifiAlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("al4", album.getStringExtra("music_id"));
    }

    @Test
    public void themesListThePackages() {
        HifiThemeActivity themes = screens.open(HifiThemeActivity.class, new Intent());
        RecyclerView list = themes.findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(list).contains("浪漫派"));
        // A theme row shows its song count as text, here 共4首.
        assertTrue(Ui.rows(list).contains("共4首"));
    }

    @Test
    public void artistsByGroupAndAnArtistsPage() {
        HifiArtistGroupActivity groups = screens.open(HifiArtistGroupActivity.class, new Intent());
        RecyclerView list = groups.findViewById(R.id.recycler_groups);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The first group row carries group_id g1.
        Ui.click(Ui.row(list, 0));
        Intent artists = shadowOf(groups).getNextStartedActivity();
        assertEquals("g1", artists.getStringExtra("group_id"));

        HifiArtstListActivity artistList = screens.open(HifiArtstListActivity.class, artists);
        ListView names = artistList.findViewById(R.id.listView);
        // The ListView has no adapter until the artists arrive, hence the null check before
        // counting its 3 names.
        Ui.waitFor(() -> names.getAdapter() != null && names.getAdapter().getCount() == 3);

        // The artist page is opened directly by its integer artist_id, 104.
        HifiArtistDetailActivity artist = screens.open(HifiArtistDetailActivity.class, new Intent().putExtra("artist_id", 104));
        Ui.waitFor(() -> "肖邦钢琴的简介".equals(((TextView) artist.findViewById(R.id.tv_introduction)).getText().toString()));
    }

    @Test
    public void searchFindsSongs() {
        HifiSearchActivity search = screens.open(HifiSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.txt_search)).setText("四季");
        // Advancing the main looper by 300 ms lets any search posted with a delay after the text
        // change run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // the pages of the result tabs: songs, albums, artists
        android.support.v4.view.ViewPager pages = search.findViewById(R.id.viewpage_main);
        // The result pager may have no pages yet, so the wait checks getChildCount before reading
        // the songs page at index 0.
        Ui.waitFor(() -> pages.getChildCount() > 0 && Ui.rows((RecyclerView) pages.getChildAt(0)).contains("四季·冬"));
    }

    /** Replies for text that was replaced while they were on the way stay out of the new results. */
    @Test
    public void aReplacedKeywordsLateResultsAreDropped() throws InterruptedException {
        HifiSearchActivity search = screens.open(HifiSearchActivity.class, new Intent());
        EditText text = search.findViewById(R.id.txt_search);
        synchronized (backend) {
            // the stand-in holds the searches for "四季" until the field says "夜曲" and its searches are sent
            text.setText("四季");
            // Each keyword gets the same 300 ms for its search to go out.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            text.setText("夜曲");
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        }
        // The first page of the pager holds the song results.
        RecyclerView songs = (RecyclerView) ((android.support.v4.view.ViewPager) search.findViewById(R.id.viewpage_main)).getChildAt(0);
        Ui.waitFor(() -> Ui.rows(songs).contains("夜曲"));
        // 20 rounds of sleeping 20 ms and idling give any late reply for 四季 about 400 ms to arrive
        // and be shown before the check.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            Ui.idle();
        }
        // The row texts are the failure message, so a failing run shows what the list held.
        assertFalse(Ui.rows(songs), Ui.rows(songs).contains("四季"));
    }

    @Test
    public void anAlbumIsFavouritedCommentedAndItsPurchaseStaysUnpaid() {
        HifiAlbumDetailActivity album = screens.open(HifiAlbumDetailActivity.class,
                new Intent().putExtra("music_id", "al1").putExtra("music_type", "album"));
        Ui.waitFor(() -> "贝多芬精选".equals(album.mTitle.getText().toString()));
        assertTrue(Ui.rows(album.mRecyclerView).contains("欢乐颂"));

        Ui.click(album.findViewById(R.id.layout_faverite));
        // Favouriting raises the album's count to 13, and the favourite is stored for al1.
        Ui.waitFor(() -> "13".equals(album.mFaverite_count.getText().toString()));
        assertFalse(Stored.items("favorites", "music_id", "al1").isEmpty());

        Ui.click(album.findViewById(R.id.layout_comments));
        Dialog comment = ShadowDialog.getLatestDialog();
        // Sending with empty content only shows a toast and does not post the comment.
        Ui.click(comment.findViewById(R.id.tv_send));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.ed_content)).setText("录音很棒");
        Ui.click(comment.findViewById(R.id.tv_send));
        // The comment count reaches 1 once the server has stored the comment.
        Ui.waitFor(() -> "1".equals(album.mComment_count.getText().toString()));

        Ui.click(album.findViewById(R.id.layout_shoppingcart));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("购买专辑", ((TextView) buy.findViewById(R.id.tv_music_type)).getText().toString());
        // With no payment completed, choosing WeChat pay ends with the 未完成支付 toast.
        Ui.click(buy.findViewById(R.id.layout_wechat_pay));
        Ui.waitFor(() -> "未完成支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myFavouritesAreListed() {
        MyMusicActivity mine = screens.open(MyMusicActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        // The favourites list holds 蓝色多瑙河 and 月光奏鸣曲.
        Ui.waitFor(() -> Ui.rows(list).contains("蓝色多瑙河"));
        assertTrue(Ui.rows(list).contains("月光奏鸣曲"));
    }

    @Test
    public void zonesListTheirMusic() {
        // The zones screen needs no extras.
        MusicZoneActivity zones = screens.open(MusicZoneActivity.class, new Intent());
        // the zones' tabs come with the server's answer, each a page with its list (of two songs
        // in the first zone, before the list's load-more footer)
        Ui.waitFor(() -> zones.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) zones.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 3);
    }
}
