/*
 * Opens a story screen, clicks its comment entry and opens the comment screen from the intent the
 * story started. It waits for the five seeded rows, headers included, and checks their texts. It
 * then posts a comment and expects a sixth row at index 3, right under the second header. The
 * stored story's criticismsNum must then read 3.
 */
package com.calviren.elbevik;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.calviren.elbevik.frament.songstory.SongStoryFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongStoryCommentActivityTest extends OldAppSignedIn {

    /** Old app, job O9: a story's comments are listed; one written is stored, counted on the story and listed first. */
    @Test
    public void aStoryCommentIsPostedAndListed() {
        SongStoryActivity story = screens.open(SongStoryActivity.class, SongStoryFragmentTest.story());
        Ui.click(story.findViewById(R.id.ll_comment));
        SongStoryCommentActivity screen = screens.open(SongStoryCommentActivity.class, Screens.started(story, SongStoryCommentActivity.class));
        // The comment list belongs to the screen's first fragment, not to the activity's own
        // layout.
        ListView comments = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_list);
        Ui.waitFor(() -> comments.getCount() == 5);
        assertEquals("精彩评论|看哭了，我也是听着这首歌毕业的。|最新评论|文字很有画面感。|看哭了，我也是听着这首歌毕业的。|", ForumActivityTest.shown(comments));

        Ui.click(screen.findViewById(R.id.iv_btn_comment));
        ForumActivityTest.post(screens, screen, "这首歌我也循环了一整个夏天。");
        Ui.waitFor(() -> comments.getCount() == 6);
        // Before posting, index 2 is the second header and 3 its first comment, so the new comment
        // takes index 3.
        assertEquals("这首歌我也循环了一整个夏天。", ForumActivityTest.shown(comments, 3));
        assertEquals("3", Stored.item("old_stories", "uid", "ss1").get("criticismsNum").getAsString());
    }
}
