/*
 * Checks SystemSettingActivity and the ThemeActivity and SkinActivity it leads to, against the
 * shared BackendServer reset before each test. The two picker tests sign in first and every test
 * signs out afterwards; VIP-only entries answer with a dialog instead of applying. item() forces a
 * layout pass so a list row can be clicked, and dialogText() reads the body of the latest dialog.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.widget.ElbevikThemeLinearLayout;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * App settings, and the theme colour and home skin pickers.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingActivityTest {

    @Before
    public void reset() {
        BackendServer.get().reset();
    }

    @After
    public void signOut() {
        Session.signOut();
    }

    /**
     * Waits until the adapter holds more than position items, then measures and lays the list out
     * at 1080 by 1920 pixels; without a layout pass the RecyclerView binds no rows and
     * findViewHolderForAdapterPosition returns null. A position whose row falls outside that
     * height would also give null.
     */
    private static View item(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String dialogText() {
        // Fails with a NullPointerException if no dialog has been shown yet.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tvDialogContent)).getText().toString();
    }

    @Test
    public void showsTheVersionSwitchesPushAndFindsTheUpdate() {
        SystemSettingActivity activity = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals("1.0.0", activity.tvVersion.getText().toString());
        SwitchCompat push = activity.mSwitchJpush;
        // Push starts on; unchecking the switch stops JPush and checking it again resumes it.
        assertTrue(push.isChecked());
        push.setChecked(false);
        assertTrue(JPushInterface.isPushStopped(activity));
        push.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(activity));

        Ui.click(activity.findViewById(R.id.ry_privacy));
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("隐私政策", privacy.getStringExtra(Intent.EXTRA_TITLE));

        Ui.click(activity.findViewById(R.id.ry_version));
        // The version check answers asynchronously, so the dialog is waited for; it shows the
        // newer version's notes, and confirming starts an intent whose data is the download
        // address.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("新增耳机排行榜，修复已知问题", dialogText());
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        assertEquals("https://app.vendor.example/download/elbevik-1.1.0.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void themeColourIsChosenFromTheSettingsAndVipColoursAreGated() {
        // The signed-in account is not VIP, so theme entry 2 is gated while entry 1 applies.
        Session.signIn("13800000001", "baoer123");
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        Ui.click(settings.findViewById(R.id.ry_theme));
        Intent open = shadowOf(settings).getNextStartedActivity();
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, open).setup().get();

        Ui.click(item(themes, 2));
        assertEquals("VIP才能使用该主特色", dialogText());
        assertFalse(themes.isFinishing());

        // A free theme saves both a theme colour and a bar colour in SessionManager, and the
        // picker closes.
        Ui.click(item(themes, 1));
        assertEquals(Color.parseColor("#626FB1"), SessionManager.getInstance().getThemeColor());
        assertEquals(Color.parseColor("#8E99D6"), SessionManager.getInstance().getThemeBarColor());
        assertTrue(themes.isFinishing());

        // a theme layout with no background of its own draws the chosen colours
        FrameLayout host = new FrameLayout(themes);
        // Built from an empty attribute set, so the bar has no background attribute and falls back
        // to the saved colours. Its gradient is read after a full measure, layout and draw into a
        // 100 by 40 bitmap, and runs from the bar colour to the theme colour.
        ElbevikThemeLinearLayout bar = new ElbevikThemeLinearLayout(themes, Robolectric.buildAttributeSet().build());
        host.addView(bar, 100, 40);
        host.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 100, 40);
        host.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
        assertArrayEquals(new int[]{Color.parseColor("#8E99D6"), Color.parseColor("#626FB1")},
                ((GradientDrawable) bar.getBackground()).getColors());
    }

    @Test
    public void homeSkinIsChosenAndVipSkinsAreGated() {
        Session.signIn("13800000001", "baoer123");
        SkinActivity skins = Robolectric.buildActivity(SkinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkinActivity.class)).setup().get();

        // Skin 1 is members-only and shows a dialog; skin 0 closes the picker with RESULT_OK and
        // returns its image address, under the backend's base URL, in the path extra.
        Ui.click(item(skins, 1));
        assertEquals("非会员无法使用该背景皮肤", dialogText());

        Ui.click(item(skins, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(skins).getResultCode());
        assertEquals(BackendServer.get().getBaseUrl() + "/files/app/scene/photo/forest.jpg",
                shadowOf(skins).getResultIntent().getStringExtra("path"));
    }
}
