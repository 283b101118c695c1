/*
 * Covers the phone sign-in, registration and password reset pages reached from CodeFragment,
 * against a backend that is reset before each test. The setup opens the sign-in page and taps its
 * phone login button, and the pages that follow are found in CodeFragment's fragment manager by
 * their class names used as tags. Each test ends by signing in, and success is read back from the
 * uid and nickname kept in SharedPreferencesMgr.
 */
package com.calviren.elbevik.frament.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Not signed in: the fields set up their own backend and screens instead of relying on a signed-in
 * base class.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginFragmentTest {
    private final BackendServer backend = BackendServer.get();
    private final Screens screens = new Screens();
    private final CodeFragment codePage = new CodeFragment();
    private View page;

    /** The phone sign-in, as the sign-in page opens it. */
    @Before
    public void open() {
        // Resetting first means a registration or new password from an earlier test cannot change
        // what these sign-ins see.
        backend.reset();
        SharedPreferencesMgr.init(screens.tab(codePage).getContext());
        Ui.click(codePage.getView().findViewById(R.id.btn_earPhone_login));
        page = shown(PhoneLoginFragment.class);
    }

    @After
    public void close() {
        screens.closeAll();
    }

    private View shown(Class<? extends Fragment> type) {
        // Each page is looked up by its class name as the tag, so a second page of the same class
        // would be missed.
        return codePage.getFragmentManager().findFragmentByTag(type.getName()).getView();
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private void signIn(String mobile, String password) {
        type(page, R.id.et_phone, mobile);
        type(page, R.id.et_password, password);
        Ui.click(page.findViewById(R.id.btn_login));
    }

    /** Old app, job O2: a wrong password is refused; the right one keeps uid, session and nickname. */
    @Test
    public void signingInWithPhoneAndPasswordKeepsTheSession() {
        // A wrong password is refused with a toast and leaves uid at its default.
        signIn("13800000001", "wrong-pass");
        Ui.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("empty", SharedPreferencesMgr.getString("uid", "empty"));

        signIn("13800000001", "baoer123");
        Ui.waitFor(() -> "10001".equals(SharedPreferencesMgr.getString("uid", "")));
        assertEquals("煲机达人", SharedPreferencesMgr.getString("nickName", ""));
        // The session id is not a fixed value, so only its length of 36 characters is checked.
        assertEquals(36, SharedPreferencesMgr.getString("sessionId", "").length());
    }

    /** Old app, job O3: a new number registers with the SMS code it was sent, then signs in. */
    @Test
    public void registeringANewNumberLetsItSignIn() {
        Ui.click(page.findViewById(R.id.tv_reg));
        View reg = shown(RegFragment.class);
        type(reg, R.id.et_phone, "13900000009");
        // The code is obtained through Session.smsCode with the get-code button and the number,
        // and the SMS toast is awaited before the form is submitted.
        type(reg, R.id.et_phone_code, Session.smsCode(reg.findViewById(R.id.btn_getCode), "13900000009"));
        Ui.waitFor(() -> "短信已发送,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.et_password, "newpass9");
        Ui.click(reg.findViewById(R.id.btn_reg));
        Ui.waitFor(() -> backend.collection("old_customers").toString().contains("13900000009"));
        // rl_back returns to the phone sign-in page, whose fields signIn then fills.
        Ui.click(reg.findViewById(R.id.rl_back));

        signIn("13900000009", "newpass9");
        // The new account signs in with the nickname 用户0009, which ends with the last four digits
        // of the number.
        Ui.waitFor(() -> "用户0009".equals(SharedPreferencesMgr.getString("nickName", "")));
    }

    /** Old app, job O3: a forgotten password is reset with an SMS code; the new one signs in. */
    @Test
    public void resettingThePasswordLetsTheNewOneSignIn() {
        Ui.click(page.findViewById(R.id.tv_forget));
        View reset = shown(ResetPwdFragment.class);
        type(reset, R.id.et_mobile, "13800000001");
        type(reset, R.id.et_code, Session.smsCode(reset.findViewById(R.id.tv_code), "13800000001"));
        type(reset, R.id.et_new_pwd, "reset456");
        Ui.click(reset.findViewById(R.id.btn_confirm));
        Ui.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the reset the phone sign-in page is shown again, ready for the new password.
        assertTrue(page.isShown());

        signIn("13800000001", "reset456");
        Ui.waitFor(() -> "10001".equals(SharedPreferencesMgr.getString("uid", "")));
    }
}
