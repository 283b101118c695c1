/*
 * Drives the burn-in tab end to end: each test resets the fake backend, signs a user in, hosts a
 * fresh BaojiFragment inside MainActivity and waits for the current device to show before pressing
 * controls. Starting a burn-in only queues service commands, so the tests hand them over through
 * Services until the static BaojiEvent status reports playing or paused. Other tests open the
 * setting, progress, report and device-management screens from the tab and check what reaches the
 * backend or the started intents. Setup and teardown reset the static session and switch around
 * each test.
 */
package com.elbevik.baoji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Services;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.BaojiSettingActivity;
import com.elbevik.baoji.activity.BaojiTimeSettingActivity;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.activity.MyEarphoneActivity;
import com.elbevik.baoji.event.BaojiEvent;
import com.elbevik.baoji.service.BaojiService;
import com.elbevik.webapi.model.ShaoEarphoneInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The native burn-in tab (BaojiFragment) in MainActivity, with BaojiService.
 */
@RunWith(RobolectricTestRunner.class)
public class BaojiFragmentTest {
    private final BackendServer backend = BackendServer.get();
    private final Services services = new Services();
    private ActivityController<MainActivity> host;
    private BaojiFragment fragment;

    @Before
    public void reset() {
        backend.reset();
        Session.signIn("13800000001", "baoer123");
        // The switch stays off unless a test turns it on, as the Bluetooth test does before
        // opening the tab.
        SessionManager.getInstance().setSwitchStatus(false);
    }

    @After
    public void close() throws Exception {
        // Queued commands are delivered before the services stop, and the static session is
        // cleared so the next test starts fresh.
        services.deliver();
        services.stopAll();
        if (host != null) {
            host.close();
        }
        Session.signOut();
    }

    /**
     * Builds MainActivity and adds a new BaojiFragment over its content; commitNow attaches it at
     * once so getView() is not null, and idle runs the work the fragment posted while starting.
     */
    private View open() {
        host = Robolectric.buildActivity(MainActivity.class).setup();
        fragment = BaojiFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        Ui.idle();
        return fragment.getView();
    }

