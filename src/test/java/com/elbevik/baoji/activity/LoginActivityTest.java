/*
 * Tests the sign-in screens under Robolectric against the shared BackendServer, which is reset
 * before each test, with the session signed out after it. Third-party sign-in, through WeChat on
 * LoginActivity and QQ on LoginOtherActivity, ends with a failure toast and no user. Phone sign-in
 * is checked for three cases: a wrong password, an existing account that stores the session and
 * closes the screen, and a first sign-in that shows the gift dialog before leading to the coupons.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Session;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.SessionManager;
import com.moxun.tagcloudlib.view.TagCloudView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void reset() {
        BackendServer.get().reset();
    }

    @After
    public void signOut() {
        Session.signOut();
    }

    @Test
    public void privacyThenWechatSignInReportsThatNoAccountIsAtHand() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The slogan arrives from the server, so its text is non-empty only once the screen has
        // loaded.
        Ui.waitFor(() -> activity.mSlogan.getText().length() > 0);
        assertEquals("宝耳 · 耳机发烧友的家", activity.mTitle.getText().toString());

        // the privacy policy comes first; agreeing shows the experts' cloud
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Confirming the privacy dialog sets the read flag, and then the tag cloud holds 4
        // experts.
        Ui.click(privacy.findViewById(R.id.tv_confirm));
        assertTrue(SessionManager.getInstance().getReadPrivacy());
        assertEquals(4, activity.tagCloud3d.getChildCount());

        Ui.click(activity.findViewById(R.id.ly_wechat));
        assertEquals("第三方登录失败", ShadowToast.getTextOfLatestToast());
        // A failed third-party sign-in leaves no user in SessionManager.
        assertNull(SessionManager.getInstance().getUser());
    }

    @Test
    public void qqReportsNoAccountAndPhoneSignInStoresTheSessionAndCloses() {
        LoginOtherActivity activity = Robolectric.buildActivity(LoginOtherActivity.class).setup().get();
        Ui.click(activity.findViewById(R.id.img_qq));
        assertEquals("第三方登录失败", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong");
        Ui.click(activity.findViewById(R.id.btn_login));
        // A wrong password gives the 密码错误 toast and stores no user.
        Ui.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SessionManager.getInstance().getUser());

        ((EditText) activity.findViewById(R.id.et_password)).setText("baoer123");
        Ui.click(activity.findViewById(R.id.btn_login));
        Ui.waitFor(activity::isFinishing);
        assertEquals("10001", SessionManager.getInstance().getUserId());
        // The push alias is shao_ followed by the user id, here 10001.
        assertEquals("shao_10001", cn.jpush.android.api.JPushInterface.getAlias());
        // The first broadcast sent after sign-in has the GO_BACK_AND_BACK action.
        assertEquals("GO_BACK_AND_BACK", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void firstSignInCreatesTheUserAndOffersTheWelcomeGift() {
        LoginOtherActivity activity = Robolectric.buildActivity(LoginOtherActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.et_password)).setText("hifi2024");
        Ui.click(activity.findViewById(R.id.btn_login));
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // On a first sign-in the screen stays open while the gift dialog is shown, and finishes
        // only when it is confirmed.
        assertFalse(activity.isFinishing());

        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("新用户专享的煲机券已发放到您的账户", ((TextView) gift.findViewById(R.id.tvDialogGiftContent)).getText().toString());
        Ui.click(gift.findViewById(R.id.tvDialogGiftSure));
        assertTrue(activity.isFinishing());
        Intent coupon = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), coupon.getComponent().getClassName());
        // tab_index defaults to 0, so the coupon screen must be sent to tab 2 explicitly.
        assertEquals(2, coupon.getIntExtra("tab_index", 0));
        // The server clears is_first_login to 0, so the gift is offered only once.
        assertEquals(0, Stored.item("customers", "customer_id", "10002").get("is_first_login").getAsInt());
    }
}
