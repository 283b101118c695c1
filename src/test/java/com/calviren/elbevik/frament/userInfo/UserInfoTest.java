/*
 * Tests the user-info screen against the in-process BackendServer. Before each test the backend
 * and preferences are reset. openUserInfo writes the preferences the sign-in pages would leave,
 * opens the user centre and taps through to UserInfoActivity. page() then taps a row, which loads
 * a sub-page into fl_container. Results are read back from backend records through Stored or
 * backend.collection, from SharedPreferencesMgr and from the latest toast.
 */
package com.calviren.elbevik.frament.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.UserInfoActivity;
import com.calviren.elbevik.frament.third.UcenterFragment;
import com.calviren.elbevik.server.BackendServer;
import com.calviren.elbevik.util.SharedPreferencesMgr;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The old app's user-info screen and the pages it opens: nickname, password, bind a phone. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    private final BackendServer backend = BackendServer.get();
    private final Screens screens = new Screens();
    /**
     * Set only by openUserInfo; page() and the assertions dereference it, so every test calls
     * openUserInfo first.
     */
    private UserInfoActivity info;

    @Before
    public void reset() {
        // The tests rely on the seeded customers 10001 and 10003, so the backend is put back to
        // its seed before each one.
        backend.reset();
        // Initialised with the application context so openUserInfo can write preferences before
        // any screen exists.
        SharedPreferencesMgr.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        screens.closeAll();
    }

    /** Signed in as the sign-in pages leave it, opens user info from the user centre. */
    private void openUserInfo(String uid, String nickName, String mobile) {
        SharedPreferencesMgr.setString("uid", uid);
        SharedPreferencesMgr.setString("nickName", nickName);
        // A null mobile leaves the key unwritten, as for a QQ-only account; the info screen then
        // shows its unbound-phone text.
        if (mobile != null) {
            SharedPreferencesMgr.setString("mobile", mobile);
        }
        View centre = screens.tab(new UcenterFragment());
        // Waits until the centre shows the stored nickname, which proves it has read the
        // preferences before the user-info row is tapped.
        Ui.waitFor(() -> nickName.equals(((TextView) centre.findViewById(R.id.tv_username)).getText().toString()));
        Ui.click(centre.findViewById(R.id.ll_userInfo));
        // The intent the centre's activity asked to start is opened for real, and the resulting
        // activity is kept in info.
        info = screens.open(UserInfoActivity.class, Screens.started((Activity) centre.getContext(), UserInfoActivity.class));
    }

    /** Taps the row and returns the page it opened. */
    private View page(int row) {
        Ui.click(info.findViewById(row));
        // The tapped row replaces the fragment in fl_container; its root view is returned so the
        // test can type into it.
        return info.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private JsonObject oldCustomer(String uid) {
        // Finds the record in the old_customers collection whose "uid" field matches.
        return Stored.item("old_customers", "uid", uid);
    }

    /** Old app, job O16: a new nickname is stored, kept and shown on the user-info screen. */
    @Test
    public void editingTheNicknameStoresAndShowsIt() {
        openUserInfo("10001", "煲机达人", "13800000001");
        View page = page(R.id.tv_nickname);
        // The nickname page is pre-filled with the current name before it is replaced.
        assertEquals("煲机达人", ((EditText) page.findViewById(R.id.et_nickname)).getText().toString());
        type(page, R.id.et_nickname, "夜听老烧");
        Ui.click(page.findViewById(R.id.btn_confirm));
        Ui.waitFor(() -> "夜听老烧".equals(((TextView) info.findViewById(R.id.tv_nickname)).getText().toString()));
        // The new name must reach both the backend record and the local preferences.
        assertEquals("夜听老烧", oldCustomer("10001").get("nickName").getAsString());
        assertEquals("夜听老烧", SharedPreferencesMgr.getString("nickName", ""));
    }

    /** Old app, job O3: the password of the signed-in number changes with an SMS code. */
    @Test
    public void changingThePasswordStoresTheNewOne() {
        openUserInfo("10001", "煲机达人", "13800000001");
        View page = page(R.id.tv_correct_pwd);
        assertEquals("13800000001", ((TextView) page.findViewById(R.id.tv_mobile)).getText().toString());
        // The code is obtained through Session.smsCode, given the send-code view and the number
        // shown on the page.
        type(page, R.id.et_code, Session.smsCode(page.findViewById(R.id.tv_code), "13800000001"));
        type(page, R.id.et_new_pwd, "change789");
        Ui.click(page.findViewById(R.id.btn_confirm));
        Ui.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test expects the record for 13800000001 at index 0 of the seeded customers
        // collection, now holding the new password.
        assertEquals("change789", backend.collection("customers").get(0).getAsJsonObject().get("password").getAsString());
    }

    /** Old app, job O4: a QQ account without a phone is bound to a phone account by SMS code. */
    @Test
    public void bindingAPhoneJoinsTheQqAccountToIt() {
        openUserInfo("10003", "森海老烧", null);
        // No mobile was stored by openUserInfo, so the row shows the unbound text before the phone
        // page is opened.
        assertEquals("未绑定手机", ((TextView) info.findViewById(R.id.tv_mobile)).getText().toString());
        View page = page(R.id.tv_mobile);
        type(page, R.id.et_phone, "13800000001");
        type(page, R.id.et_phone_code, Session.smsCode(page.findViewById(R.id.btn_getCode), "13800000001"));
        // The SMS-sent toast must appear before the password is typed and the form is submitted.
        Ui.waitFor(() -> "短信已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.et_password, "baoer123");
        Ui.click(page.findViewById(R.id.btn_reg));
        Ui.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Binding writes the QQ account's open id onto the existing phone customer 10001, and the
        // info screen finishes afterwards.
        assertEquals("QQ-OPENID-10003", oldCustomer("10001").get("qqOpenId").getAsString());
        assertTrue(info.isFinishing());
    }
}