    /**
     * Reads a device record from the backend's uearphones collection by earphone_id, so a test can
     * edit it before open() or check what the app wrote.
     */
    private JsonObject device(String id) {
        return Stored.item("uearphones", "earphone_id", id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Hands the started burn-in service its commands until it reports playing. */
    private void waitUntilBurning() {
        Ui.waitFor(() -> {
            try {
                services.deliver();
            } catch (ClassNotFoundException e) {
                // deliver() declares ClassNotFoundException, which the polling lambda cannot
                // throw, so it is turned into a test failure.
                throw new AssertionError(e);
            }
            return BaojiEvent.getBaojiStatus() == BaojiService.STATUS_PLAYING;
        });
    }

    @Test
    public void downloadsTheTrackAndBurnsInTheCurrentDevice() throws Exception {
        View root = open();
        Ui.waitFor(() -> "书房的HD600".equals(text(root, R.id.tv_earphone_nickname)));
        assertEquals("粉红噪音", text(root, R.id.tv_plan));
        assertEquals("20%", text(root, R.id.tv_progress));

        // The label flips only once the service has been given its commands and reports playing;
        // the second press pauses with a single delivery because the service already runs.
        Ui.click(root.findViewById(R.id.btn_toggle));
        waitUntilBurning();
        assertEquals("暂停煲机", text(root, R.id.btn_toggle));

        Ui.click(root.findViewById(R.id.btn_toggle));
        services.deliver();
        assertEquals(BaojiService.STATUS_PAUSED, BaojiEvent.getBaojiStatus());
        assertEquals("开始煲机", text(root, R.id.btn_toggle));
    }

    @Test
    public void aBluetoothHeadsetConnectedBeforehandPassesTheConnectionCheck() throws Exception {
        // With the switch on, starting goes through the headset connection check, so a connected
        // Bluetooth headset profile is set on the shadow adapter before the tab opens.
        SessionManager.getInstance().setSwitchStatus(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        View root = open();
        Ui.waitFor(() -> "书房的HD600".equals(text(root, R.id.tv_earphone_nickname)));
        Ui.click(root.findViewById(R.id.btn_toggle));
        waitUntilBurning();
        // The burn-in status is static and would otherwise stay playing into later tests, such as
        // the one that expects it to be 0.
        BaojiEvent.setBaojiStatus(BaojiService.STATUS_STOPED);
    }

    @Test
    public void aPlanPastTheFreeOnesShowsTheVipGate() {
        // Every stored device gets the sweep.mp3 track, so whichever device the tab picks as
        // current shows a plan past the free ones.
        for (JsonElement element : backend.collection("uearphones")) {
            element.getAsJsonObject().addProperty("last_file_name", "sweep.mp3");
        }
        View root = open();
        Ui.waitFor(() -> "扫频".equals(text(root, R.id.tv_plan)));
        Ui.click(root.findViewById(R.id.btn_toggle));
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertEquals(0, BaojiEvent.getBaojiStatus());
    }

    @Test
    public void configuresTheHoursAndThePlanInTheSettingScreen() {
        // The first plan's duration is set equal to its target before the tab loads; after the
        // setting screen opens, one advance plan is expected on the device.
        JsonObject firstPlan = device("20001").getAsJsonArray("plans").get(0).getAsJsonObject();
        firstPlan.addProperty("duration", firstPlan.get("target_duration").getAsInt());
        View root = open();
        Ui.waitFor(() -> "书房的HD600".equals(text(root, R.id.tv_earphone_nickname)));
        Ui.click(root.findViewById(R.id.ly_setting));
        Ui.waitFor(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        // Robolectric only records the started intent, so the setting activity is built from it by
        // hand.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(BaojiSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, device("20001").getAsJsonArray("advance_plans").size());

        BaojiSettingActivity setting = Robolectric.buildActivity(BaojiSettingActivity.class, intent).setup().get();
        Ui.idle();
        RecyclerView list = setting.findViewById(R.id.recycler_view);
        // Confirming the hours dialog opened from row 0 leaves 6 hours in SessionManager.
        Ui.click(Ui.row(list, 0).findViewById(R.id.btn_custom));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(6, SessionManager.getInstance().getTimeHour());

        // Row 3 is a locked plan and only shows the unlock dialog, while row 2 is chosen and comes
        // back as the activity result carrying the plan item.
        Ui.click(Ui.row(list, 3));
        assertEquals("该计划尚未解锁", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogGiftTitle)).getText().toString());
        Ui.click(Ui.row(list, 2));
        Ui.waitFor(() -> shadowOf(setting).getResultIntent() != null);
        ShaoEarphoneInfo.PlanItem plan = (ShaoEarphoneInfo.PlanItem) shadowOf(setting).getResultIntent().getSerializableExtra("planItem");
        assertEquals("white_noise.mp3", plan.getFile_name());
    }

    @Test
    public void theProgressPageUploadsTheBurntInTime() {
        // Signing in as the second user replaces the session from reset(), so the tab shows that
        // user's device 20003.
        Session.signIn("13800000002", "hifi2024");
        View root = open();
        Ui.waitFor(() -> "舞台耳返".equals(text(root, R.id.tv_earphone_nickname)));
        Ui.waitFor(() -> fragment.getCurrentEarphone() != null);
        BaojiProgressFragment progress = new BaojiProgressFragment();
        fragment.getChildFragmentManager().beginTransaction().add(R.id.ly_main, progress).commitNow();
        Ui.idle();
        // A local duration of 9000 is saved for the device, and pressing upload must make the
        // stored first plan's duration equal it.
        SessionManager.getInstance().setLocalDuration("20003", 9000);
        Ui.click(progress.getView().findViewById(R.id.ly_upload));
        Ui.waitFor(() -> device("20003").getAsJsonArray("plans").get(0).getAsJsonObject().get("duration").getAsInt() == 9000);

        Ui.click(progress.getView().findViewById(R.id.ly_time));
        Intent timer = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(BaojiTimeSettingActivity.class.getName(), timer.getComponent().getClassName());
        // The time screen is not run; its answer goes straight to the page with RESULT_OK (-1),
        // and the 7200 it carries becomes the device's remaining countdown.
        progress.onActivityResult(4, -1, new Intent().putExtra("BAOJI_SETTING_TIME", 7200));
        assertEquals(7200, SessionManager.getInstance().getBaojiCountDownLeftTime("20003"));
    }

    @Test
    public void theReportPageLoadsTheDevicesReport() {
        open();
        BaojiReportFragment report = new BaojiReportFragment();
        report.setEarphoneId(20001);
        fragment.getChildFragmentManager().beginTransaction().add(R.id.ly_main, report).commitNow();
        WebView web = report.getView().findViewById(R.id.web_baojireport);
        assertEquals("#/earphone?earphone_id=20001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void managingDevicesOpensMyDevicesForTheCurrentOne() {
        View root = open();
        Ui.waitFor(() -> "书房的HD600".equals(text(root, R.id.tv_earphone_nickname)));
        Ui.click(root.findViewById(R.id.ly_manage));
        // The current earphone's id travels under the extra named uid.
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MyEarphoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("uid"));
    }
}
