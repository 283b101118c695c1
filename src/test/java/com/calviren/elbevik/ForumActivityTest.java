/*
 * Exercises a forum's comment list against the stub backend. Rows are read back as text: either a
 * group header, or a comment with the comment it answers in angle brackets. Posting goes through
 * the comment screen, whose result is handed back by hand. The tests cover posting, replying,
 * liking and rewarding, and check that each change reaches the stored collections.
 */
package com.calviren.elbevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest extends OldAppSignedIn {

    /** The text a row of the comment list shows: its group title, or the comment (with the one it answers). */
    static String shown(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        if (row.findViewById(R.id.ll_tag).getVisibility() == View.VISIBLE) {
            return ((TextView) row.findViewById(R.id.tv_tag)).getText().toString();
        }
        String quote = row.findViewById(R.id.ll_pre_comment).getVisibility() == View.VISIBLE
                ? " <" + ((TextView) row.findViewById(R.id.tv_pre_comment)).getText() + ">" : "";
        return ((TextView) row.findViewById(R.id.tv_comment_content)).getText() + quote;
    }

    /**
     * Each row ends with '|', so two rows give "a|b|" and an empty list gives "".
     */
    static String shown(ListView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            texts.append(shown(list, i)).append('|');
        }
        return texts.toString();
    }

    /** Writes the text in the comment screen the activity asked for, and hands its answer back. */
    static void post(Screens screens, Activity from, String text) {
        Intent asked = Screens.started(from, CommentActivity.class);
        CommentActivity write = screens.open(CommentActivity.class, asked);
        ((EditText) write.findViewById(R.id.et_comment)).setText(text);
        Ui.click(write.findViewById(R.id.btn_reply));
        Ui.waitFor(write::isFinishing);
        // Activities built separately do not pass results to each other, so the result code goes
        // back to from by hand, with no data.
        shadowOf(from).receiveResult(asked, shadowOf(write).getResultCode(), null);
        Ui.idle();
    }

    private ListView comments(ForumActivity forum) {
        ListView list = forum.findViewById(R.id.lv_list);
        // Six rows: two headers, one liked comment and three newest comments.
        Ui.waitFor(() -> list.getCount() == 6);
        return list;
    }

    /**
     * The row click opens a popup window; its view is reached through the latest popup the
     * application shadow saw.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Old app, job O8: a forum's comments are listed, the most liked first; a comment and a reply are posted, stored and listed. */
    @Test
    public void commentsAreListedAndACommentAndAReplyArePosted() {
        ForumActivity forum = screens.open(ForumActivity.class, new Intent().putExtra("forumId", "f1").putExtra("title", "HD600"));
        ListView comments = comments(forum);
        // The most-liked comment appears twice, once under 精彩评论 and again among the newest.
        assertEquals("精彩评论|HD600 配个好耳放，人声真是没话说。|最新评论|煲五十小时会松一些，但它本来就不是低频取向。 <发烧友小李:刚入手，低频有点少，煲完会好吗？>|"
                + "刚入手，低频有点少，煲完会好吗？|HD600 配个好耳放，人声真是没话说。|", shown(comments));

        Ui.click(forum.findViewById(R.id.iv_btn_comment));
        post(screens, forum, "开箱了，声音很暖。");
        // The new comment goes first under 最新评论, at position 3 after the header at 2.
        Ui.waitFor(() -> comments.getCount() == 7);
        assertEquals("开箱了，声音很暖。", shown(comments, 3));

        // After the insert, position 5 is the "刚入手…" comment by 发烧友小李, so the reply quotes it.
        comments.performItemClick(null, 5, 0);
        Ui.click(popup(R.id.ll_reply));
        post(screens, forum, "会的，多煲几天。");
        Ui.waitFor(() -> comments.getCount() == 8);
        assertEquals("会的，多煲几天。 <发烧友小李:刚入手，低频有点少，煲完会好吗？>", shown(comments, 3));
        // Counts every stored criticism, the two just posted included.
        assertEquals(7, backend.collection("old_forum_criticisms").size());
    }

    /** Old app, job O8: a like counts up and is stored; a reward of 3 moves credits from me to the comment's author. */
    @Test
    public void aCommentIsLikedAndItsAuthorRewarded() {
        ForumActivity forum = screens.open(ForumActivity.class, new Intent().putExtra("forumId", "f1").putExtra("title", "HD600"));
        ListView comments = comments(forum);
        // The row view is rebuilt on each read, so the click goes through the adapter's current
        // binding.
        Ui.click(comments.getAdapter().getView(4, null, comments).findViewById(R.id.ll_zan));
        // Polls a freshly built row until the like count shows 4; the stored zanNum of fc2 must
        // match.
        Ui.waitFor(() -> "4".contentEquals(((TextView) comments.getAdapter().getView(4, null, comments).findViewById(R.id.tv_zan_time)).getText()));
        assertEquals("4", Stored.item("old_forum_criticisms", "uid", "fc2").get("zanNum").getAsString());

        // Row 4 is 发烧友小李's comment, the author the reward dialog names.
        comments.performItemClick(null, 4, 0);
        Ui.click(popup(R.id.ll_reward));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("打赏:发烧友小李", ((TextView) reward.findViewById(R.id.tv_author)).getText().toString());
        Ui.click(reward.findViewById(R.id.btn_reward));
        Ui.waitFor(() -> "成功打赏3分贝".equals(ShadowToast.getTextOfLatestToast()));
        // Each side moves by 3, so 117 and 38 mean 10001 held 120 and 10002 held 35 before.
        assertEquals("117", Stored.item("old_customers", "uid", "10001").get("credit").getAsString());
        assertEquals("38", Stored.item("old_customers", "uid", "10002").get("credit").getAsString());
    }
}
