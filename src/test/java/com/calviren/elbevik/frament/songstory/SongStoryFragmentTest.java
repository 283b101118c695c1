/*
 * Covers SongStoryActivity in the signed-in old app: loading a story's page with its counts,
 * liking and rewarding it, and picking another story from the history list. Tests open the
 * activity with the same extras the forum tab's story card uses, then compare the visible counts
 * with the first record of the backend collections.
 */
package com.calviren.elbevik.frament.songstory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.elbevik.OldAppSignedIn;
import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.SongStoryActivity;
import com.calviren.elbevik.SongStoryCommentActivity;
import com.calviren.elbevik.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SongStoryFragmentTest extends OldAppSignedIn {
    /**
     * The page address of story ss1, compared with the last URL the WebView loaded.
     */
    static final String SS1 = "http://app-server.example:3000/story/ss1.html";

    /** The story card of the forum tab opens the story with these extras. */
    public static Intent story() {
        // The extras are path, uid and title, and the test expects path to be the URL the WebView
        // loads.
        return new Intent().putExtra("path", SS1).putExtra("uid", "ss1").putExtra("title", "那年夏天的后来");
    }

    private static String text(SongStoryActivity story, int id) {
        return ((TextView) story.findViewById(id)).getText().toString();
    }

    private String stored(String collection, String field) {
        // Always reads the first record, so each collection is expected to hold the record under
        // test first.
        return backend.collection(collection).get(0).getAsJsonObject().get(field).getAsString();
    }

    private static String history(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // A history row is reduced to title|author for a compact comparison.
        return ((TextView) row.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_author)).getText();
    }

    /** Old app, job O9: the story's page is loaded with its likes, score and comments; a like and a reward of 3 are stored and shown. */
    @Test
    public void aStoryIsReadLikedAndRewarded() {
        SongStoryActivity story = screens.open(SongStoryActivity.class, story());
        assertEquals(SS1, shadowOf((WebView) story.findViewById(R.id.wb_web)).getLastLoadedUrl());
        // The counts arrive after the page loads, so the wait is on the like count of 12, and the
        // score 30 and 2 comments are checked after it.
        Ui.waitFor(() -> "12".equals(text(story, R.id.tv_zan)));
        assertEquals("30|2", text(story, R.id.tv_score) + "|" + text(story, R.id.tv_comment));

        Ui.click(story.findViewById(R.id.ll_zan));
        Ui.waitFor(() -> "13".equals(text(story, R.id.tv_zan)));
        // The like is checked both on screen and in the stored zanNum, 12 + 1 = 13.
        assertEquals("13", stored("old_stories", "zanNum"));

        Ui.click(story.findViewById(R.id.ll_score));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("打赏文章作者:煲机达人", ((TextView) reward.findViewById(R.id.tv_author)).getText().toString());
        Ui.click(reward.findViewById(R.id.btn_reward));
        // A reward of 3 raises the shown score from 30 to 33, and the first stored customer's
        // credit reads 117 afterwards.
        Ui.waitFor(() -> "33".equals(text(story, R.id.tv_score)));
        assertEquals("117", stored("old_customers", "credit"));
    }

    /** Old app, job O9: the history lists the stories; the one picked is loaded with its counts, and its comments open. */
    @Test
    public void anEarlierStoryIsPickedFromTheHistory() {
        SongStoryActivity story = screens.open(SongStoryActivity.class, story());
        Ui.click(story.findViewById(R.id.iv_history));
        // The history fragment is found by its class name as the tag, after iv_history has been
        // tapped.
        Fragment history = story.getSupportFragmentManager().findFragmentByTag(HistorySongFragment.class.getName());
        ListView list = history.getView().findViewById(R.id.lv_list);
        Ui.waitFor(() -> list.getCount() == 2);
        assertEquals("那年夏天的后来|煲机达人", history(list, 0));
        assertEquals("晴天里的单车|森海老烧", history(list, 1));

        list.performItemClick(null, 1, 1);
        // Picking the second row loads story ss2, seen through its like count of 5 and the page
        // URL the WebView loaded.
        Ui.waitFor(() -> "5".equals(text(story, R.id.tv_zan)));
        assertEquals("http://app-server.example:3000/story/ss2.html", shadowOf((WebView) story.findViewById(R.id.wb_web)).getLastLoadedUrl());

        // its comments open with the picked story's title and link
        Ui.click(story.findViewById(R.id.ll_comment));
        // The comment screen's intent is taken from what the story screen started, not opened.
        Intent comment = Screens.started(story, SongStoryCommentActivity.class);
        assertEquals("ss2|晴天里的单车|http://app-server.example:3000/story/ss2.html",
                comment.getStringExtra("storyId") + "|" + comment.getStringExtra("title") + "|" + comment.getStringExtra("link"));
    }
}
