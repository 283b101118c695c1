/*
 * Robolectric tests of the points and gift screens, run as signed-in customer 10001. myPoints
 * reads that customer's stored balance. dialogSays flattens the latest dialog's view tree through
 * texts into one string and looks for a message in it. Each test acts on a screen, then checks
 * toasts, dialogs, started intents and entries in the backend's collections. The balances asserted
 * start from 120 points: the ad task test reads 120 unchanged, sign-in adds 5 and joining a gift
 * costs 10.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.calviren.elbevik.Screens.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.SignedIn;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.elbevik.baoji.fragments.RobGiftFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Points and gifts: the daily sign-in, the lottery wheel, gift cards and coupons with one used,
 * gift offers joined and robbed with the daily winners, activity codes, and the ad tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsGiftsTest extends SignedIn {
    private int myPoints() {
        // Reads the stored balance and not the screen, so the assertions check what the backend
        // kept.
        return Stored.item("customers", "customer_id", "10001").get("point_totalvalue").getAsInt();
    }

    /** Whether the latest dialog is showing with the text in one of its views. */
    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing dialog and a hidden one both give false, so this can be a waiting condition
        // before any dialog exists.
        return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /**
     * Depth-first walk: a TextView gives its text followed by "|", a ViewGroup gives its
     * children's results joined in order, and any other view gives "". A group holding text views
     * "a" and "b" gives "a|b|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static RecyclerView page(CouponActivity coupons, int position) {
        // The tag has the form the support FragmentPagerAdapter uses, android:switcher:<pager
        // id>:<position>. It finds only a page that has already been created, and otherwise page
        // is null and getView throws.
        Fragment page = coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerMain + ":" + position);
        return page.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void theDailySignInStoresItsPointsAndOffersTheLottery() {
        SignActivity sign = screens.open(SignActivity.class, new Intent());
        Ui.waitFor(() -> sign.btnCheckin.getVisibility() == View.VISIBLE);
        Ui.click(sign.btnCheckin);
        Ui.waitFor(() -> "已连续签到1天，继续加油！".equals(sign.tvTipsSign.getText().toString()));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        // One sign-in adds 5 points: 120 becomes 125.
        assertEquals(125, myPoints());
        Ui.click(sign.btnLottery);
        assertEquals("https://webapi.service.example/html5/dist_https/#/customer/lottery",
                started(sign, WebBrowserActivity.class).getDataString());
    }

    @Test
    public void theLotteryWheelDrawsAPrizeAndShowsIt() {
        LotteryActivity lottery = screens.open(LotteryActivity.class, new Intent());
        // The wheel is ready once it has three row children.
        Ui.waitFor(() -> lottery.lotteryView.getChildCount() == 3);
        assertEquals("5积分|10积分|20积分|森海塞尔IE 200|抽奖|50积分|京东E卡50元|记忆海绵耳塞套|耳机收纳盒|", texts(lottery.lotteryView));
        // Cell 1 of row 1 is the middle of the 3 by 3 grid, the fifth of the nine texts above.
        Ui.click(((ViewGroup) lottery.lotteryView.getChildAt(1)).getChildAt(1));
        Ui.waitFor(() -> backend.collection("prize_draws").size() == 3);
        // The expected size of 3 puts this draw at index 2, after the two stored entries.
        JsonObject draw = backend.collection("prize_draws").get(2).getAsJsonObject();
        assertEquals("10001", draw.get("customer_id").getAsString());
        Ui.waitFor(() -> {
            // Each check moves the main looper 200 ms ahead so the wheel's animation can end and
            // the result dialog can open. The dialog must name the prize stored for this draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the wheel turns
            return dialogSays("抽中" + draw.get("name").getAsString());
        });
    }

    @Test
    public void giftCardsAndCouponsAreListedAndACouponIsUsed() {
        CouponActivity coupons = screens.open(CouponActivity.class, new Intent());
        Ui.waitFor(() -> Ui.rows(page(coupons, 0)).contains("QQ音乐绿钻月卡"));
        // Page 1 of the pager holds the discount coupons; the one chosen must start
        // VipCenterActivity.
        RecyclerView discounts = page(coupons, 1);
        Ui.waitFor(() -> Ui.rows(discounts).contains("煲机VIP年卡立减20元"));
        // a discount coupon chosen here is taken to the VIP centre
        Ui.click(Ui.row(discounts, Ui.rowWith(discounts, "煲机VIP年卡立减20元")));
        assertEquals(VipCenterActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        coupons.mTabLayout.getTabAt(2).select();
        // Page 2 is selected through its tab and the looper idled, so its fragment exists before
        // page looks it up by tag.
        Ui.idle();
        RecyclerView tickets = page(coupons, 2);
        Ui.waitFor(() -> Ui.rows(tickets).contains("点击使用"));
        Ui.click(Ui.row(tickets, Ui.rowWith(tickets, "点击使用")));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        // Confirming the ticket marks order 3002 complete in the store.
        Ui.waitFor(() -> Stored.item("customer_orders", "id", "3002").get("is_complete").getAsInt() == 1);
        // The row's use label must disappear once the list shows the completed order.
        Ui.waitFor(() -> !Ui.rows(tickets).contains("点击使用"));
    }

    @Test
    public void aGiftOfferIsJoinedAndRobbedAndTheDailyWinnersListIt() {
        View gifts = screens.tab(RobGiftFragment.newInstance());
        RecyclerView list = gifts.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(list).contains("QQ音乐绿钻月卡"));
        Ui.click(Ui.row(list, Ui.rowWith(list, "QQ音乐绿钻月卡")).findViewById(R.id.btn_join));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        Ui.waitFor(() -> dialogSays("参与成功,已扣除10积分"));
        // Joining costs 10 points: 120 becomes 110.
        assertEquals(110, myPoints());
        // The row is looked up again on each check because the join refreshes the list and the
        // iv_rob view is only checked once visible.
        Ui.waitFor(() -> Ui.rows(list).contains("QQ音乐绿钻月卡") && Ui.row(list, Ui.rowWith(list, "QQ音乐绿钻月卡")).findViewById(R.id.iv_rob).getVisibility() == View.VISIBLE);
        Ui.click(Ui.row(list, Ui.rowWith(list, "QQ音乐绿钻月卡")).findViewById(R.id.iv_rob));
        Ui.waitFor(() -> dialogSays("抢到了QQ音乐绿钻月卡"));

        Ui.click(gifts.findViewById(R.id.iv_rank));
        // The intent started from the gifts' host activity is used to open the daily winners
        // screen, whose adapter must hold four entries.
        DailyGiftActivity daily = screens.open(DailyGiftActivity.class, started((Activity) gifts.getContext(), DailyGiftActivity.class));
        Ui.waitFor(() -> daily.mRecyclerView.getAdapter().getItemCount() == 4);
    }

    @Test
    public void anActivityCodeIsRedeemedForACoupon() {
        ExchangeCodeActivity exchange = screens.open(ExchangeCodeActivity.class, new Intent());
        Ui.click(exchange.btnUse);
        // An empty code is refused with a toast.
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
        exchange.edCode.setText("BAOER2025");
        Ui.click(exchange.btnUse);
        // The first code is refused with a toast; the second succeeds and is stored as used by
        // customer 10001.
        Ui.waitFor(() -> "兑换码无效，请检查后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        exchange.edCode.setText("BAOER2026");
        Ui.click(exchange.btnUse);
        Ui.waitFor(() -> dialogSays("您已获得煲机VIP年卡立减30元"));
        assertEquals("10001", Stored.item("activity_codes", "code", "BAOER2026").get("used_by").getAsString());
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        // Confirming the success dialog starts PayCouponActivity, opened from that started intent,
        // and the new coupon must be listed there.
        PayCouponActivity pay = screens.open(PayCouponActivity.class, started(exchange, PayCouponActivity.class));
        Ui.waitFor(() -> Ui.rows(pay.findViewById(R.id.recycler_view)).contains("煲机VIP年卡立减30元"));
    }

    @Test
    public void theAdTaskHasNoAdToShowAndGrantsNothing() {
        AdTaskActivity ads = screens.open(AdTaskActivity.class, new Intent());
        TextView points = ads.findViewById(R.id.tv_count_points);
        Ui.waitFor(() -> "120".equals(points.getText().toString()));
        Ui.waitFor(() -> "3".equals(((TextView) ads.findViewById(R.id.tv_count_cache)).getText().toString()));
        assertEquals("点击一次上图观看，满5次可领取(0/5)", ((TextView) ads.findViewById(R.id.tv_content)).getText().toString());
        // The container holds no ad view, and the claim button stays disabled with the progress at
        // 0 of 5.
        assertEquals(0, ((ViewGroup) ads.findViewById(R.id.container)).getChildCount());
        assertFalse(ads.findViewById(R.id.btn_get).isEnabled());
        // Nothing is granted: the balance stays at 120, and the ad_exposures collection must hold
        // two entries.
        assertEquals(120, myPoints());
        assertEquals(2, backend.collection("ad_exposures").size());
    }
}
