/*
 * Checks that feedback typed on MyFeedBackActivity is sent, shown as a new list row, confirmed by
 * a toast and kept in the backend's old_feedbacks collection.
 */
package com.calviren.elbevik.frament.feedback;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.calviren.elbevik.MyFeedBackActivity;
import com.calviren.elbevik.OldAppSignedIn;
import com.calviren.elbevik.R;
import com.calviren.elbevik.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendFeedBackFragmentTest extends OldAppSignedIn {

    /** Old app, job O13: feedback sent from the feedback list is stored and listed. */
    @Test
    public void feedbackSentIsStoredAndListed() {
        MyFeedBackActivity screen = screens.open(MyFeedBackActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.lv_feedback);
        // The list starts with 2 stored entries, so the new feedback is expected as the third row
        // and as index 2 of old_feedbacks.
        Ui.waitFor(() -> list.getCount() == 2);
        Ui.click(screen.findViewById(R.id.btn_send));
        ((EditText) screen.findViewById(R.id.et_feedback)).setText(" 夜间模式下歌词看不清 ");
        Ui.click(screen.findViewById(R.id.btn_confirm));
        Ui.waitFor(() -> list.getCount() == 3);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("夜间模式下歌词看不清", backend.collection("old_feedbacks").get(2).getAsJsonObject().get("curMsg").getAsString());
    }
}
