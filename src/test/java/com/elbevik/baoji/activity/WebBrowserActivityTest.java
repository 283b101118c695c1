/*
 * Opens the in-app browser on an article with a title and share extras, then checks that the title
 * bar shows the title and the share icon is visible. It also checks that picking the moments entry
 * in the share popup logs a share for that platform under the ShareHelper tag.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    @Test
    public void shareIconSharesThePageToTheChosenPlatform() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBrowserActivity.class)
                .setData(Uri.parse("https://app.vendor.example/work/article?id=5"))
                .putExtra(Intent.EXTRA_TITLE, "煲机指南")
                .putExtra("share_url", "https://app.vendor.example/share?id=5")
                .putExtra("share_title", "煲机指南");
        // setup() runs create, start and resume, and idle then runs the work the activity posted,
        // so the title and icon are in place before the asserts.
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        Ui.idle();
        assertEquals("煲机指南", activity.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.ivShare.getVisibility());

        Ui.click(activity.ivShare);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(popup.getContentView().findViewById(R.id.tv_share_moments));
        // The share is checked through its log line, whose message ends with the chosen platform's
        // name.
        assertTrue(ShadowLog.getLogsForTag("ShareHelper").stream()
                .anyMatch(log -> log.msg.endsWith(":WechatMoments")));
    }
}
