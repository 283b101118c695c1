/*
 * Tests the burn-in activities, building each one directly through open(), which keeps the latest
 * controller in screen so close() can shut it before signing out. Before each test the backend is
 * reset and the user signs in as 13800000001. Moves between screens are followed by reading the
 * next started intent from the Robolectric shadow and opening it with open(). Picked values are
 * read from the shadow's result intent, and stored records through Stored.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.model.RestItem;
import com.elbevik.webapi.model.MyEarphoneInfo;
import com.google.gson.Gson;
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
 * The burn-in screens opened by activity: my devices (MyEarphoneActivity), adding one by brand and
 * model (EarphoneSearchActivity, EarphoneModelActivity), another user's devices
 * (UserEarphoneActivity), the track, rest and timer pickers and the guide (StrategyActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class BurnInScreensTest {
    private final BackendServer backend = BackendServer.get();
    /**
     * Holds the most recently opened controller; close() shuts that one.
     */
    private ActivityController<?> screen;

    @Before
    public void reset() {
        backend.reset();
        Session.signIn("13800000001", "baoer123");
    }

    @After
    public void close() {
        // Stays null if a test fails before opening any screen.
        if (screen != null) {
            screen.close();
        }
        Session.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; Ui.idle() then lets queued
        // work run before the activity is handed back.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screen = controller;
        Ui.idle();
        return controller.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRenamesAndDeletesMyDevices() {
        MyEarphoneActivity activity = open(MyEarphoneActivity.class, new Intent());
        // The title shows the device count, 2 in the seed, once the list has loaded.
        Ui.waitFor(() -> "我的设备（2)".equals(text(activity, R.id.tv_title)));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("书房的HD600", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_nick_name)).getText().toString());

        Ui.click(Ui.row(list, 0).findViewById(R.id.btn_edit));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.tv_name)).setText("");
        Ui.click(rename.findViewById(R.id.btn_ensure));
        // The first argument is the failure message; an empty name must leave the stored nick_name
        // as it was.
        assertEquals("an empty name is not sent", "书房的HD600", Stored.item("customer_earphones", "uid", "20001").get("nick_name").getAsString());

        Ui.click(Ui.row(list, 0).findViewById(R.id.btn_edit));
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.tv_name)).setText("客厅的HD600");
        Ui.click(rename.findViewById(R.id.btn_ensure));
        Ui.waitFor(() -> "客厅的HD600".equals(((TextView) Ui.row(list, 0).findViewById(R.id.tv_nick_name)).getText().toString()));
        // The new name must reach both the visible row and the customer_earphones record.
        assertEquals("客厅的HD600", Stored.item("customer_earphones", "uid", "20001").get("nick_name").getAsString());

        Ui.click(Ui.row(list, 1).findViewById(R.id.btn_delete));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        Ui.waitFor(() -> "我的设备（1)".equals(text(activity, R.id.tv_title)));
        // Deleting row 1 and confirming drops the title count to 1 and removes earphone 20002 from
        // uearphones.
        assertEquals(0, Stored.items("uearphones", "earphone_id", "20002").size());
    }

    @Test
    public void theBurnInsDeviceIsMarkedInMyDevices() {
        // as the burn-in screen opens it, with its current device
        MyEarphoneActivity activity = open(MyEarphoneActivity.class, new Intent().putExtra("isFromBaojiActivity", true).putExtra("uid", "20002"));
        Ui.waitFor(() -> "我的设备（2)".equals(text(activity, R.id.tv_title)));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Opened from the burn-in screen with uid 20002, only the matching row, row 1, shows the
        // status mark.
        assertEquals(View.VISIBLE, Ui.row(list, 1).findViewById(R.id.btn_status).getVisibility());
        assertEquals(View.GONE, Ui.row(list, 0).findViewById(R.id.btn_status).getVisibility());
    }

    @Test
    public void addsADeviceByBrandAndModel() {
        MyEarphoneActivity devices = open(MyEarphoneActivity.class, new Intent());
        Ui.click(devices.findViewById(R.id.btn_add_earphone));
        // The tap may start the search screen after queued work, so the test waits for the intent
        // before taking it.
        Ui.waitFor(() -> shadowOf(devices).peekNextStartedActivity() != null);
        Intent next = shadowOf(devices).getNextStartedActivity();
        assertEquals(EarphoneSearchActivity.class.getName(), next.getComponent().getClassName());

        // earphoneType 0 is added to the started intent before the search screen is opened with
        // it.
        next.putExtra("earphoneType", 0);
        EarphoneSearchActivity search = open(EarphoneSearchActivity.class, next);
        Ui.waitFor(() -> text(search, R.id.tv_title).equals("耳机品牌(4)"));
        ListView brands = search.findViewById(R.id.listView);
        // row 0 is the hot-brand header; the brands follow in pinyin order: 拜亚动力, 森海塞尔, ...
        brands.performItemClick(null, 2, 0);
        // Position 2 is the second brand after the header at position 0, and its intent must carry
        // brand_id 11.
        Intent modelIntent = shadowOf(search).getNextStartedActivity();
        assertEquals("11", modelIntent.getStringExtra("brand_id"));

        EarphoneModelActivity models = open(EarphoneModelActivity.class, modelIntent);
        RecyclerView list = models.findViewById(R.id.recyclerview);
        // The brand has three models; tapping row 1 asks for a nickname in a dialog.
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 3);
        Ui.click(Ui.row(list, 1));
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.tv_name)).setText("新耳塞");
        Ui.click(name.findViewById(R.id.btn_ensure));
        Ui.waitFor(() -> shadowOf(models).getResultIntent() != null);
        // The new device's id comes back in the SELECTED_EARPHONE extra and is looked up in
        // uearphones.
        String id = shadowOf(models).getResultIntent().getStringExtra("SELECTED_EARPHONE");
        JsonObject device = Stored.item("uearphones", "earphone_id", id);
        assertEquals("新耳塞", device.get("nickname").getAsString());
        assertEquals("IE300", device.get("model_name").getAsString());
        // The added device is stored with the typed nickname, model IE300 and six plans.
        assertEquals(6, device.getAsJsonArray("plans").size());
    }

    @Test
    public void aTapOnTheHotBrandHeaderOutsideItsGridOpensNothing() {
        EarphoneSearchActivity search = open(EarphoneSearchActivity.class, new Intent().putExtra("earphoneType", 0));
        Ui.waitFor(() -> text(search, R.id.tv_title).equals("耳机品牌(4)"));
        ((ListView) search.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        assertTrue(shadowOf(search).peekNextStartedActivity() == null);
    }

    @Test
    public void aFourthDeviceNeedsVip() {
        // deepCopy keeps the seeded record unchanged while the copy gets id 20009 and is added as
        // a third device.
        JsonObject third = Stored.item("uearphones", "earphone_id", "20002").deepCopy();
        third.addProperty("earphone_id", "20009");
        backend.collection("uearphones").add(third);
        MyEarphoneActivity devices = open(MyEarphoneActivity.class, new Intent());
        Ui.click(devices.findViewById(R.id.btn_add_earphone));
        // With three devices the add button shows a dialog instead of starting the search screen.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(devices).peekNextStartedActivity());
    }

    @Test
    public void showsAnotherUsersDevices() {
        Intent intent = new Intent();
        intent.putExtra("uid", "10002");
        intent.putExtra("nickname", "发烧友小李");
        UserEarphoneActivity activity = open(UserEarphoneActivity.class, intent);
        // The title is built from the nickname extra and the device count of user 10002.
        Ui.waitFor(() -> "发烧友小李的设备（1)".equals(text(activity, R.id.tv_title)));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void choosingATrackIsForVipOnly() {
        Intent intent = new Intent();
        // The first customer_earphones record is parsed with Gson into the item type the plan
        // screen reads from currentEarphone.
        intent.putExtra("currentEarphone", new Gson().fromJson(
                backend.collection("customer_earphones").get(0), MyEarphoneInfo.MyEarphoneItemInfo.class));
        BaojiPlanActivity activity = open(BaojiPlanActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("白噪音", ((TextView) Ui.row(list, 1).findViewById(R.id.tv_name)).getText().toString());

        Ui.click(Ui.row(list, 1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Tapping a track without VIP shows a dialog and sets no result.
        assertEquals(null, shadowOf(activity).getResultIntent());
    }

    @Test
    public void picksARestInterval() {
        BaojiRestSettingActivity activity = open(BaojiRestSettingActivity.class, new Intent());
        assertEquals("煲机休息间隔时间未设置", ((TextView) activity.findViewById(R.id.tv_rest)).getText().toString());
        Ui.click(Ui.row(activity.findViewById(R.id.recycler_view), 1));
        // Row 1 returns a RestItem with an interval of 1800 and closes the screen.
        RestItem item = (RestItem) shadowOf(activity).getResultIntent().getSerializableExtra("restItem");
        assertEquals(1800, item.getInterval_time());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picksATimerLength() {
        BaojiTimeSettingActivity activity = open(BaojiTimeSettingActivity.class, new Intent());
        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        // Tapping grid position 2 returns a time of 7200 under BAOJI_SETTING_TIME.
        grid.performItemClick(null, 2, 2);
        assertEquals(7200, shadowOf(activity).getResultIntent().getIntExtra("BAOJI_SETTING_TIME", 0));
    }

    @Test
    public void theGuideListsTheBurnInArticles() {
        StrategyActivity activity = open(StrategyActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("新耳机怎么煲", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theGuideShowsOneListAfterTheScreenTurns() {
        open(StrategyActivity.class, new Intent());
        // recreate() rebuilds the activity as on a configuration change; after it, layout_main
        // must hold one child.
        screen.recreate();
        Ui.idle();
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.layout_main)).getChildCount());
    }
}
