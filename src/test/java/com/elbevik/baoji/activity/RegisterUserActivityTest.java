/*
 * Robolectric tests of the account form for registering (type 0), resetting a password (type 1)
 * and binding a phone (type 2). Each test resets the backend first and signs out afterwards. open
 * builds the form with the type extra and an optional phone, set fills fields, and typeCaptcha
 * must run before sendSmsAndSubmit because sending the SMS needs the image code. Codes are not
 * guessed: Session.loggedCode returns them for a label built from the phone. Success means the
 * screen finishes with RESULT_OK, shows its toast, and the new password then works with
 * Session.signIn.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.SessionManager;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Register (type 0), reset the password (type 1) and bind a phone (type 2) with the image captcha
 * and the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterUserActivityTest {

    @Before
    public void reset() {
        // Resetting before each test keeps one test's registrations and password changes out of
        // the next.
        BackendServer.get().reset();
    }

    @After
    public void signOut() {
        // Signing out after each test keeps a session, such as the one
        // bindsAPhoneToTheSignedInAccount opens, out of the next test.
        Session.signOut();
    }

    private static RegisterUserActivity open(int type, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterUserActivity.class).putExtra("type", type);
        // The phone extra is added only when given; types 0 and 2 open without it and put the
        // number in et_phone.
        if (phone != null) {
            intent.putExtra("phone", phone);
        }
        return Robolectric.buildActivity(RegisterUserActivity.class, intent).setup().get();
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Loads the captcha image as the web view would and types the code it shows. */
    private static void typeCaptcha(RegisterUserActivity activity, String phone) throws Exception {
        // The captcha address is the one the web view last loaded.
        String url = shadowOf((WebView) activity.findViewById(R.id.webImageCode)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // Fetching it directly checks that the address serves SVG markup before the code for
            // that phone is typed.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<svg"));
        }
        set(activity, R.id.etImageCode, Session.loggedCode("captcha for " + phone));
    }

    private static void sendSmsAndSubmit(RegisterUserActivity activity, String phone, String password) {
        // sendSmsAndSubmit needs the image code typed already, or the SMS is refused.
        Ui.click(activity.findViewById(R.id.tv_send_sms));
        Ui.waitFor(() -> "短信发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        set(activity, R.id.et_sms_code, Session.loggedCode("SMS code for " + phone));
        set(activity, R.id.et_password, password);
        Ui.click(activity.findViewById(R.id.btn_reg));
        Ui.waitFor(activity::isFinishing);
        // The screen must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void registersWithCaptchaAndSmsCodeAndThenSignsIn() throws Exception {
        RegisterUserActivity activity = open(0, null);
        set(activity, R.id.et_phone, "13900000009");

        // a wrong image code is refused before any SMS goes out
        set(activity, R.id.etImageCode, "0000");
        Ui.click(activity.findViewById(R.id.tv_send_sms));
        Ui.waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        typeCaptcha(activity, "13900000009");
        sendSmsAndSubmit(activity, "13900000009", "newpass1");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The expected nickname ends with the phone's last four digits: 13900000009 gives 0009.
        assertEquals("用户0009", Session.signIn("13900000009", "newpass1").getNick_name());
    }

    @Test
    public void resetsThePasswordOfAKnownNumber() throws Exception {
        RegisterUserActivity activity = open(1, "13800000001");
        typeCaptcha(activity, "13800000001");
        sendSmsAndSubmit(activity, "13800000001", "changed9");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The reset changes the password of existing customer 10001 and does not create a new
        // account.
        assertEquals("10001", Session.signIn("13800000001", "changed9").getCustomer_id());
    }

    @Test
    public void aRefusedPasswordResetCanBeSentAgain() {
        RegisterUserActivity activity = open(1, "13800000001");
        set(activity, R.id.et_sms_code, "0000");
        set(activity, R.id.et_password, "changed9");
        Ui.click(activity.findViewById(R.id.btn_reg));
        // With no SMS sent, the code 0000 is refused.
        Ui.waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The submit button must be enabled again after the refusal, so the form can be resent.
        assertTrue(activity.findViewById(R.id.btn_reg).isEnabled());
    }

    @Test
    public void bindsAPhoneToTheSignedInAccount() throws Exception {
        // type 2 binds the phone to the signed-in account, so a QQ sign-in as customer 10003 comes
        // first.
        Session.signInWithQq("QQ-OPENID-10003");
        RegisterUserActivity activity = open(2, null);
        set(activity, R.id.et_phone, "13700000003");
        typeCaptcha(activity, "13700000003");
        sendSmsAndSubmit(activity, "13700000003", "bound123");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10003", Session.signIn("13700000003", "bound123").getCustomer_id());
        // The session manager must still hold 10003 after binding.
        assertEquals("10003", SessionManager.getInstance().getUserId());
    }
}
