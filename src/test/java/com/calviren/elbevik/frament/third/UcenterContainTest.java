package com.calviren.elbevik.frament.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.calviren.elbevik.OldAppSignedIn;
import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.UcenterContainActivity;
import com.calviren.elbevik.Ui;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pages the user centre opens in UcenterContainActivity: settings, invite, my awards. */
@RunWith(RobolectricTestRunner.class)
public class UcenterContainTest extends OldAppSignedIn {

    /** Opens the user centre with my profile shown, taps the view and opens the page it started. */
    private UcenterContainActivity openFromUserCentre(int id) {
        View centre = screens.tab(new UcenterFragment());
        Ui.waitFor(() -> "煲机达人".equals(((TextView) centre.findViewById(R.id.tv_username)).getText().toString()));
        Ui.click(centre.findViewById(id));
        return screens.open(UcenterContainActivity.class, Screens.started((Activity) centre.getContext(), UcenterContainActivity.class));
    }

    private static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** Old app, job O14: the settings show my push modes; one turned on is stored; the version check offers the app store. */
    @Test
    public void aPushModeTurnedOnIsStoredAndTheVersionCheckOffersAnUpdate() {
        UcenterContainActivity settings = openFromUserCentre(R.id.iv_setting);
        Switch tucao = settings.findViewById(R.id.sw_feeback);
        assertFalse(tucao.isChecked());
        assertTrue(((Switch) settings.findViewById(R.id.sw_forum)).isChecked());
        Ui.click(tucao);
        JsonObject me = backend.collection("old_customers").get(0).getAsJsonObject();
        Ui.waitFor(() -> me.get("tucaoMsgOn").getAsInt() == 1);
        assertEquals(1, me.get("forumMsgOn").getAsInt());

        Ui.click(settings.findViewById(R.id.rl_checkUpdate));
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.calviren.elbevik", store.getDataString());
    }

    /** Old app, job O14: the invite page (from the user centre) and my awards page load with my user id. */
    @Test
    public void theInviteAndAwardsPagesLoadForMe() {
        assertEquals("http://app-host.example:3000/invite.html?userId=10001", url(openFromUserCentre(R.id.rl_invited)));
        UcenterContainActivity awards = screens.open(UcenterContainActivity.class, new Intent().putExtra("type", UcenterContainActivity.REWARD));
        assertEquals("http://app-host.example:3000/MyAward.html?userId=10001", url(awards));
    }
}
