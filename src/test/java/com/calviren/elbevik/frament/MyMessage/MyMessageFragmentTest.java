/*
 * Drives the signed-in old app's message screens against the test backend: MyMessageActivity's
 * list of my messages, and ForumMsgActivity's two tabs for forum f2. Each test reaches a list
 * through the screen's fragment manager, waits for its rows to load, then checks the visible rows,
 * the screen started by a tap and the records left in the backend collection.
 */
package com.calviren.elbevik.frament.MyMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.calviren.elbevik.ForumMsgActivity;
import com.calviren.elbevik.MyMessageActivity;
import com.calviren.elbevik.OtherEarPhoneActivity;
import com.calviren.elbevik.OldAppSignedIn;
import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMessageFragmentTest extends OldAppSignedIn {

    /** Old app, job O10: my messages are listed by kind; one opened is deleted; "read all" deletes the rest. */
    @Test
    public void myMessagesAreListedDeletedOneByOneAndAllAtOnce() {
        MyMessageActivity screen = screens.open(MyMessageActivity.class, new Intent());
        // The list belongs to the first fragment the activity added, so it is found through that
        // fragment's view rather than the activity's own views.
        ListView tucaos = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_list);
        Ui.waitFor(() -> tucaos.getCount() == 1);
        // Only the first |-separated field of the rows is compared here, the heading of the single
        // message, while the reply text is matched anywhere in the rows below.
        assertEquals("森海老烧回复了你的评论", Ui.listRows(tucaos).split("\\|")[0]);
        assertTrue(Ui.listRows(tucaos).contains("大法名不虚传，记得配耳放。"));
        tucaos.performItemClick(null, 0, 0);
        // The started activity is read only once it exists, since the item click hands control to
        // the screen before the new intent is recorded.
        Ui.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("e1", Screens.started(screen, OtherEarPhoneActivity.class).getStringExtra("uid"));
        // Opening the message leaves 3 records in old_msgs; tapping read all afterwards leaves 1
        // and finishes the screen, so both deletions are checked against the same collection.
        assertEquals(3, backend.collection("old_msgs").size());

        Ui.click(screen.findViewById(R.id.tv_read));
        Ui.waitFor(screen::isFinishing);
        assertEquals(1, backend.collection("old_msgs").size());
    }

    /** Old app, job O10: a forum's notifications list the replies to me, and my own comments under the other tab. */
    @Test
    public void forumRepliesToMeAndMyCommentsAreListed() {
        ForumMsgActivity screen = screens.open(ForumMsgActivity.class, new Intent().putExtra("forumId", "f2").putExtra("title", "xxx"));
        ListView toMe = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_list);
        Ui.waitFor(() -> toMe.getCount() == 1);
        assertTrue(Ui.listRows(toMe).contains("通勤可以试试折叠起来，线换短的。|"));
        assertTrue(Ui.listRows(toMe).contains("煲机达人:M50x 监听很准，通勤用有点大。"));

        Ui.click(screen.findViewById(R.id.tv_comment));
        // The second tab's list is the fragment at index 1, read only after tv_comment is tapped
        // so that tab is the one showing.
        ListView mine = screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lv_list);
        Ui.waitFor(() -> mine.getCount() == 1);
        assertTrue(Ui.listRows(mine).contains("M50x 监听很准，通勤用有点大。|"));
    }
}
