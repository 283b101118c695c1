/*
 * Robolectric tests of the shop and points screens, run as signed-in customer 10001. Screens and
 * fragments are opened through screens, their lists are checked for item titles, and the outcomes
 * are read from toasts, dialogs, started intents, web view addresses and the backend's stored
 * collections. Helpers read a TextView's text, the stored points balance, confirm a coupon
 * exchange in two taps, and find the address loaded by a host fragment's WebViewFragment. The
 * balances asserted start from 120 points.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calviren.elbevik.Screens.started;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.SignedIn;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.elbevik.baoji.fragments.ExchangeFragment;
import com.elbevik.baoji.fragments.GoodsFragment;
import com.elbevik.baoji.fragments.JdgiftFragment;
import com.elbevik.baoji.fragments.LibraryFragment;
import com.elbevik.baoji.fragments.OrderFragment;
import com.elbevik.baoji.fragments.PurchaseOrderFragment;
import com.elbevik.baoji.fragments.ShaoGoodFragment;
import com.elbevik.baoji.fragments.WebViewFragment;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shopping and points: goods with their detail and like, JD coupons, the gift and shop web pages,
 * exchanging points on Youzan and for coupons, the points, recharge and order histories.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends SignedIn {
    private static String text(View view) {
        // The cast throws for any view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private int points() {
        // The stored balance is read, so an assertion on it does not depend on the screen having
        // refreshed.
        return Stored.item("customers", "customer_id", "10001").get("point_totalvalue").getAsInt();
    }

    /** Taps the coupon and confirms its exchange. */
    private static void exchange(RecyclerView coupons, String name) {
        Ui.click(Ui.row(coupons, Ui.rowWith(coupons, name)));
        // The confirm button belongs to the dialog the row tap opens, which must be the latest
        // dialog shown.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
    }

    /** The address the host's web page (its WebViewFragment) loaded. */
    private static String loadedUrl(Fragment host) {
        // The first WebViewFragment among the host's child fragments is used; get throws if there
        // is none.
        Fragment web = host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WebViewFragment).findFirst().get();
        // The web view is the first child of the content layout.
        return shadowOf((WebView) ((ViewGroup) web.getView().findViewById(R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void goodsAreListedOpenedLikedAndSearched() {
        ShaoGoodFragment shop = ShaoGoodFragment.newInstance();
        screens.tab(shop);
        RecyclerView goods = shop.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(goods).contains("真丝助眠眼罩"));
        // a VIP item shows the VIP gate to a customer without VIP
        Ui.click(Ui.row(goods, Ui.rowWith(goods, "睡眠耳机")).findViewById(R.id.card_view));
        assertEquals("尚未成为VIP", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle)));
        // An item without the VIP gate starts the detail screen, which is opened from the intent
        // it started.
        Ui.click(Ui.row(goods, Ui.rowWith(goods, "真丝助眠眼罩")).findViewById(R.id.card_view));

        ShaoGoodDetailActivity detail = screens.open(ShaoGoodDetailActivity.class, started(shop.getActivity(), ShaoGoodDetailActivity.class));
        Ui.waitFor(() -> "56点赞".equals(text(detail.findViewById(R.id.tv_click))));
        assertEquals("https://h5.example/h5/good.html?good_id=gd1", shadowOf(detail.webView).getLastLoadedUrl());
        Ui.click(detail.findViewById(R.id.fy_link));
        // The like is appended to the first goods entry's user_click list after liker 10003, so
        // the order of the two ids matters.
        Ui.waitFor(() -> backend.collection("goods").get(0).toString().contains("\"user_click\":[\"10003\",\"10001\"]"));

        ShaoGoodSearchActivity search = screens.open(ShaoGoodSearchActivity.class, new Intent());
        RecyclerView found = search.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(found).contains("真丝助眠眼罩"));
        ((TextView) search.findViewById(R.id.ed_search)).setText("喷雾");
        Ui.click(search.findViewById(R.id.iv_search));
        // Both parts sit in one condition, so it holds only once the search result has replaced
        // the full list.
        Ui.waitFor(() -> Ui.rows(found).contains("香薰助眠喷雾") && !Ui.rows(found).contains("真丝助眠眼罩"));
    }

    @Test
    public void jdCouponsAreListedByTabSearchedAndOpenTheirJdLink() {
        ShaoMainActivity shao = screens.open(ShaoMainActivity.class, new Intent());
        TabLayout tabs = shao.findViewById(R.id.tab_layout);
        Ui.waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(1).select();
        Ui.idle();
        // Tab 1's list is the second child fragment of the fragment in layout_main, and the looper
        // is idled first so that fragment exists.
        Fragment page = shao.getSupportFragmentManager().findFragmentById(R.id.layout_main).getChildFragmentManager().getFragments().get(1);
        RecyclerView coupons = page.getView().findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(coupons).contains("铁三角ATH-M50x"));
        // An item expected in another list is absent from tab 1's list.
        assertTrue(!Ui.rows(coupons).contains("索尼WH-1000XM5"));
        Ui.click(Ui.row(coupons, Ui.rowWith(coupons, "铁三角ATH-M50x")));
        // peekNextStartedActivity leaves the intent in place, and getNextStartedActivity then
        // takes it to read the coupon's link.
        Ui.waitFor(() -> shadowOf(shao).peekNextStartedActivity() != null);
        assertEquals("https://u.jd.example/jd3", shadowOf(shao).getNextStartedActivity().getDataString());

        JdCouponSearchActivity search = screens.open(JdCouponSearchActivity.class, new Intent());
        RecyclerView found = search.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(found).contains("索尼WH-1000XM5"));
        Ui.click(search.findViewById(R.id.iv_search));
        // A search with an empty field is refused with a toast.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.ed_search)).setText("收纳");
        Ui.click(search.findViewById(R.id.iv_search));
        Ui.waitFor(() -> Ui.rows(found).contains("绿联耳机收纳包") && !Ui.rows(found).contains("索尼WH-1000XM5"));
    }

    /** The coupon list made without arguments searches as the unfiltered one does. */
    @Test
    public void theCouponListWithoutArgumentsSearches() {
        com.elbevik.baoji.fragments.TabJdCouponFragment coupons = com.elbevik.baoji.fragments.TabJdCouponFragment.newInstance();
        RecyclerView found = screens.tab(coupons).findViewById(R.id.recycler_view);
        // doSearchByKeyword is called directly on the fragment made by the no-argument
        // newInstance, and its list must show only the matching item.
        coupons.doSearchByKeyword("收纳");
        Ui.waitFor(() -> Ui.rows(found).contains("绿联耳机收纳包") && !Ui.rows(found).contains("索尼WH-1000XM5"));
    }

    @Test
    public void theGiftAndShopPagesLoadTheirAddressesBesideTheLifeCards() {
        JdgiftFragment gift = JdgiftFragment.newInstance();
        screens.tab(gift);
        String giftUrl = loadedUrl(gift);
        // The value after color_main= is not checked; only the fixed start and the uid suffix for
        // customer 10001 are.
        assertTrue(giftUrl, giftUrl.startsWith("https://www.shop-app.example/h5/jdgift?color_main=") && giftUrl.endsWith("&uid=10001"));

        LibraryFragment library = LibraryFragment.newInstance();
        View root = screens.tab(library);
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.recycler_card)).getAdapter().getItemCount());
        // The card list holds three items, and the bronze, silver and gold views must all be
        // shown.
        assertTrue(root.findViewById(R.id.cy_bronze).isShown() && root.findViewById(R.id.cy_silver).isShown() && root.findViewById(R.id.cy_gold).isShown());
        assertEquals("https://h5.youzan.com/v2/showcase/homepage?alias=wd74JhOfcs", loadedUrl(library));
        Ui.click(root.findViewById(R.id.ly_introduction));
        // ly_introduction starts WebBrowserActivity with a relative address as its data.
        assertEquals("#/insong/article?id=473", started(library.getActivity(), WebBrowserActivity.class).getDataString());
    }

    @Test
    public void pointsAreExchangedOnYouzanOnceItsMobileIsBoundBesideTheDailyProducts() {
        LibraryFragment library = LibraryFragment.newInstance();
        View root = screens.tab(library);
        ((ViewPager) root.findViewById(R.id.viewPagerMain)).setCurrentItem(2);
        // Page 2 of the library's pager holds the ExchangeFragment, and idling lets it be created
        // before it is searched.
        Ui.idle();
        View page = library.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ExchangeFragment).findFirst().get().getView();
        Ui.waitFor(() -> Ui.rows(page.findViewById(R.id.recycler_view)).contains("耳机收纳盒"));
        ((TextView) page.findViewById(R.id.ed_mobile)).setText("13800000001");
        Ui.click(page.findViewById(R.id.btn_bind));
        // Binding the mobile number must reveal the exchange panel.
        Ui.waitFor(() -> page.findViewById(R.id.ly_exchange).isShown());
        ((TextView) page.findViewById(R.id.ed_points)).setText("20");
        Ui.click(page.findViewById(R.id.btn_exchange));
        Ui.waitFor(() -> "兑换成功，有赞积分+20".equals(ShadowToast.getTextOfLatestToast()));
        // The stored record keeps the points as the string "20".
        assertTrue(backend.collection("youzan_points").toString().contains("{\"customer_id\":\"10001\",\"point\":\"20\"}"));
        // Exchanging 20 of 120 points leaves 100, with 20 on the other side.
        Ui.waitFor(() -> "100".equals(text(page.findViewById(R.id.tv_points))) && "20".equals(text(page.findViewById(R.id.tv_points_youzan))));
    }

    @Test
    public void aCouponIsExchangedOnlyForEnoughPointsAndTheHistoryShowsIt() {
        ExchangeActivity shop = screens.open(ExchangeActivity.class, new Intent());
        Ui.waitFor(() -> "120".equals(text(shop.findViewById(R.id.tv_points))));
        RecyclerView coupons = shop.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(coupons).contains("Hifi VIP 3天体验券|兑换后30天内有效，可畅听3天无损音乐|150积分"));
        exchange(coupons, "Hifi VIP 3天体验券");
        Ui.waitFor(() -> "积分不足，兑换需要150积分".equals(ShadowToast.getTextOfLatestToast()));
        // The coupon needs 150 points against the 120 held, so it is refused and the balance does
        // not change.
        assertEquals(120, points());
        exchange(coupons, "煲机VIP 7天体验券");
        // The 7-day coupon costs 100 points: 120 becomes 20.
        Ui.waitFor(() -> points() == 20);
        JsonArray orders = backend.collection("customer_orders");
        // The newest order is the last entry of customer_orders.
        assertTrue(orders.get(orders.size() - 1).toString().contains("煲机VIP 7天体验券"));

        Ui.click(shop.findViewById(R.id.tv_detail));
        PointsActivity history = screens.open(PointsActivity.class, started(shop, PointsActivity.class));
        // The history must list both the exchange and the sign-in entry, and show the 20 points
        // left.
        Ui.waitFor(() -> Ui.rows(history.findViewById(R.id.recyclerview)).contains("兑换煲机VIP 7天体验券|"));
        assertTrue(Ui.rows(history.findViewById(R.id.recyclerview)).contains("连续签到第1天|"));
        Ui.waitFor(() -> "20".equals(text(history.findViewById(R.id.tv_points))));
    }

    @Test
    public void rechargeRecordsAndBothOrderListsShowTheCustomersOwn() {
        RechargeActivity recharge = screens.open(RechargeActivity.class, new Intent());
        Ui.waitFor(() -> Ui.rows(recharge.findViewById(R.id.recyclerview)).contains("购买专辑《新年音乐会》|2026-11-03 20:05:00|-20.00|"));
        // Each of the three lists is checked for one expected record and against one record that
        // must not appear.
        assertTrue(!Ui.rows(recharge.findViewById(R.id.recyclerview)).contains("支付宝充值"));

        RecyclerView orders = screens.tab(OrderFragment.newInstance()).findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(orders).contains("缓存额度5首兑换券|2026-05-10 14:00:00|80积分|"));
        assertTrue(Ui.rows(orders).contains("Hifi VIP 3天体验券"));

        RecyclerView purchases = screens.tab(PurchaseOrderFragment.newInstance()).findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(purchases).contains("煲机VIP月卡|2026-09-01 10:00:00|¥18.00|"));
        // The purchase list must show the monthly VIP card but not the other item.
        assertTrue(!Ui.rows(purchases).contains("肖邦夜曲集"));
    }
}
