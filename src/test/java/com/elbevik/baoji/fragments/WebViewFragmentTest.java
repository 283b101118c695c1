/*
 * Exercises the JavaScript bridge jobs of the main tabs by calling them with the JSON a page would
 * send, then reading both the returned answer and the latest message pushed back to the page. Each
 * test gets a MainActivity whose first fragment is wrapped in a Bridge, with phone-state
 * permission granted beforehand. Playback jobs queue service starts that Services hands to
 * BaojiNestService or RestMusicService, and the main looper is advanced by hand to drive their
 * timers. Static state such as the burn-in state and the tracking log is set or cleared inside the
 * tests that depend on it.
 */
package com.elbevik.baoji.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.calviren.elbevik.Bridge;
import com.calviren.elbevik.Services;
import com.calviren.elbevik.Ui;
import com.calviren.elbevik.server.BackendServer;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.activity.WebBrowserActivity;
import com.elbevik.baoji.event.BaojiNestEvent;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.helper.BaoJiVolumeHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.service.BaojiNestService;
import com.elbevik.baoji.service.RestMusicService;
import com.reyun.tracking.sdk.Tracking;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The main tabs' JS-bridge jobs, called as the page calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private final BackendServer backend = BackendServer.get();
    /**
     * Captures services the bridge jobs start; deliver() hands the pending one its commands and
     * returns the service, and stopAll() runs at teardown.
     */
    private final Services services = new Services();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private Bridge page;

    @Before
    public void openMain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Ui.idle();
        // Bridge wraps the first fragment, the tab hosting the page; call returns a job's answer
        // and lastToPage reads what a job last sent back under a name.
        page = new Bridge(main.get().getSupportFragmentManager().getFragments().get(0));
    }

    @After
    public void close() {
        services.stopAll();
        main.destroy();
    }

    /**
     * 64 KiB of zeros served as the track; its length is checked after the download.
     */
    private static byte[] track() {
        return new byte[64 * 1024];
    }

    @Test
    public void burnInDownloadsThenPlaysCountsDownPausesResumesAndStops() throws Exception {
        String url = backend.putFile("baoji_track.mp3", track());
        // The timer is set before the burn-in starts, at 5 seconds, which becomes 3 once 2 seconds
        // of looper time pass.
        page.call("setBaojiTimer", "{\"seconds\":\"5\"}");
        page.call("BaojiWithEarphoneData", "{\"earphone_id\":\"e1\",\"baoji_music_name\":\"baoji_track.mp3\","
                + "\"download_url\":\"" + url + "\",\"total_duration\":60,\"duration\":2,\"suggest_volume\":30}");

        // By the time a service start is queued the download must have written all 64 KiB to the
        // burn-in music location.
        File file = new File(FileStorageHelper.getBaojiMusicLocation(app, "baoji_track.mp3"));
        Ui.waitFor(() -> Services.peekStart() != null);
        assertEquals(64 * 1024, file.length());
        assertTrue(services.deliver() instanceof BaojiNestService);

        // Advancing the main looper 2 seconds drives the countdown from 5 to 3 and the played
        // duration from the given 2 to 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("{\"seconds\":\"3\"}", page.lastToPage("updateBaojiTimer"));
        assertTrue(page.lastToPage("updateBaojiStateData").contains("\"baojiState\":\"Playing\""));
        assertTrue(page.lastToPage("updateBaojiStateData").contains("\"duration\":\"4\""));

        page.call("pauseOrResumeBaojiAction", "{}");
        services.deliver();
        assertTrue(page.call("getBaojiStateData", "{}").contains("\"baojiState\":\"Paused\""));
        // While paused, 2 more seconds leave the timer at 3, so the countdown stops along with
        // playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("{\"seconds\":\"3\"}", page.lastToPage("updateBaojiTimer"));

        page.call("pauseOrResumeBaojiAction", "{}");
        services.deliver();
        // The second toggle resumes, seen through the static playing flag.
        assertTrue(BaojiNestEvent.isPlaying());

        page.call("stopBaojiAction", "{}");
        services.deliver();
        assertTrue(page.lastToPage("updateBaojiStateData").contains("\"baojiState\":\"Stopped\""));
    }

    @Test
    public void sleepMusicPlaysCountsDownAndTakesTheDialogTimer() throws Exception {
        // The sleep page lives in WebBrowserActivity, so a second Bridge wraps that activity's
        // first fragment.
        Intent intent = new Intent(app, WebBrowserActivity.class)
                .setData(android.net.Uri.parse("https://app.vendor.example/work/sleep"));
        ActivityController<WebBrowserActivity> browser = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup();
        Ui.idle();
        Bridge sleepPage = new Bridge(browser.get().getSupportFragmentManager().getFragments().get(0));
        String url = backend.putFile("rain.mp3", track());

        sleepPage.call("playWithMusicData", "{\"music_name\":\"rain.mp3\",\"music_url\":\"" + url + "\"}");
        Ui.waitFor(() -> Services.peekStart() != null);
        assertTrue(services.deliver() instanceof RestMusicService);
        sleepPage.call("setSleepTimer", "{\"seconds\":\"3\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("{\"seconds\":\"2\"}", sleepPage.lastToPage("updateSleepTimer"));
        assertTrue(sleepPage.lastToPage("updatePlayerStateData").contains("\"state\":\"Playing\""));
        assertTrue(sleepPage.lastToPage("updatePlayerStateData").contains("\"music_name\":\"rain.mp3\""));

        // the timer dialog: 0 hours and the preset 10 minutes
        sleepPage.call("timeBtnAction", "{}");
        // Confirming the dialog unchanged gives 0 × 3600 + 10 × 60 = 600 seconds, which replaces
        // the running 3-second timer.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Ui.click(dialog.findViewById(com.calviren.elbevik.R.id.btn_confirm));
        assertEquals("{\"seconds\":\"600\"}", sleepPage.lastToPage("updateSleepTimer"));

        sleepPage.call("pauseOrResumeBtnAction", "{}");
        services.deliver();
        assertTrue(sleepPage.call("getPlayerStateData", "{}").contains("\"status\":\"2\""));
        sleepPage.call("stopPlayerAction", "{}");
        services.deliver();
        // Stopping is checked through the static MusicEvent state; the browser is destroyed here
        // because only main is destroyed at teardown.
        assertEquals(RestMusicService.STATUS_STOPED, MusicEvent.getState());
        browser.destroy();
    }

    @Test
    public void volumeIsReadAndMatchedToTheSuggestion() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // 3 steps read as 0.20 and 0.8 is set as 12 steps; both pairs share one factor, so reading
        // and matching use the same linear scale on the music stream.
        assertEquals("{\"real_volume\":\"0.20\"}", page.call("getRealVolume", "{}"));

        page.call("sameVolumeAction", "{\"volume\":\"0.8\"}");
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("{\"real_volume\":\"0.80\"}", page.lastToPage("updateRealVolume"));

        ActivityController<WebBrowserActivity> browser = Robolectric.buildActivity(WebBrowserActivity.class,
                new Intent(app, WebBrowserActivity.class).setData(android.net.Uri.parse("https://app.vendor.example/work/sleep"))).setup();
        // Counted after the browser is set up, so the count includes its volume receiver;
        // destroying it must unregister exactly one.
        long listening = volumeListeners();
        browser.destroy();
        assertEquals(listening - 1, volumeListeners());
    }

    /**
     * Counts registered receivers that are BaoJiVolumeHelper instances.
     */
    private long volumeListeners() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getBroadcastReceiver() instanceof BaoJiVolumeHelper).count();
    }

    @Test
    public void headphonesAndPermissionsAreCheckedAndRequested() {
        // The burn-in permissions are not granted yet, so the check answers 0 and the request
        // includes write storage.
        assertEquals("{\"hasPermission\":\"0\"}", page.call("checkBaojiPermission", "{}"));
        page.call("requestBaojiPermission", "{}");
        String[] asked = shadowOf(main.get()).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        shadowOf(app).grantPermissions(asked);
        // A new int array is all zeros, which equals PERMISSION_GRANTED for each entry, so the
        // activity is told every requested permission was granted.
        main.get().onRequestPermissionsResult(1001, asked, new int[asked.length]);
        Ui.idle();
        assertEquals("{\"hasPermission\":\"1\"}", page.call("checkBaojiPermission", "{}"));
        assertEquals("{\"isIn\":\"0\"}", page.call("getEarphoneInOutState", "{}"));

        // A wired headset plug broadcast with state 1 must both push an update to the page and
        // make the state answer report an earphone plugged in.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        Ui.idle();
        assertTrue(page.lastToPage("updateEarphoneInOutState").contains("\"isIn\":\"1\""));
        String state = page.call("getEarphoneInOutState", "{}");
        assertTrue(state.contains("\"isIn\":\"1\"") && state.contains("\"type\":\"earphone\""));
        assertEquals("{\"hasPermission\":\"1\"}", page.call("checkPhonePermission", "{}"));
    }

    @Test
    public void audioCacheSizeIsReportedAndCleared() throws Exception {
        try (FileOutputStream out = new FileOutputStream(FileStorageHelper.getBaojiMusicLocation(app, "a.mp3"))) {
            // Files of 1536 KiB and 512 KiB report as 1.5 and 0.5, so sizes are given in MiB with
            // one decimal.
            out.write(new byte[1536 * 1024]);
        }
        try (FileOutputStream out = new FileOutputStream(FileStorageHelper.getRestMusicLocation(app, "b.mp3"))) {
            out.write(new byte[512 * 1024]);
        }
        assertEquals("{\"dataSize\":\"1.5\"}", page.call("getBaojiMusicCacheDataSize", "{}"));
        assertEquals("{\"dataSize\":\"0.5\"}", page.call("getNomalMusicCacheDataSize", "{}"));

        // Deleting answers with a success message and leaves the burn-in cache at 0.0; the
        // ordinary cache delete is checked by the file being gone.
        assertEquals("{\"message\":\"删除成功\"}", page.call("deleteBaojiMusicData", "{}"));
        assertEquals("{\"dataSize\":\"0.0\"}", page.call("getBaojiMusicCacheDataSize", "{}"));
        page.call("deleteNomalMusicData", "{}");
        assertFalse(new File(FileStorageHelper.getRestMusicLocation(app, "b.mp3")).exists());
    }

    @Test
    public void clipboardAndDeviceInfo() {
        // With nothing copied yet, the clipboard answer has an empty content string.
        assertEquals("{\"content\":\"\"}", page.call("getClipBoard", "{}"));
        assertEquals("{\"isSuccess\":true}", page.call("setClipBoard", "{\"content\":\"邀请码 8848\"}"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("邀请码 8848", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("{\"content\":\"邀请码 8848\"}", page.call("getClipBoard", "{}"));

        String device = page.call("getDeviceInfo", "{}");
        assertTrue(device.contains("\"app_client\":\"android\""));
        assertTrue(device.contains("\"app_version\":\"1.0.0\""));
    }

    @Test
    public void pushAliasAndSwitch() {
        // The alias reaches JPush unchanged, and isOn 0 stops push while 1 resumes it.
        page.call("setJPshAlias", "{\"userAlias\":\"shao_10001\"}");
        assertEquals("shao_10001", JPushInterface.getAlias());
        page.call("remoteNotificationAction", "{\"isOn\":\"0\"}");
        assertTrue(JPushInterface.isPushStopped(app));
        page.call("remoteNotificationAction", "{\"isOn\":\"1\"}");
        assertFalse(JPushInterface.isPushStopped(app));
    }

    @Test
    public void trackingEventsGoToTheTrackingSdkOnceItStarted() {
        // The tracking log is static, so it is cleared first to put the two events at indexes 0
        // and 1.
        Tracking.getEvents().clear();
        page.call("TrackingSetEvent", "{\"eventName\":\"open_shop\",\"customParams\":{}}");
        page.call("TrackingsetDD", "{\"ID\":\"o-1\",\"hbAmount\":\"9.9\",\"params\":{\"sku\":\"x\"}}");
        assertEquals("event open_shop", Tracking.getEvents().get(0));
        // An order event is logged with its ID, the currency CNY, the amount and the params map.
        assertEquals("order o-1 CNY 9.9 {sku=x}", Tracking.getEvents().get(1));
    }

    @Test
    public void logoutStopsTheBurnInAndExitFinishes() throws Exception {
        // A playing burn-in state is set so logout has something to stop; logout must stop
        // BaojiNestService and finish the activity.
        BaojiNestEvent.setBaojiState(BaojiNestService.STATE_PLAYING);
        page.call("loginOutBtnAction", "{}");
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(BaojiNestService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        // The static state is put back to stopped so it does not carry into other tests.
        BaojiNestEvent.setBaojiState(BaojiNestService.STATE_STOPPED);

        page.call("exitApplication", "{}");
        assertFalse(Tracking.isStarted());
    }

    @Test
    public void thirdPartySignInReportsThatNoAccountIsAtHand() {
        // No third-party account is available, so each sign-in job answers null and shows its own
        // failure toast.
        assertNull(page.call("getWechatData", "{}"));
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(page.call("getQqData", "{}"));
        assertEquals("QQ授权失败", ShadowToast.getTextOfLatestToast());
        assertNull(page.call("getWeiboData", "{}"));
        assertEquals("微博授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingReportsThatThePaymentWasNotMade() {
        page.call("wechatPayAction", "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // WeChat answers its pay entry with the result: cancelled
        com.calviren.elbevik.wxapi.WXPayEntryActivity entry =
                Robolectric.buildActivity(com.calviren.elbevik.wxapi.WXPayEntryActivity.class).setup().get();
        // A cancel result given to the WeChat pay entry activity must reach the page as result 0
        // and close that activity.
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals("{\"result\":\"0\"}", page.lastToPage("updateThirdPayResult"));
        assertTrue(entry.isFinishing());

        page.call("aliPayAction", "{\"pre_orderinfo\":\"app_id=1&biz_content=x\"}");
        // The Alipay call fails asynchronously, so the test waits for its failure toast before
        // reading the result pushed to the page.
        Ui.waitFor(() -> "支付失败：订单支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"result\":\"0\"}", page.lastToPage("updateThirdPayResult"));
    }

    @Test
    public void sharingReportsTheResultToThePage() {
        page.call("shareToOther", "{\"title\":\"好耳机\",\"text\":\"煲机心得\",\"url\":\"https://app.vendor.example/a\","
                + "\"image_url\":\"\",\"platformType\":22,\"ContentType\":3}");
        assertEquals("{\"isSuccess\":\"0\"}", page.lastToPage("updateShareResult"));
    }

    @Test
    public void externalUrlOpensOutsideTheApp() {
        page.call("openMiniProgress", "{\"appId\":\"gh_1\",\"path\":\"pages/home\",\"programType\":0}");
        page.call("openCustomerService", "{\"corpId\":\"c1\",\"url\":\"https://work.weixin.qq.com/kfid/x\"}");
        page.call("appOpenURL", "{\"url\":\"https://shop.example/item/9\"}");
        Intent view = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example/item/9", view.getDataString());
    }

    @Test
    public void agreeingToPrivacyStartsThePushAndShareSdks() {
        page.call("doAgreePrivacy", "{}");
        assertTrue(com.elbevik.baoji.SessionManager.getInstance().getReadPrivacy());
        assertTrue(com.mob.MobSDK.isInited());
        assertTrue(JPushInterface.isInited());
    }

    @Test
    public void pagesOpenSubPagesAndSwitchTabs() {
        page.call("goNextAction", "{\"link_url\":\"https://app.vendor.example/work/detail\",\"title\":\"详情\"}");
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("https://app.vendor.example/work/detail", next.getDataString());
        assertEquals("详情", next.getStringExtra(Intent.EXTRA_TITLE));

        // Tab index 4 from the page lands on pager item 3, one lower.
        page.call("goHomeTabAndReload", "{\"index\":\"4\"}");
        assertEquals(3, ((android.support.v4.view.ViewPager) main.get().findViewById(com.calviren.elbevik.R.id.viewPagerMain)).getCurrentItem());
    }
}
