/*
 * Exercises the burn-in tab of the signed-in old app: my earphone list, the music player it opens,
 * the advanced burn-in page with its strategies and default plans, and creating, renaming and
 * deleting earphones. Screens are opened one after another from the intents the previous screen
 * started, and results that would flow back between activities are handed over by hand with
 * receiveResult. The shared Services instance is delivered to after the player opens and after
 * each play or pause tap, and is stopped after every test. Stored effects are checked in the
 * earphone's own SharedPreferences and in the backend's old_earphones records.
 */
package com.calviren.elbevik.frament.first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calviren.elbevik.CreateEarphoneActivity;
import com.calviren.elbevik.ForumDetailActivity;
import com.calviren.elbevik.GjBaoActivity;
import com.calviren.elbevik.MusicPlayerActivity;
import com.calviren.elbevik.MusicService;
import com.calviren.elbevik.OldAppSignedIn;
import com.calviren.elbevik.PlanActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Services;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.frament.audition.AuditionFragment;
import com.calviren.elbevik.util.AppConstant;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts from the BaojiFragment tab or a screen it leads to, on top of the signed-in
 * state the base class sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class BaojiFragmentTest extends OldAppSignedIn {
    /**
     * One instance per test, so stopServices can stop everything the player started before the
     * next test runs.
     */
    private final Services services = new Services();

    @After
    public void stopServices() {
        services.stopAll();
    }

    private JsonObject earphone(String uid) {
        // Looks up the backend's old_earphones record whose uid field matches, so assertions see
        // what the app uploaded.
        return Stored.item("old_earphones", "uid", uid);
    }

    /** Old app, job O5: my earphone opens the player, its first step plays at the plan's volume and the played time is stored. */
    @Test
    public void burnsInMyEarphoneAndStoresThePlayedTime() throws Exception {
        BaojiFragment tab = BaojiFragment.newInstance();
        ListView list = screens.tab(tab).findViewById(R.id.lv_erji);
        Ui.waitFor(() -> list.getCount() == 2);
        View hd600 = list.getAdapter().getView(0, null, list);
        assertEquals("我的大法", ((TextView) hd600.findViewById(R.id.tv_code)).getText().toString());
        // The first row is the earphone with uid e1, shown by its nickname and a 50-hour goal.
        assertEquals("目标:50小时", ((TextView) hd600.findViewById(R.id.tv_time_label)).getText().toString());
        list.performItemClick(hd600, 0, 0);

        // The row click only records an intent; the player is opened from that intent so it gets
        // the same extras the tab passed.
        MusicPlayerActivity player = screens.open(MusicPlayerActivity.class, Screens.started(tab.getActivity(), MusicPlayerActivity.class));
        TextView name = player.findViewById(R.id.tv_song_name), played = player.findViewById(R.id.song_cur_time);
        Ui.waitFor(() -> "我的HD600煲机计划".equals(name.getText().toString()));
        services.deliver();
        // Before playing, the time shows what was already played, 105:00, with nothing after the
        // slash.
        assertEquals("105:00/", played.getText().toString());
        Ui.click(player.findViewById(R.id.tv_control_player));
        services.deliver();
        assertTrue(MusicService.mMediaPlayer.isPlaying());
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // The plan's volume is a percentage of the music stream's maximum, with integer division;
        // for example a maximum of 15 gives 15 * 30 / 100 = 4.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 30 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        Ui.waitFor(() -> "105:01/".equals(played.getText().toString()));
        // the service shows a played second before it keeps it, and the pause uploads what is kept
        SharedPreferences kept = player.getSharedPreferences("e1", Context.MODE_PRIVATE);
        // The preferences file is named after the earphone's uid e1, and its totalDuration must
        // grow past 63000 before the pause, so that there is something to upload.
        Ui.waitFor(() -> kept.getInt("totalDuration", 0) > 63000);

        Ui.click(player.findViewById(R.id.tv_control_player));
        services.deliver();
        // After the pause the backend record for e1 must also pass 63000, showing the kept total
        // reached the server.
        Ui.waitFor(() -> earphone("e1").get("totalDuration").getAsInt() > 63000);
    }

    /** My first earphone's player, opened from its row. */
    private MusicPlayerActivity myHd600sPlayer() {
        BaojiFragment tab = BaojiFragment.newInstance();
        ListView list = screens.tab(tab).findViewById(R.id.lv_erji);
        Ui.waitFor(() -> list.getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MusicPlayerActivity player = screens.open(MusicPlayerActivity.class, Screens.started(tab.getActivity(), MusicPlayerActivity.class));
        Ui.waitFor(() -> "我的HD600煲机计划".equals(((TextView) player.findViewById(R.id.tv_song_name)).getText().toString()));
        return player;
    }

    /** Old app: a strategy of the advanced burn-in page, customised in the plan page, becomes my earphone's plan on the player. */
    @Test
    public void aCustomisedStrategyBecomesMyPlan() throws Exception {
        // An empty st1.mp3 is placed in the music save directory before the player opens, creating
        // the directory first; the player later names this file as its source.
        File strategy = new File(AppConstant.MUSIC_SAVE_DIR, "st1.mp3");
        strategy.getParentFile().mkdirs();
        new FileOutputStream(strategy).close();
        MusicPlayerActivity player = myHd600sPlayer();

        Ui.click(player.findViewById(R.id.ll_gaojibaoji));
        Intent toAdvanced = Screens.started(player, GjBaoActivity.class);
        GjBaoActivity advanced = screens.open(GjBaoActivity.class, toAdvanced);
        // The strategies are listed by the AuditionFragment inside GjBaoActivity, not by the
        // activity's own views.
        ListView strategies = advanced.findFragment(AuditionFragment.class).getView().findViewById(R.id.lv_list);
        Ui.waitFor(() -> strategies.getCount() == 2);
        View row = strategies.getAdapter().getView(0, null, strategies);
        assertEquals("动圈耳机煲机攻略", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        Ui.click(row.findViewById(R.id.btnWithText));
        Intent toPlan = Screens.started(advanced, PlanActivity.class);
        PlanActivity plan = screens.open(PlanActivity.class, toPlan);
        ((EditText) plan.findViewById(R.id.et_time)).setText("45");
        Ui.click(plan.findViewById(R.id.btn_ok));

        // Results are passed back by hand in order: the plan page's result goes to the advanced
        // page first, which then finishes with its own result, and only that result can be handed
        // to the player.
        shadowOf(advanced).receiveResult(toPlan, shadowOf(plan).getResultCode(), shadowOf(plan).getResultIntent());
        assertTrue(advanced.isFinishing());
        shadowOf(player).receiveResult(toAdvanced, shadowOf(advanced).getResultCode(), shadowOf(advanced).getResultIntent());
        Ui.waitFor(() -> "— st1.mp3 —".equals(((TextView) player.findViewById(R.id.tv_song_source)).getText().toString()));
        // The player keeps the chosen plan as JSON under the key plan in the e1 preferences;
        // curVolume 30 matches the 30 percent checked on play in the first test.
        JSONObject stored = new JSONObject(player.getSharedPreferences("e1", Context.MODE_PRIVATE).getString("plan", ""));
        assertEquals(2700, stored.getInt("goalTime"));
        assertEquals(30, stored.getInt("curVolume"));
    }

    /** Old app: a default plan chosen in the advanced mode plays its stage sound for its goal time. */
    @Test
    public void aDefaultPlanPlaysItsStageForItsGoalTime() throws Exception {
        MusicPlayerActivity player = myHd600sPlayer();
        services.deliver();

        Ui.click(player.findViewById(R.id.ll_gaojibaoji));
        Intent advanced = Screens.started(player, GjBaoActivity.class);
        GjBaoActivity plans = screens.open(GjBaoActivity.class, advanced);
        ListView defaults = plans.findViewById(R.id.lv_plan);
        Ui.waitFor(() -> defaults.getCount() == 2);
        // The second of the 2 default plans is picked, and the confirm dialog must be accepted
        // before the advanced page has a result intent to return.
        Ui.click(defaults.getAdapter().getView(1, null, defaults).findViewById(R.id.btnWithText));
        Ui.click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(player).receiveResult(advanced, Activity.RESULT_OK, shadowOf(plans).getResultIntent());
        services.deliver();
        // The total time shown switches to the chosen plan's goal once the player has the result
        // and the services have been delivered to.
        Ui.waitFor(() -> "4800:00".equals(((TextView) player.findViewById(R.id.song_total_time)).getText().toString()));
        Ui.click(player.findViewById(R.id.tv_control_player));
        services.deliver();
        assertTrue(MusicService.mMediaPlayer.isPlaying());
    }

    /** Old app, job O7: a brand's model is named (not without a name); not VIP, creating it shows the VIP pop-up and stores nothing. */
    @Test
    public void addingAnEarphoneByBrandAndModelShowsTheVipGate() {
        BaojiFragment tab = BaojiFragment.newInstance();
        Ui.click(screens.tab(tab).findViewById(R.id.rl_create));
        ForumDetailActivity brands = screens.open(ForumDetailActivity.class, Screens.started(tab.getActivity(), ForumDetailActivity.class));
        ListView brandList = brands.findViewById(R.id.lv_band);
        // The first of the 3 brands is opened, and its 2 models list HD600 first.
        Ui.waitFor(() -> brandList.getCount() == 3);
        brandList.performItemClick(null, 0, 0);
        ListView models = brands.findViewById(R.id.lv_model_list);
        Ui.waitFor(() -> models.getCount() == 2);
        assertEquals("HD600", ((TextView) models.getAdapter().getView(0, null, models).findViewById(R.id.tv_model_name)).getText().toString());
        models.performItemClick(null, 0, 0);

        CreateEarphoneActivity create = screens.open(CreateEarphoneActivity.class, Screens.started(brands, CreateEarphoneActivity.class));
        Ui.click(create.findViewById(R.id.btn_confirm));
        // Confirming with an empty name is refused with a dialog asking for the nickname, so
        // nothing is created yet.
        assertEquals("请先输入耳机昵称", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        ((EditText) create.findViewById(R.id.et_name)).setText("书房的HD600");
        Ui.click(create.findViewById(R.id.btn_confirm));
        Ui.waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.btn_detail) != null);
        assertTrue(popup().isShowing());
        // With a name the VIP pop-up appears, recognised by its btn_detail view, and old_earphones
        // still holds 3 records, so nothing was added.
        assertEquals(3, backend.collection("old_earphones").size());
    }

    /** Old app, job O7: my earphone's menu renames it, then deletes another, and the list reloads. */
    @Test
    public void renamesAndDeletesMyEarphonesFromTheirMenu() {
        BaojiFragment tab = BaojiFragment.newInstance();
        ListView list = screens.tab(tab).findViewById(R.id.lv_erji);
        Ui.waitFor(() -> list.getCount() == 2);
        Ui.click(list.getAdapter().getView(0, null, list).findViewById(R.id.rl_menu));
        Ui.click(popup().getContentView().findViewById(R.id.ll_correct));
        // The rename reuses CreateEarphoneActivity, opened from the intent the menu started, with
        // the current nickname filled in.
        CreateEarphoneActivity rename = screens.open(CreateEarphoneActivity.class, Screens.started(tab.getActivity(), CreateEarphoneActivity.class));
        EditText name = rename.findViewById(R.id.et_name);
        assertEquals("我的大法", name.getText().toString());
        name.setText("书房的HD600");
        Ui.click(rename.findViewById(R.id.btn_confirm));
        Ui.waitFor(rename::isFinishing);
        assertEquals("书房的HD600", earphone("e1").get("nickName").getAsString());

        Ui.click(list.getAdapter().getView(1, null, list).findViewById(R.id.rl_menu));
        Ui.click(popup().getContentView().findViewById(R.id.ll_del));
        // popup() is read again here, so this click reaches the confirmation pop-up that ll_del
        // opened, not the menu.
        Ui.click(popup().getContentView().findViewById(R.id.btn_confirm));
        Ui.waitFor(() -> list.getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After deleting the second row the list reloads to 1 row, which is e1 under its new name.
        assertEquals("书房的HD600", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_code)).getText().toString());
    }

    private static PopupWindow popup() {
        // Returns the most recent pop-up window of the application, or null if none has been shown
        // yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
