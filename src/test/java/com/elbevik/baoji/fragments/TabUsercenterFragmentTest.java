/*
 * Checks the user centre tab and the account editor reached from its avatar, against a fake
 * backend reset before each test. A test signs in only when it needs a session, opens
 * UserCenterActivity and polls labels until the profile, message, menu and banner answers arrive.
 * Robolectric does not launch started activities, so the account editor is built from the captured
 * intent. Its edits are checked both on screen and in the backend's customer and user records.
 */
package com.elbevik.baoji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.AccountInfoActivity;
import com.elbevik.baoji.activity.LoginActivity;
import com.elbevik.baoji.activity.UserCenterActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user centre (TabUsercenterFragment in UserCenterActivity) and the account editor it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TabUsercenterFragmentTest {
    private final BackendServer backend = BackendServer.get();
    private ActivityController<UserCenterActivity> centre;

    @Before
    public void reset() {
        // Only the backend is reset here; the session stays signed out unless a test signs in,
        // which the no-session test depends on.
        backend.reset();
    }

    @After
    public void close() {
        if (centre != null) {
            centre.close();
        }
        // The session is static, so it is cleared after each test to leave the next one signed out
        // by default.
        Session.signOut();
    }

    private View openCentre() {
        centre = Robolectric.buildActivity(UserCenterActivity.class).setup();
        Ui.idle();
        // The tab is taken as the activity's first fragment, and its root view is where the tests
        // look up labels.
        return centre.get().getSupportFragmentManager().getFragments().get(0).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads a customer record by customer_id from the backend, where avatar uploads land in
     * image_url.
     */
    private JsonObject customer(String id) {
        return Stored.item("customers", "customer_id", id);
    }

    @Test
    public void showsTheProfileMenuBannerAndMessagesAndCopiesTheId() {
        Session.signIn("13800000001", "baoer123");
        View root = openCentre();
        Ui.waitFor(() -> "煲机达人".equals(text(root, R.id.tvMineUser)));
        // The member label puts the ID: prefix before the customer id, and that whole string is
        // what gets copied.
        assertEquals("ID:10001", text(root, R.id.tvMineMember));
        assertEquals("0", text(root, R.id.tv_count_baoji));
        assertEquals("好耳机是煲出来的", text(root, R.id.tv_signature));
        Ui.waitFor(() -> "今天也要好好煲机哦".equals(text(root, R.id.tv_info)));
        Ui.waitFor(() -> "1".equals(text(root, R.id.tv_count)));
        // the menu and the banner come with their own answers
        Ui.waitFor(() -> ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        Ui.waitFor(() -> ((cn.bingoogolapple.bgabanner.BGABanner) root.findViewById(R.id.banner_container)).getItemCount() == 2);

        Ui.click(root.findViewById(R.id.tvCopy));
        ClipboardManager clipboard = (ClipboardManager) centre.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ID:10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutASessionTheAvatarLeadsToSignIn() {
        View root = openCentre();
        // Without a session the member label shows the sign-in prompt and the avatar leads to
        // LoginActivity instead of the account editor.
        assertEquals("点击头像登录", text(root, R.id.tvMineMember));
        Ui.click(root.findViewById(R.id.imgMineAvatar));
        Intent next = shadowOf(centre.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Opens the account editor as the user centre does, from the avatar. */
    private AccountInfoActivity openAccountInfo() {
        View root = openCentre();
        // Waiting for the nickname makes sure the profile has loaded, so the avatar click opens
        // the account editor rather than sign-in.
        Ui.waitFor(() -> "煲机达人".equals(text(root, R.id.tvMineUser)));
        Ui.click(root.findViewById(R.id.imgMineAvatar));
        Intent intent = shadowOf(centre.get()).getNextStartedActivity();
        assertEquals(AccountInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The editor is built from the recorded intent; its phone label appearing shows that its
        // own profile request was answered.
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();
        Ui.waitFor(() -> "13800000001".equals(text(account.getWindow().getDecorView(), R.id.tv_phone)));
        return account;
    }

    private static void editInDialog(String text) {
        // Works on the newest dialog, so it must be called right after the click that opened the
        // edit dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_content)).setText(text);
        Ui.click(dialog.findViewById(R.id.btn_ensure));
    }

    @Test
    public void editsAvatarNicknameAndSignature() throws Exception {
        Session.signIn("13800000001", "baoer123");
        AccountInfoActivity account = openAccountInfo();
        View root = account.getWindow().getDecorView();
        assertEquals("煲机达人", text(root, R.id.tv_nick_name));

        Ui.click(root.findViewById(R.id.ly_nick_name));
        editInDialog("新的昵称");
        Ui.waitFor(() -> "新的昵称".equals(text(root, R.id.tv_nick_name)));
        Ui.click(root.findViewById(R.id.ly_signature));
        editInDialog("只听无损");
        Ui.waitFor(() -> "只听无损".equals(text(root, R.id.tv_signature)));

        // the picker hands back a picture the user picked
        Ui.click(root.findViewById(R.id.img_avatar));
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 64 by 64 PNG is written to the cache directory so the upload has an image file to
        // read.
        File picture = new File(account.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The picker's answer is fed back as an ArrayList of paths under the result extra, as if
        // the user had picked that file.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // The upload is done once the customer's image_url points under /files/ on the backend.
        Ui.waitFor(() -> customer("10001").get("image_url").getAsString().contains("/files/"));

        // The first record in shao_users is a second store of the profile, which must get the
        // avatar, nickname and signature too.
        JsonObject nodeUser = backend.collection("shao_users").get(0).getAsJsonObject();
        Ui.waitFor(() -> nodeUser.has("avatar") && nodeUser.get("avatar").getAsString().contains("/files/"));
        assertEquals("新的昵称", nodeUser.get("nickname").getAsString());
        assertEquals("只听无损", nodeUser.get("signature").getAsString());
    }

    @Test
    public void aNicknameWithPlusAndPercentIsShownAndStoredAsTyped() {
        Session.signIn("13800000001", "baoer123");
        View root = openAccountInfo().getWindow().getDecorView();
        Ui.click(root.findViewById(R.id.ly_nick_name));
        // Plus and percent are characters that form encoding changes, so they check the nickname
        // reaches the screen and the backend unaltered.
        editInDialog("C++ 100%");
        Ui.waitFor(() -> "C++ 100%".equals(text(root, R.id.tv_nick_name)));
        assertEquals("C++ 100%", backend.collection("shao_users").get(0).getAsJsonObject().get("nickname").getAsString());
    }

    @Test
    public void logsOutAfterConfirming() {
        Session.signIn("13800000001", "baoer123");
        AccountInfoActivity account = openAccountInfo();

        Ui.click(account.findViewById(R.id.btn_logout));
        // Logout takes effect through the confirmation dialog's sure button.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        assertNull(SessionManager.getInstance().getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertTrue(account.isFinishing());
    }
}
