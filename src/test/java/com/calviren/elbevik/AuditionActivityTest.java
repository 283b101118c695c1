/*
 * Drives the sound screen against the stub backend. One test checks both tabs' lists and the
 * download flow: confirm on mobile data, enqueue, then report the state of the new download. The
 * other test recreates the screen and checks that the second tab still works.
 */
package com.calviren.elbevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.elbevik.frament.audition.AuditionFragment;
import com.calviren.elbevik.view.DownLoadButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class AuditionActivityTest extends OldAppSignedIn {

    /**
     * Needs the tab's view to be created; a fragment without a view makes getView null.
     */
    private static ListView list(Fragment tab) {
        return tab.getView().findViewById(R.id.lv_list);
    }

    /**
     * Asks the adapter for a fresh row with no convert view, so it reads what the adapter binds,
     * even for rows never laid out.
     */
    private static String name(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Old app, job O6: each tab lists its category's sounds; on mobile data a download is confirmed and enqueued to /BoerMusic/. */
    @Test
    public void listsTheSoundsAndDownloadsOne() throws Exception {
        AuditionActivity audition = screens.open(AuditionActivity.class, new Intent());
        ListView first = list(audition.getSupportFragmentManager().getFragments().get(0));
        // The list fills asynchronously from the backend, so it is polled rather than read at
        // once.
        Ui.waitFor(() -> first.getCount() == 1);
        assertEquals("扫频信号", name(first, 0));
        Ui.click(audition.findViewById(R.id.tv_rensheng));
        // The second tab's fragment is looked up only after the tab click.
        ListView second = list(audition.getSupportFragmentManager().getFragments().get(1));
        Ui.waitFor(() -> second.getCount() == 2);
        assertEquals("粉红噪音", name(second, 0));

        // an earlier session's download of the same sound, finished
        DownloadManager manager = (DownloadManager) audition.getSystemService(Context.DOWNLOAD_SERVICE);
        // A finished download with the same url and title as the new one. The state shown later
        // must come from the newer request, index 1, not from this one.
        DownloadManager.Request earlier = new DownloadManager.Request(Uri.parse(backend.getBaseUrl() + "/files/sound/pink.mp3")).setTitle("pink.mp3");
        manager.enqueue(earlier);
        shadowOf(earlier).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // The button comes from a freshly built row; clicking it still reaches the adapter's click
        // handling.
        DownLoadButton download = second.getAdapter().getView(0, null, second).findViewById(R.id.btnWithText);
        Ui.click(download);
        AlertDialog wifi = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请用Wifi网络下载", ((TextView) wifi.findViewById(R.id.alertTitle)).getText().toString());
        // Confirming the mobile-data warning is what lets the download go ahead.
        Ui.click(wifi.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowDownloadManager downloads = shadowOf(manager);
        // Two requests: the earlier one enqueued above and the one the click made.
        Ui.waitFor(() -> downloads.getRequestCount() == 2);
        assertEquals(backend.getBaseUrl() + "/files/sound/pink.mp3", shadowOf(downloads.getRequest(1)).getUri().toString());
        // the system titles a download with its file name; this one is still running
        downloads.getRequest(1).setTitle("pink.mp3");
        // Marked running, so the shown state must be "下载中" with progress 0, not the earlier one's
        // success.
        shadowOf(downloads.getRequest(1)).setStatus(DownloadManager.STATUS_RUNNING);
        // a change in the downloads reports the state of this download, not of the earlier one
        audition.getContentResolver().notifyChange(AuditionFragment.CONTENT_URI, null);
        Ui.idle();
        assertEquals("下载中 0", download.getText() + " " + download.getProgress());
    }

    /** Old app, job O6: after the screen is recreated (a rotation), the second tab shows its own list. */
    @Test
    public void theSecondTabShowsAfterARotation() {
        // Built directly so the controller can recreate the activity.
        ActivityController<AuditionActivity> controller = Robolectric.buildActivity(AuditionActivity.class, new Intent()).setup();
        List<Fragment> loading = controller.get().getSupportFragmentManager().getFragments();
        Ui.waitFor(() -> list(loading.get(0)).getCount() == 1);
        // Recreation makes a new activity instance, so views and fragments are fetched again
        // below.
        AuditionActivity audition = controller.recreate().get();
        Ui.click(audition.findViewById(R.id.tv_rensheng));
        List<Fragment> tabs = audition.getSupportFragmentManager().getFragments();
        // After the click, only the first tab is hidden.
        assertEquals("first hidden, second shown", "true false", tabs.get(0).isHidden() + " " + tabs.get(1).isHidden());
        Ui.waitFor(() -> list(tabs.get(0)).getCount() == 1 && list(tabs.get(1)).getCount() == 2);
        controller.close();
    }
}
