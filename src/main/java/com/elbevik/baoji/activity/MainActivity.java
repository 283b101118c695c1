/*
 * Hosts the app's five main tabs, each a WebViewFragment in a ViewPager, and keeps the bottom-bar
 * icons in step with the selected page. onCreate reads the start tab, follows any push link, then
 * builds the tabs: it creates the items, caches their icons, sets up the pager and selects the
 * first tab. It then registers with EventBus and starts the SDKs once privacy consent is recorded
 * or the phone permission is held. EventBus events switch tabs, reload tabs or record consent, and
 * permission results start an SDK, post a sticky event or open the app settings. onDestroy
 * unregisters and sends stop commands to whichever playback services report that they are playing.
 */
package com.elbevik.baoji.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calviren.elbevik.R;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.dialog.PrivacyDialog;
import com.elbevik.baoji.event.AgreePrivacyEvent;
import com.elbevik.baoji.event.BaojiNestEvent;
import com.elbevik.baoji.event.BaojiPermissionEvent;
import com.elbevik.baoji.event.GoMainTabsEvent;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.event.ReloadMainTabsEvent;
import com.elbevik.baoji.fragments.WebViewFragment;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.ColorUtils;
import com.elbevik.baoji.helper.PermissionRequestHelper;
import com.elbevik.baoji.model.TabFragmentItem;
import com.elbevik.baoji.service.BaojiNestService;
import com.elbevik.baoji.service.RestMusicService;
import com.elbevik.baoji.widget.ExtViewPager;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity  extends BaseActivity {

    private static String TAG = "MainActivity";


    @BindView(R.id.viewPagerMain)
    ExtViewPager viewPagerMain;


    @BindView(R.id.iv_tab_one)
    ImageButton ivTabOne;

    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;

    @BindView(R.id.iv_tab_two)
    ImageButton ivTabTwo;

    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;

    @BindView(R.id.iv_tab_three)
    ImageButton ivTabThree;

    @BindView(R.id.tv_tab_three)
    TextView tvTabThree;

    @BindView(R.id.iv_tab_four)
    ImageButton ivTabFour;

    @BindView(R.id.tv_tab_four)
    TextView tvTabFour;

    @BindView(R.id.iv_tab_five)
    ImageButton ivTabFive;

    @BindView(R.id.tv_tab_five)
    TextView tvTabFive;

    @BindView(R.id.ly_bottomBar)
    LinearLayout lyBottomBar;

    /**
     * Index of the tab shown now. It is set from the "tabIndex" extra before the tabs are built
     * and updated by every activeTab call. It must stay in 0 to 4, because activeTab indexes the
     * five-item list with it.
     */
    private int selected_tab_index = 0;

    /**
     * One item per bottom tab, in bar order, pairing the two icons, the bound button and label,
     * and the page fragment. A position here equals the pager position and the index used in
     * onClick.
     */
    private List<TabFragmentItem> tabFragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Read before initTabFragmentList because initFragments ends with
        // activeTab(selected_tab_index). A missing extra falls back to the first tab.
        if (this.getIntent() != null) {
            selected_tab_index = this.getIntent().getIntExtra("tabIndex", 0);
        }

        // 判断是否有极光 link_type
        if (getIntent() != null) {
            Log.d(TAG, "onCreate: called");
            // A non-empty "link_url" extra opens a web page on top of this activity, while the
            // tabs below are still built as usual.
            shouldGoJpushWebView(getIntent());
        }

        // The items capture the bound tab views, so view binding must already have filled those
        // fields by this point.
        initTabFragmentList();

        // The check avoids a second register call, which EventBus rejects with an exception for a
        // subscriber that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The third-party SDKs start only after consent. Without it they wait for an
        // AgreePrivacyEvent.
        if (SessionManager.getInstance().getReadPrivacy()) {
            initThirdSDK();
        }

        // When the permission is not held yet, the same init runs later from
        // onRequestPermissionsResult once the phone-permission request is granted.
        if (PermissionRequestHelper.hasPhonePermission(this)) {
            initReyunSDK();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAgreePrivacy(AgreePrivacyEvent agreePrivacyEvent) {
        // Consent is stored before the SDKs start, so later launches take the direct path in
        // onCreate.
        SessionManager.getInstance().setReadPrivacy(true);
        initThirdSDK();
    }

    private void shouldGoJpushWebView(Intent intent) {

        String link_url = intent.getStringExtra("link_url");
        // Null or empty means a normal launch with nothing to open.
        if (link_url != null && !link_url.isEmpty()) {
            Log.d(TAG, "shouldGoJpushWebView: link_url:" + link_url);
            AppRouteHelper.routeToWeb(getContext(), link_url, "");
        }
    }

    /**
     * 初始化第三方 SDK
     */
    private void initThirdSDK() {

        Log.d(TAG, "initThirdSDK: ");

        // 推送
        MobSDK.submitPolicyGrantResult(true);
        // Runs after the policy grant is reported on the line above. Callers reach this method
        // only once the privacy flag is true.
        MobSDK.init(this);
        JPushInterface.init(this);
    }

    /**
     * 初始化热云 SDK
     */
    private void initReyunSDK() {
        // The cast assumes the application class is MainApplication. The null check only skips the
        // call when no application is attached.
        if (getApplication() != null) {
            ((MainApplication) getApplication()).initReYunSDK();
        }
    }

    /**
     * 获取权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: 请求权限requestCode： " + requestCode);
        // There are three outcomes. A fully granted phone-permission request starts the SDK. A
        // fully granted second helper request posts a sticky BaojiPermissionEvent, so a subscriber
        // that registers later still receives it. Anything else, including a denial or an
        // unrelated request code, opens this app's system details page so the user can grant
        // permissions by hand.
        if (requestCode == PermissionRequestHelper.REQUEST_PHONE_PERMISSION_CODE
                && PermissionRequestHelper.hasAllPermissionsGranted(grantResults)) {
            Log.d(TAG, "onRequestPermissionsResult: 准备初始化： " + requestCode);
            initReyunSDK();
        } else if (requestCode == PermissionRequestHelper.REQUEST_BAOJI_PERMISSION_CODE
                && PermissionRequestHelper.hasAllPermissionsGranted(grantResults)) {
            EventBus.getDefault().postSticky(new BaojiPermissionEvent(true));
        } else {
            // 没有任何权限，引导设置
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI tells the settings screen which app to show.
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            MainActivity.this.startActivity(intent);
        }
    }

    /**
     * 是否已显示隐私协议
     */
    private void shouldShowPrivacyDialog() {
        // Returns at once when consent is already recorded, so the dialog appears only until the
        // user agrees.
        if (SessionManager.getInstance().getReadPrivacy()) {
            return;
        }

        PrivacyDialog privacyDialog = new PrivacyDialog(getContext(), "https://www.vendor.example/h5/ins/privacy?detail=0");
        privacyDialog.setOnClickListener(new PrivacyDialog.OnClickListener() {
            @Override
            public void success(Dialog dialog) {
                // Only records the flag; nothing here starts the SDKs.
                SessionManager.getInstance().setReadPrivacy(true);
            }

            @Override
            public void cancel(Dialog dialog) {
                // Declining closes this activity.
                MainActivity.this.finish();
            }
        });
        privacyDialog.show();
    }

    /**
     * 初始化 Fragment List
     */
    private void initTabFragmentList() {
        // The order of the adds fixes each tab's index, 0 to 4, which onClick, activeTab and
        // handleTabReload all rely on.
        tabFragmentList = new ArrayList<TabFragmentItem>();
        tabFragmentList.add(new TabFragmentItem(
                R.drawable.tab_button_headphone_nor,
                R.drawable.tab_button_headphone_sel,
                ivTabOne,
                tvTabOne,
                WebViewFragment.newInstance("https://app.vendor.example/work/baoji")
        ));

        tabFragmentList.add(new TabFragmentItem(
                R.drawable.tab_button_maintenance_nor,
                R.drawable.tab_button_maintenance_sel,
                ivTabTwo,
                tvTabTwo,
                WebViewFragment.newInstance("https://app.vendor.example/work/earphoneClean")
        ));


        tabFragmentList.add(new TabFragmentItem(
                R.drawable.tab_button_test_nor,
                R.drawable.tab_button_test_sel,
                ivTabThree,
                tvTabThree,
                WebViewFragment.newInstance("https://app.vendor.example/work/score")
        ));

        tabFragmentList.add(new TabFragmentItem(
                R.drawable.tab_button_shop_nor,
                R.drawable.tab_button_shop_sel,
                ivTabFour,
                tvTabFour,
                WebViewFragment.newInstance("https://app.vendor.example/work/mall")
        ));


        tabFragmentList.add(new TabFragmentItem(
                R.drawable.tab_button_mine_nor,
                R.drawable.tab_button_mine_sel,
                ivTabFive,
                tvTabFive,
                WebViewFragment.newInstance("https://app.vendor.example/work/ucenter")
        ));

        // Both drawable passes must finish before initFragments, because its activeTab call puts
        // these cached drawables on the buttons. Run earlier, the buttons would get null images.
        initTabDrawables();

        initActiveTabDrawables();

        initFragments();
    }

    private void initTabDrawables() {
        for (TabFragmentItem mTabFragmentItem : tabFragmentList) {
            // The inactive icon is the normal resource tinted light gray through ColorUtils. It is
            // cached on the item so each tab switch reuses it.
            mTabFragmentItem.setDrawable(ColorUtils.tintDrawable(getResources().getDrawable(mTabFragmentItem.getIconId()), getResources().getColor(R.color.lightGray)));
        }
    }

    private void initActiveTabDrawables() {
        for (TabFragmentItem mTabFragmentItem : tabFragmentList) {
            // The active icon is the selected-state resource, untinted.
            mTabFragmentItem.setActiveDrawable(getResources().getDrawable(mTabFragmentItem.getActiveIconId()));
        }
    }

    private void initFragments() {
        viewPagerMain.setIsScroll(false);
        // With the limit equal to the tab count, 5, the pager keeps every page alive, so a web
        // page keeps its state when the user switches away and back.
        viewPagerMain.setOffscreenPageLimit(tabFragmentList.size());
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands back the fragment built in initTabFragmentList. FragmentPagerAdapter calls
                // this only when the FragmentManager holds no fragment yet for that position.
                return tabFragmentList.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }
        };
        viewPagerMain.setAdapter(adapter);
        // Shows the start tab without animation and marks its icon.
        activeTab(selected_tab_index);
    }


    private int[] stringToInt(String[] strArr) {
        // Each string goes through Integer.parseInt. An empty array gives an empty array, and a
        // non-numeric entry throws NumberFormatException.
        int[] intArr = new int[strArr.length];
        for (int i = 0; i < strArr.length; i++) {
            intArr[i] = Integer.parseInt(strArr[i]);
        }
        return intArr;
    }

    /**
     * 监听事件跳转事项
     *
     * @param goMainTabsEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTabSwitich(GoMainTabsEvent goMainTabsEvent) {
        // The index is zero-based, as in onClick.
        int tabIndex = goMainTabsEvent.getTabIndex();
        activeTab(tabIndex);
    }

    /**
     * 触发刷新事件，刷新 tab 页面
     *
     * @param reloadMainTabsEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTabReload(ReloadMainTabsEvent reloadMainTabsEvent) {

        // The types are one-based tab numbers held as strings.
        String[] tabArr = reloadMainTabsEvent.getTypes();
        Log.d(TAG, "handleTabReload:types " + tabArr);

        if (tabArr.length == 0) {
            return;
        }

        int[] intArr = stringToInt(tabArr);
        Log.d(TAG, "handleTabReload:tabArr " + intArr.toString());

        Log.d(TAG, "handleTabReload:isReload " + reloadMainTabsEvent.isReload());
        // Example: types {"2","5"} become 2 and 5, giving list items 1 and 4, the second and fifth
        // tabs. When isReload() is false the loop changes nothing. A number outside 1 to 5 makes
        // get throw IndexOutOfBoundsException.
        for (int tabIndex : intArr) {
            TabFragmentItem mTabFragmentItem = tabFragmentList.get(tabIndex - 1);
            if (reloadMainTabsEvent.isReload()) {

                // Tab fragment 刷新
                WebViewFragment mWebViewFragment = mTabFragmentItem.getFragment();
                if (mWebViewFragment != null) {
                    mWebViewFragment.reload();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when a new intent reaches this existing instance. Only the push link is handled, so
        // a "tabIndex" extra in the new intent does not change the tab.
        Log.d(TAG, "onNewIntent: called");

        // 判断是否有极光 link_type
        shouldGoJpushWebView(intent);
    }

    /**
     * 启动后台播放服务
     *
     * @param musicServiceIntent
     */
    private void startPlayMusicService(Intent musicServiceIntent) {
        // From API 26 a service start made in the background must use startForegroundService,
        // which also obliges the service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(musicServiceIntent);
        } else {
            startService(musicServiceIntent);
        }
    }

    private void startBaojiNestService(Intent musicServiceIntent) {
        // Same version split as startPlayMusicService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(musicServiceIntent);
        } else {
            startService(musicServiceIntent);
        }
    }

    /**
     * 销毁音乐服务通知
     */
    private void resetMediaStatus() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The action plus an explicit package targets the app's own service, and the bundle's
        // "playStatus" carries the stop command.
        intent.setAction("com.calviren.elbevik.REST_MUSIC_SERVICE");
        intent.setPackage("com.calviren.elbevik");

        bundle.putInt("playStatus", RestMusicService.OPERATE_STOP);
        intent.putExtras(bundle);

        startPlayMusicService(intent);
    }

    /**
     * 销毁宝肌窝服务通知
     */
    private void resetBaojiStatus() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // Same pattern as resetMediaStatus, with the nest service action and its own stop code.
        intent.setAction("com.calviren.elbevik.BAOJI_NEST_SERVICE");
        intent.setPackage("com.calviren.elbevik");

        bundle.putInt("playStatus", BaojiNestService.OPERATE_STOP);
        intent.putExtras(bundle);
        startBaojiNestService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered before the stop commands, so no more tab or privacy events reach this
        // destroyed instance.
        EventBus.getDefault().unregister(this);

        // Stop commands are sent only while the static playing flags are set, so a destroy with
        // nothing playing starts no service.
        if (MusicEvent.isIsPlaying()) {
            resetMediaStatus();
        }

        if (BaojiNestEvent.isPlaying()) {
            resetBaojiStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ly_tab_one, R.id.ly_tab_two, R.id.ly_tab_three, R.id.ly_tab_four, R.id.ly_tab_five})
    public void onClick(View view) {
        // Maps each layout id to its zero-based tab index, in list order.
        switch (view.getId()) {
            case R.id.ly_tab_one:
                activeTab(0);
                break;
            case R.id.ly_tab_two:
                activeTab(1);
                break;
            case R.id.ly_tab_three:
                activeTab(2);
                break;
            case R.id.ly_tab_four:
                activeTab(3);
                break;
            case R.id.ly_tab_five:
                activeTab(4);
                break;
        }
    }

    /**
     * 切换 tab
     *
     * @param tabIndex
     */
    private void activeTab(int tabIndex) {
        // false skips the page-scroll animation.
        viewPagerMain.setCurrentItem(tabIndex, false);
        selected_tab_index = tabIndex;

        // Resets every tab to its inactive icon; the selected one is then overridden below. All
        // labels get the same theme colour, so only the icon marks the selection.
        for (int i = 0; i < tabFragmentList.size(); i++) {
            TabFragmentItem mTabFragmentItem = tabFragmentList.get(i);
            mTabFragmentItem.getImageButton().setImageDrawable(mTabFragmentItem.getDrawable());
            mTabFragmentItem.getTextView().setTextColor(getResources().getColor(R.color.colorTheme));
        }

        // An index outside 0 to 4 throws here, after the pager and selected_tab_index have already
        // changed.
        TabFragmentItem tabFragmentItem = tabFragmentList.get(tabIndex);
        tabFragmentItem.getImageButton().setImageDrawable(tabFragmentItem.getActiveDrawable());
    }

}
