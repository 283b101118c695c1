/*
 * Runs the VIP, purchase, address, article, radio and help screens as a signed-in user through the
 * screens helper and backend inherited from SignedIn, checking what each action leaves in the
 * backend's collections and what the views show. screens.open builds an activity from an intent,
 * and started() returns the intent one screen launched for a given class, which is then opened in
 * turn, so a flow follows one screen into the next. Payment attempts end in a failed-payment toast
 * with the order stored unpaid. stored() reads a collection entry as compact JSON so fields are
 * matched as text, and Ui.waitFor polls for results that arrive asynchronously.
 */
package com.elbevik.baoji.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calviren.elbevik.Screens.started;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Screens;
import com.calviren.elbevik.SignedIn;
import com.calviren.elbevik.Stored;
import com.calviren.elbevik.Ui;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.fragments.EmptyFragment;
import com.elbevik.baoji.fragments.HomeCardFragment;
import com.elbevik.baoji.fragments.HomeFragment;
import com.elbevik.baoji.fragments.InsongFragment;
import com.elbevik.baoji.fragments.MyInsongFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * VIP and product purchases (which stay unpaid here), the cooperation order with its addresses,
 * the super gift page, music information articles, the FM radio, the home cards and the help,
 * walkthrough and test screens.
 */
@RunWith(RobolectricTestRunner.class)
public class VipAndInfoTest extends SignedIn {
    /** The page a WebViewFragment loaded. */
    private static String urlOf(Fragment page) {
        // Expects the fragment's content LinearLayout to hold the WebView as its first child; any
        // other layout makes the cast fail.
        WebView web = (WebView) ((LinearLayout) page.getView().findViewById(R.id.content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The index-th document of a collection as compact JSON text, so tests check fields by
     * substring such as "is_payed":0; an index past the end throws.
     */
    private String stored(String collection, int index) {
        return backend.collection(collection).get(index).toString();
    }

    @Test
    public void buyingVipLeavesTheOrderUnpaidAndVipOff() {
        VipCenterActivity center = screens.open(VipCenterActivity.class, new Intent());
        // The VIP page is the first fragment, and its first child fragment is the web page loaded
        // from the /h5/vip path.
        Fragment vip = center.getSupportFragmentManager().getFragments().get(0);
        assertTrue(urlOf(vip.getChildFragmentManager().getFragments().get(0)).contains("/h5/vip"));
        View buy = center.findViewById(R.id.btn_buy);
        // The buy button becomes visible only later, so the test waits before tapping it.
        Ui.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        Ui.click(buy);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((GridView) pay.findViewById(R.id.grid_view)).performItemClick(null, 1, 1);
        // Payment is not completed: the pay call fails with a toast, and the order stays stored
        // with is_payed 0.
        Ui.click(pay.findViewById(R.id.btn_alipay));
        Ui.waitFor(() -> "支付失败：订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored("pay_orders", 0).contains("\"product_id\":\"baoji_year\"") && stored("pay_orders", 0).contains("\"is_payed\":0"));

        // The same dialog is shown again; paying with btn_wechat closes it and stores a second
        // unpaid order. Neither attempt grants VIP: remaining days stay 0 and SessionManager
        // reports no VIP.
        Ui.click(buy);
        Ui.click(pay.findViewById(R.id.btn_wechat));
        Ui.waitFor(() -> !pay.isShowing());
        assertTrue(stored("pay_orders", 1).contains("\"pay_type\":\"wxpay\"") && stored("pay_orders", 1).contains("\"is_payed\":0"));
        assertTrue(stored("customers", 0).contains("\"vip_remaindays\":0"));
        assertFalse(SessionManager.getInstance().getIsVip());
    }

    @Test
    public void theProductPageShowsProductsAndStatisticsAndRedeemsACode() {
        ProductActivity page = screens.open(ProductActivity.class, new Intent().putExtra("product_type", 1));
        GridView products = page.findViewById(R.id.grid_products);
        // Product type 1 lists three products; position 1 carries the card name asserted next, and
        // the statistics label loads separately.
        Ui.waitFor(() -> products.getAdapter().getCount() == 3);
        assertEquals("煲机VIP年卡", text(products.getAdapter().getView(1, null, products), R.id.tv_name));
        Ui.waitFor(() -> "煲机后".equals(text(page.getWindow().getDecorView(), R.id.tv_name_after)));

        // With the code field empty the page only toasts; once filled, redeeming succeeds and the
        // code's record shows it used by customer 10001.
        Ui.click(page.findViewById(R.id.btn_use));
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.ed_code)).setText("BAOER2026");
        Ui.click(page.findViewById(R.id.btn_use));
        Ui.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
        assertTrue(stored("activity_codes", 0).contains("\"used_by\":\"10001\""));
    }

