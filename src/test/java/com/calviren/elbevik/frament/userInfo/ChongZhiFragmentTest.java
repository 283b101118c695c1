/*
 * Drives the recharge fragment: it picks the 1000 amount, chooses Alipay in the popup that
 * appears, then follows the intent the page starts into PayDemoActivity. It checks the stored pay
 * type, the intent's "type" extra, the failure toast and that the payment screen finishes.
 */
package com.calviren.elbevik.frament.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.util.SharedPreferencesMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChongZhiFragmentTest {
    private final Screens screens = new Screens();

    @After
    public void close() {
        screens.closeAll();
    }

    /** Old app, job O15: 1000 credits paid with Alipay; the payment answers unpaid. */
    @Test
    public void rechargingByAlipayIsAnsweredUnpaid() {
        View page = screens.tab(new ChongZhiFragment());
        SharedPreferencesMgr.init(page.getContext());
        Ui.click(page.findViewById(R.id.tv_1000));
        // The popup is not reachable from the fragment's views, so it is taken as the latest popup
        // recorded by the application's Robolectric shadow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Ui.click(popup.getContentView().findViewById(R.id.ll_alipay));
        // Choosing Alipay stores "2" under payType, and the same value must travel as the "type"
        // extra checked two lines below.
        assertEquals("2", SharedPreferencesMgr.getString("payType", ""));

        // Screens.started reads the intent the host activity asked to start. screens.open then
        // builds PayDemoActivity from that same intent, so the payment screen sees the extras the
        // fragment set.
        Intent pay = Screens.started((Activity) page.getContext(), PayDemoActivity.class);
        assertEquals("2", pay.getStringExtra("type"));
        PayDemoActivity payScreen = screens.open(PayDemoActivity.class, pay);
        // With this backend the payment comes back unpaid, so the screen shows its failure toast
        // and finishes itself.
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(payScreen.isFinishing());
    }
}