    @Test
    public void aCooperationOrderTakesTheDefaultAddressAndAddressesAreKept() {
        CooperateActivity coop = screens.open(CooperateActivity.class, new Intent().putExtra("sub_type", "cmcc")
                .putExtra("url", "https://app.vendor.example/work/cmcc").putExtra("title", "移动套餐"));
        View buy = coop.findViewById(R.id.btn_buy);
        Ui.waitFor(() -> buy.getVisibility() == View.VISIBLE);
        // the default address comes with its own answer; each tap shows a new sheet
        Ui.waitFor(() -> {
            Ui.click(buy);
            return "广东省深圳市南山区科技园南区8栋1201".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_address));
        });
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alipay));
        Ui.waitFor(() -> "支付失败：订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed order keeps the default address and stays unpaid.
        assertTrue(stored("coop_orders", 0).contains("南山区") && stored("coop_orders", 0).contains("\"is_payed\":0"));

        // the address book, from the order's address row
        Ui.click(buy);
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.ly_address));
        // started() gives the intent the cooperation screen launched for AddressActivity, which is
        // replayed to open the book.
        AddressActivity book = screens.open(AddressActivity.class, started(coop, AddressActivity.class));
        RecyclerView rows = book.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> Ui.rows(rows).contains("深南大道6008号"));
        // btn_main here opens an empty detail screen for a new address; saving it takes the store
        // from three addresses to four and closes the detail screen.
        Ui.click(book.findViewById(R.id.btn_main));
        AddressDetailActivity add = screens.open(AddressDetailActivity.class, started(book, AddressDetailActivity.class));
        ((EditText) add.findViewById(R.id.ed_name)).setText("张晓东");
        ((EditText) add.findViewById(R.id.ed_mobile)).setText("13800000001");
        ((EditText) add.findViewById(R.id.ed_address)).setText("广东省广州市天河区体育西路1号");
        Ui.click(add.findViewById(R.id.btn_main));
        Ui.waitFor(() -> backend.collection("addresses").size() == 4 && add.isFinishing());

        // Row 1 matches stored address 1, so editing it changes that record; deleting row 0 then
        // removes the default address, leaving three.
        Ui.click(Ui.row(rows, 1).findViewById(R.id.btn_edit));
        AddressDetailActivity edit = screens.open(AddressDetailActivity.class, started(book, AddressDetailActivity.class));
        ((EditText) edit.findViewById(R.id.ed_address)).setText("广东省深圳市福田区深南大道6009号");
        Ui.click(edit.findViewById(R.id.btn_main));
        Ui.waitFor(edit::isFinishing);
        assertTrue(stored("addresses", 1).contains("6009号"));
        Ui.click(Ui.row(rows, 0).findViewById(R.id.btn_delete));
        Ui.waitFor(() -> backend.collection("addresses").size() == 3 && !Ui.rows(rows).contains("南山区"));
    }

    @Test
    public void aNewAddressIsAddedAsDefaultWhileTheSwitchShowsOn() {
        // A new address starts with the default switch on, and saving it stores is_default true as
        // the fourth record, after the three already held.
        AddressDetailActivity add = screens.open(AddressDetailActivity.class, new Intent());
        assertTrue(((CompoundButton) add.findViewById(R.id.switch_change)).isChecked());
        ((EditText) add.findViewById(R.id.ed_name)).setText("张晓东");
        ((EditText) add.findViewById(R.id.ed_mobile)).setText("13800000001");
        ((EditText) add.findViewById(R.id.ed_address)).setText("广东省广州市天河区体育西路1号");
        Ui.click(add.findViewById(R.id.btn_main));
        Ui.waitFor(add::isFinishing);
        assertTrue(stored("addresses", 3).contains("\"is_default\":true"));
    }

    @Test
    public void theSuperGiftsPayButtonDoesNothing() {
        SuperGiftActivity gift = screens.open(SuperGiftActivity.class, new Intent());
        // Launches made while opening are cleared first so only what the pay button starts would
        // be seen.
        shadowOf(gift).clearNextStartedActivities();
        Ui.click(gift.btnPay);
        assertNull(shadowOf(gift).getNextStartedActivity());
        assertFalse(gift.isFinishing());
        // The HiFi music entry does start PlayMusicActivity, so taps on this page can start
        // screens.
        Ui.click(gift.viewHifiMusic);
        started(gift, PlayMusicActivity.class);
    }

    @Test
    public void articlesAreListedReadAndOneOfMineDeleted() {
        View home = screens.tab(HomeFragment.newInstance());
        RecyclerView collected = home.findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(collected).contains("耳放入门指南"));
        // Tapping a collected article on the home tab answers with the VIP-only dialog instead of
        // opening it.
        Ui.click(Ui.row(collected, Ui.rowWith(collected, "耳放入门指南")));
        assertEquals("该功能属于VIP专享", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvDialogTitle));

        InsongFragment insong = InsongFragment.newInstance();
        RecyclerView articles = screens.tab(insong).findViewById(R.id.recycler_view);
        // The info tab lists two articles but not the one checked next; tapping one opens its
        // detail screen, whose title and content load asynchronously.
        Ui.waitFor(() -> Ui.rows(articles).contains("晚安电台") && Ui.rows(articles).contains("低频测试碟"));
        assertFalse(Ui.rows(articles).contains("煲机要多久"));
        Ui.click(Ui.row(articles, Ui.rowWith(articles, "低频测试碟")));
        InsongDetailActivity article = screens.open(InsongDetailActivity.class, started(insong.getActivity(), InsongDetailActivity.class));
        Ui.waitFor(() -> "低频测试碟".equals(article.tvTitle.getText().toString()));
        Ui.waitFor(() -> article.tvContent.getText().toString().contains("检验低频下潜与控制"));

        // The own-articles list for customer 10001 and the current session id shows that
        // customer's article and not another's; deleting asks for confirmation, then removes it
        // from both the music_information collection and the list.
        View mine = screens.tab(MyInsongFragment.newInstance("10001", SessionManager.getInstance().getSessionId(), (Integer) null, 0));
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        Ui.waitFor(() -> Ui.rows(list).contains("我的第一副HiFi耳机"));
        assertFalse(Ui.rows(list).contains("百元耳机横评"));
        Ui.click(Ui.row(list, Ui.rowWith(list, "我的第一副HiFi耳机")).findViewById(R.id.btn_delete));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogSure));
        Ui.waitFor(() -> !backend.collection("music_information").toString().contains("我的第一副HiFi耳机") && !Ui.rows(list).contains("我的第一副HiFi耳机"));
    }

    @Test
    public void theRadioShowsASongCloudAndTakesACommentAndAFavourite() {
        FmDetailActivity station = screens.open(FmDetailActivity.class, new Intent().putExtra("radio_id", 1));
        // Station 1 loads its title and two songs into the 3D tag cloud.
        Ui.waitFor(() -> "深夜古典".equals(station.tvNavTitle.getText().toString()) && station.tagCloud3d.getChildCount() == 2);

        RadioActivity radio = screens.open(RadioActivity.class, new Intent());
        ViewGroup cloud = radio.findViewById(R.id.tag_cloud_3d);
        Ui.waitFor(() -> cloud.getChildCount() == 2);
        Ui.click(cloud.getChildAt(1));
        // The song now shown is found by looking up its displayed name in radio_songs, giving the
        // music_id that comments and favourites are keyed on.
        String song = Stored.items("radio_songs", "music_name", text(radio.getWindow().getDecorView(), R.id.tv_name)).get(0).get("music_id").getAsString();
        Ui.click(radio.findViewById(R.id.btn_detail));
        ViewGroup barrage = radio.findViewById(R.id.barrageview);
        // The barrage holds one welcome line plus one line per stored comment on that song.
        Ui.waitFor(() -> barrage.getChildCount() == 1 + Stored.items("customer_comments", "subject_id", song).size());
        assertEquals("欢迎煲机达人来到INSONG电台，enjoy", ((TextView) barrage.getChildAt(0)).getText().toString());

        Ui.click(radio.findViewById(R.id.btn_comment));
        ((EditText) radio.findViewById(R.id.ed_comment)).setText("夜里听正好");
        Ui.click(radio.findViewById(R.id.btn_send));
        // A sent comment appears first in the barrage and is stored with the song's id.
        Ui.waitFor(() -> barrage.getChildCount() > 0 && "夜里听正好".equals(((TextView) barrage.getChildAt(0)).getText().toString()));
        assertTrue(Stored.items("customer_comments", "content", "夜里听正好").get(0).toString().contains(song));

        int favourite = Stored.items("favorites", "music_id", song).size();
        int toasts = ShadowToast.shownToastCount();
        Ui.click(radio.findViewById(R.id.btn_love));
        Ui.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The heart toggles: with no favourite stored beforehand 1 - 0 leaves one, with one stored
        // 1 - 1 leaves none, and a toast marks either outcome.
        assertEquals(1 - favourite, Stored.items("favorites", "music_id", song).size());
    }

    @Test
    public void aSongTappedInAStationsCloudIsSelected() {
        // as the radio's station row opens it
        FmDetailActivity station = screens.open(FmDetailActivity.class, new Intent().putExtra("radio_id", 1));
        Ui.waitFor(() -> station.tagCloud3d.getChildCount() == 2);
        Ui.click(station.tagCloud3d.getChildAt(1));
        int pink = station.getResources().getColor(R.color.colorPink);
        // Only the tapped tag takes the pink title colour; the other keeps a different one.
        assertEquals(pink, ((TextView) station.tagCloud3d.getChildAt(1).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertFalse(pink == ((TextView) station.tagCloud3d.getChildAt(0).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void theHomeCardsShowAndOneOpensItsPage() {
        HomeCardFragment cards = new HomeCardFragment();
        View root = screens.tab(cards);
        GridView grid = root.findViewById(R.id.grid_cards);
        // Three cards arrive asynchronously, with two indicator dots beside them.
        Ui.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals(2, ((ViewGroup) root.findViewById(R.id.ly_indicator)).getChildCount());
        // Card 1 opens WebBrowserActivity with its route as data and its name as title.
        grid.performItemClick(null, 1, 1);
        Intent page = started(cards.getActivity(), WebBrowserActivity.class);
        assertEquals("#/evaluate/list", page.getDataString());
        assertEquals("耳机测评", page.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void bothStoragePermissionsGrantedListEachVideoOnce() {
        TestVideoListActivity videos = screens.open(TestVideoListActivity.class, new Intent());
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "a.mp4");
        video.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        // Request code 101 with both storage permissions granted; the one inserted video must give
        // exactly one row, not one per granted permission.
        videos.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.recyclerViewGallery)).getAdapter().getItemCount());
    }

    @Test
    public void theHelpWalkthroughAndTestScreensShowTheirContent() {
        QuestionActivity help = screens.open(QuestionActivity.class, new Intent());
        // The help screen's first fragment loads the help page, and tab 1 carries its own title.
        assertEquals("http://docs.helpcenter.example/helps", urlOf(help.getSupportFragmentManager().getFragments().get(0)));
        assertEquals("煲机说明", help.mTabLayout.getTabAt(1).getText().toString());

        // tabinfos describes two tabs; the first tab's action_url "news" is loaded as "#/news".
        TabWebBrowerActivity tabs = screens.open(TabWebBrowerActivity.class, new Intent().putExtra("tabinfos",
                "{\"tabname\":\"发现\",\"type\":1,\"data\":[{\"title\":\"新品\",\"action_url\":\"news\"},{\"title\":\"活动\",\"action_url\":\"events\"}]}"));
        assertEquals("活动", tabs.mTabLayout.getTabAt(1).getText().toString());
        assertEquals("#/news", urlOf(tabs.getSupportFragmentManager().getFragments().get(0)));

        IntroductionActivity intro = screens.open(IntroductionActivity.class, new Intent());
        // Nine indicator dots, one per walkthrough page.
        assertEquals(9, intro.lyIndicator.getChildCount());
        assertEquals(9, intro.mViewPager.getAdapter().getCount());
        assertFalse(screens.open(MusicShareImageActivity.class, new Intent()).isFinishing());

        TestActivity test = screens.open(TestActivity.class, new Intent());
        // The test button opens a popup window, and its btn_wechat button toasts that id's name.
        Ui.click(test.btnTest);
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_wechat));
        assertEquals("btn_wechat", ShadowToast.getTextOfLatestToast());

        TestVideoListActivity videos = screens.open(TestVideoListActivity.class, new Intent());
        // Opening the video list requests permissions, READ_EXTERNAL_STORAGE second.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(videos).getLastRequestedPermission().requestedPermissions[1]);
        // The stub cursor has no rows, since moveToNext() returns false, and answers 0 for any
        // column, so with read permission alone the query yields an empty list.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToNext() {
                return false;
            }
        });
        videos.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.recyclerViewGallery)).getAdapter().getItemCount());

        // The mall shows two items once loaded; the empty fragment's login text opens
        // LoginActivity.
        MallActivity mall = screens.open(MallActivity.class, new Intent());
        Ui.waitFor(() -> ((RecyclerView) mall.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        EmptyFragment empty = EmptyFragment.newInstance();
        Ui.click(screens.tab(empty).findViewById(R.id.tv_login));
        started(empty.getActivity(), LoginActivity.class);
    }
}
