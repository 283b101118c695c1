/*
 * Hosts a web view with a JavaScript bridge inside a fragment, and registers native handlers that
 * page scripts call by name. The handlers cover music and Baoji playback, volume, headset state,
 * permissions, third-party login, sharing, payment, analytics tracking, the clipboard and
 * navigation. onCreate reads the url and JavaScript flag from the arguments and starts volume
 * monitoring. onViewCreated then builds the web view, registers with EventBus, loads the url and
 * registers the handlers. Playback commands become intents to two services, and playback state
 * lives in static holders such as MusicEvent, BaojiNestEvent and MusicTimerEvent. EventBus events
 * are answered by pushing JSON built by toJsonString back to the page through callHandler, and
 * onDestroy undoes the registrations and destroys the web view.
 */
package com.elbevik.baoji.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.AppConstant;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.base.BaseMediaActivity;
import com.elbevik.baoji.dialog.HourMinDialog;
import com.elbevik.baoji.event.AgreePrivacyEvent;
import com.elbevik.baoji.event.AppPayEvent;
import com.elbevik.baoji.event.BaojiEvent;
import com.elbevik.baoji.event.BaojiNestEvent;
import com.elbevik.baoji.event.BaojiPermissionEvent;
import com.elbevik.baoji.event.BaojiTimerEvent;
import com.elbevik.baoji.event.GoMainTabsEvent;
import com.elbevik.baoji.event.MusicEvent;
import com.elbevik.baoji.event.MusicTimerEvent;
import com.elbevik.baoji.event.ReloadMainTabsEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.BaoJiVolumeHelper;
import com.elbevik.baoji.helper.ElbevikUtils;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.helper.PermissionRequestHelper;
import com.elbevik.baoji.helper.ShareHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.model.MobShareInfo;
import com.elbevik.baoji.service.BaojiNestService;
import com.elbevik.baoji.service.RestMusicService;
import com.elbevik.baoji.widget.ScrollWVJBWebView;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBHandler;
import wendu.webviewjavascriptbridge.WVJBWebView.WVJBResponseCallback;

/**
 * Its layout comes from getLayoutId, but the bridge web view is created in code and inserted into
 * the content layout rather than inflated.
 */
public class WebViewFragment extends BaseFragment{
    public final static String TAG = "WebViewFragment";
    /**
     * Created lazily by shouldInitVolumeHelper, which is called from onCreate and again from
     * doSyncVolume. Its listener forwards every level change to the page, and onDestroy
     * unregisters it.
     */
    private BaoJiVolumeHelper mVolumeHelper;
    /**
     * Created in onViewCreated. Every register method and every push through callHandler
     * dereferences it, so they can only run after the view exists.
     */
    private ScrollWVJBWebView mWebView;
    private ProgressBar mProgressBar;
    private LinearLayout mContentLayout;
    private FrameLayout mFyLandscape;
    private LinearLayout mVideoLayout;
    private INodeApi mNodeApi;
    /**
     * Initial page taken from the "url" argument. shouldOverride uses it as a gate, and the play
     * handlers switch MusicTimerEvent to SLEEP mode when it contains "sleep".
     */
    private String mUrl;
    /**
     * Boxed flag read from the "isDisableJs" argument in onCreate. When true, JavaScript is turned
     * off after all other settings have been applied.
     */
    private Boolean isDisableJs;

    /**
     * One shared match-parent parameter object, used both for the video view inside the fullscreen
     * holder and for the holder inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while a video is shown fullscreen. showCustomView declines a second view
     * while it is set, and hideCustomView does nothing while it is null.
     */
    private View customView;
    /**
     * Black holder added to the decor view for fullscreen video. hideCustomView removes it again
     * by this reference.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Chrome-client callback kept from showCustomView. hideCustomView calls it once the holder is
     * removed, so the page leaves its fullscreen video state.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to true when a music download starts. It is cleared when progress reaches 100 or when
     * the user pulls to refresh.
     */
    private boolean isDownloading;
    /**
     * Overlay holding the donut progress. Both download paths show it on each progress callback
     * and hide it on completion.
     */
    @BindView(R.id.fy_progress)
    FrameLayout mFyProgress;
    @BindView(R.id.progress_circular)
    DonutProgress donutProgress;

    private int fileUploadIndex = 0;

    //region 创建WebViewFragment
    public static WebViewFragment newInstance(String url){
        Bundle args = new Bundle();
        args.putString("url", url);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the single-argument factory, but also stores whether JavaScript should be switched
     * off once the page's settings are applied.
     */
    public static WebViewFragment newInstance(String url,boolean isDisableJs){
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isDisableJs",isDisableJs);

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //endregion


    public void loadUrl(String url){
        // Delegates straight to the web view, so it must not be called before onViewCreated has
        // created mWebView.
        mWebView.loadUrl(url);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The steps below run in this order: create and configure the web view, attach clients,
        // register with EventBus, load the url and register handlers, then set up pull-to-refresh.
        super.onViewCreated(view, savedInstanceState);
        // Node API service kept for the fragment's lifetime; it is obtained here together with the
        // views.
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        mContentLayout = (LinearLayout)view.findViewById(R.id.content);
        mProgressBar = (ProgressBar)view.findViewById(R.id.pb_web_view);
        mFyLandscape = (FrameLayout) view.findViewById(R.id.fy_landscape);
        mVideoLayout = (LinearLayout)view.findViewById(R.id.fy_video);

        // 添加 webView
        mWebView = new ScrollWVJBWebView(getContext().getApplicationContext());
        // The web view was built on the application context, so it holds no reference to the
        // hosting activity. The activity's window is still reached through getWindow when video
        // goes fullscreen.
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mContentLayout.addView(mWebView);
        // Settings are applied before any url loads. The user agent keeps the default string and
        // gains a "; ins_app" suffix, which a page can test for to detect that it runs inside the
        // app.
        WebSettings webSettings = mWebView.getSettings();
        // js支持
        webSettings.setJavaScriptEnabled(true);
        // 显示缩放表
        webSettings.setDisplayZoomControls(false);
        // 支持缩放已经布局
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 设置内部排版布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //排版的单列显示，这样就能使超宽的文字缩放至屏幕

        // Content-provider and file access let the page load local resources through content: and
        // file: urls.
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // ua追加
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "; ins_app");
        // 设置多窗口,这样能打开新窗口了
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置缩放属性
        webSettings.setBuiltInZoomControls(true);
        // Wide viewport plus overview mode make pages honour their viewport meta tag and start
        // zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //开启本地DOM存储
        webSettings.setDomStorageEnabled(true);

        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        // Lets media start without a tap, so the page can begin audio or video playback on its
        // own.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Runs after the settings above, so it overrides the earlier enabling of JavaScript and of
        // automatic window opening.
        if(isDisableJs){
            disableJs();
        }


        // 设置缓存
        File cacheDir = getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable. The app cache is
        // therefore enabled only when the directory exists and can be read and written.
        if(cacheDir!=null && cacheDir.canRead() && cacheDir.canWrite()) {
            webSettings.setAppCacheEnabled(true);
            String appCachePath = cacheDir.getPath();
            webSettings.setAppCachePath(appCachePath);
        }

        // 支持视频
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar hides; otherwise it shows the value,
                // e.g. 45 shows the bar at 45.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                }else{
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            //region 指定视频全屏
            @Override
            public void onShowCustomView(final View view, CustomViewCallback callback) {
                // The chrome client hands over the video's own view. showCustomView reparents it
                // into a fullscreen holder.
                showCustomView(view,callback);
            }

            @Override
            public void onHideCustomView() {
                // Called when the page or the system ends fullscreen. It goes through the same
                // teardown as the close button.
                hideCustomView();
            }
            //endregion

        });

        // 非http链接交给系统处理
        mWebView.setWebViewClient(new WebViewClient() {
            // The overrides below keep http and https in the web view and hand other schemes to
            // the system.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);


            }

            // Request-based overload used on newer API levels. It extracts the url string so both
            // overloads share shouldOverride.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                return shouldOverride(mUrl,url);
            }

            // String-based overload used on older API levels. It applies the same rule with the
            // initial url as the gate.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverride(mUrl,url);
            }

        });

        // Guarded because EventBus throws when the same subscriber registers twice. A second
        // onViewCreated on the same instance would otherwise fail.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // 加载网页
        if(mUrl!=null){
            // Handlers are registered only when a url was supplied. Without one the page has no
            // bridge handlers and the headset receiver is never set up.
            loadUrl(mUrl);
            registerJsHandler();
        }

        // Runs last, because the refresh setup dereferences mWebView and attaches it to the
        // refresh layout.
        initSwipeRefresh();
    }


    //region 下拉刷新按钮
    private void initSwipeRefresh() {

        // Single brand colour used for the refresh spinner.
        int c = Color.parseColor("#626FB1");

        // SwipeRefreshLayout cycles through the colours it is given, so repeating one colour four
        // times keeps the spinner a single colour.
        int[] colors = {c,c,c,c};

        /*
         * 为SwipeRefreshLayout设置指示器的颜色
         */
        swipeRefreshLayout.setColorSchemeColors(colors);
        /*
         * 开启嵌套滚动
         */
        swipeRefreshLayout.setNestedScrollingEnabled(true);
        // Pull-to-refresh reloads the current page rather than the initial url. It hides the
        // spinner immediately instead of waiting for the load to finish.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads whatever page is showing and clears isDownloading, so a download
                // interrupted by the reload no longer counts as running.
                mWebView.reload();
                isDownloading = false;
                swipeRefreshLayout.setRefreshing(false);
            }

        });

        // Reports that the child can still scroll up whenever the page is scrolled down, so a pull
        // only refreshes when scrollY is 0, at the top.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                if (mWebView.getScrollY() > 0)
                    return true;
                return false;
            }
        });
        mWebView.setViewGroup(swipeRefreshLayout);
    }
    //endregion

    private boolean shouldOverride(String url1, String url2){
        // Returns true when the web view must not load url2 itself. With no initial url,
        // everything stays in the web view. Urls starting with "http:" or "https:" load normally,
        // and the check is case-sensitive. Any other scheme, e.g. "tel:" or "mailto:", goes to the
        // system as ACTION_VIEW, and true is returned even when no app can handle it, because the
        // exception is swallowed.
        if(url1==null){
            return false;
        }

        if(!url2.startsWith("http:") && !url2.startsWith("https:")){
            try{
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                startActivity(intent);
            }catch (Exception e){
            }

            return true;
        }

        return false;
    }

    //region 全屏功能
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        // Only one fullscreen view is allowed at a time. A second request is declined at once by
        // reporting that view as hidden, and the current one stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Without an attached activity there is no decor view to host the holder, so the request
        // is dropped and the callback is not stored.
        if(getWindow()==null || getActivity()==null){
            return;
        }

        // The decor view is the root of the activity's window. A child added to it covers every
        // other view, including this fragment.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // Close button laid over the video. It runs the same teardown as the chrome client's hide
        // request.
        ImageButton customButton = new ImageButton(getActivity());

        customButton.setImageResource(R.drawable.icon_dialog_close);
        customButton.setBackgroundColor(getResources().getColor(R.color.transparentBlack));
        customButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCustomView();
            }
        });

        // Button size is 30 density-independent pixels, with a margin of one third of that. For
        // example, density 3.0 gives a 90 px button with a 30 px margin at top and left.
        float density = WindowHelper.getWinDensity(getActivity());
        int buttonSize = (int)(density * 30);
        int spacingSize = buttonSize / 3;
        LinearLayout.LayoutParams imgParam = new  LinearLayout.LayoutParams(buttonSize, buttonSize);
        imgParam.setMargins(spacingSize, spacingSize, 0, 0);
        customButton.setLayoutParams(imgParam);
        fullscreenContainer.addView(customButton);

        // Added after the video and the button, so the holder is complete by the time it covers
        // the activity.
        decorView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        // Stored only after the holder is attached. From then on, hideCustomView treats fullscreen
        // as active.
        customView = view;

        // 转横屏
        if(getActivity()!=null){
            // Forces landscape for video. hideCustomView later forces portrait rather than
            // restoring the previous requested orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setFullScreen();
        // Kept so hideCustomView can notify the chrome client. It is assigned last, after every
        // step that could return early.
        customViewCallback = callback;
    }

    /**
     * Reverses showCustomView. It clears the fullscreen flags, removes the holder, resets the two
     * fields, notifies the chrome client and returns to portrait. The chrome client and the close
     * button both call it.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        // Window flags are restored first, even when the window then turns out to be missing.
        quitFullScreen();
        if(getWindow()==null){
            return;
        }
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // Removing the holder also detaches the page's video view, which is the holder's child.
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Must come after the fields are cleared. The page may react by asking to hide again, and
        // that request then returns early.
        customViewCallback.onCustomViewHidden();


        if(getActivity()!=null){
            // Forces portrait rather than restoring the previous requested orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Makes sure the page view is visible again after fullscreen ends.
        mWebView.setVisibility(View.VISIBLE);


    }

    /**
     * setFlags with the FULLSCREEN mask sets that one flag when visible is false and clears it
     * when visible is true. No other window flag is touched.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;

        if(getWindow()==null){
            return;
        }

        // Only the FULLSCREEN bit is covered by the mask, so every other window flag is left as it
        // was.
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    //endregion 全屏功能

    private void disableJs() {
        //类于动态禁止JS;
        WebSettings settings = mWebView.getSettings();
        // Turns JavaScript off on the live settings, so it also affects a page that has already
        // loaded.
        settings.setJavaScriptEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
    }

    /**
     * Sets FLAG_FULLSCREEN on the hosting window. It does nothing once the fragment has no
     * activity.
     */
    private void setFullScreen() {
        if(getWindow()==null){
            return;
        }

        int FLAG_FULLSCREEN = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN);
    }

    /**
     * Returns null once the fragment is detached. Every window helper checks for that before
     * touching flags.
     */
    private Window getWindow(){
        if(getActivity()!=null){
            return getActivity().getWindow();
        }
        return null;
    }

    /**
     * Clears FLAG_FULLSCREEN by masking it out of a copy of the current attributes and writing
     * them back. It then also clears the no-limits layout flag.
     */
    private void quitFullScreen() {

        if(getWindow()==null){
            return;
        }

        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // A bitwise AND with the complement removes only the fullscreen bit and keeps every other
        // flag.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        // 声明当前页面不是全屏显示
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Reads the arguments that onViewCreated depends on, and starts volume monitoring before the
     * view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 解析url
        if(getArguments()!=null){
            // When the arguments carry no "url", mUrl is null. The view then loads nothing and
            // registers no handlers.
            mUrl = getArguments().getString("url");
            isDisableJs = getArguments().getBoolean("isDisableJs");
        }
        // Registers the volume listener here, so it runs for the fragment's whole lifetime until
        // onDestroy.
        shouldInitVolumeHelper();
    }



    /**
     * Null-safe version of the refresh reload. It does nothing before the view is created or after
     * teardown.
     */
    public void reload(){
        if(mWebView!=null)
            mWebView.reload();
    }

    /**
     * The receiver is registered on the application context, so it must be unregistered there as
     * well. Nulling the field makes repeated calls harmless.
     */
    private void unregisterHeadsetReceiver() {
        if (headsetPlugReceiver != null && getContext() != null) {
            getContext().getApplicationContext().unregisterReceiver(headsetPlugReceiver);
            headsetPlugReceiver = null;
        }
    }

    @Override
    public void onDestroy() {

        // Unregistered first, so no subscriber method can push into a web view that is being
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Stops headset broadcasts, whose handler would otherwise call into the destroyed web
        // view.
        unregisterHeadsetReceiver();
        if (mVolumeHelper != null)
            mVolumeHelper.unregister();

        // Removes the web view from the layout before teardown. WebView.destroy expects a view
        // that is no longer attached to the view hierarchy.
        if(mContentLayout!=null){
            mContentLayout.removeAllViews();
        }

        // Teardown order: detach from the parent, stop loading, disable scripts, clear history and
        // content, drop child views, then destroy.
        if(mWebView!=null){
            ViewParent parent = mWebView.getParent();
            if(parent!=null){
                ((ViewGroup)parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            // JavaScript is switched off before destroy, so page scripts stop running during
            // teardown.
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            mWebView.removeAllViews();
            mWebView.destroy();
        }


        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Binds each JS-callable name to its native handler. It is called once from onViewCreated,
     * after loadUrl, and needs mWebView to exist.
     */
    private void registerJsHandler() {
        registerExitApplication();
        registerStopBaojiAction();
        registerGetBaojiStateDate();
        registerBaojiWithEarphoneData();
        registerPauseOrResumeBaojiAction();
        registerStopBaojiAction();
        registerSetBaojiTimer();
        registerGetRealVolume();
        registerSameVolumeAction();
        registerCheckPhonePermission();
        registerRequestPhonePermission();
        registerCheckBaojiPermission();
        registerRequestBaojiPermission();
        registerGetEarphoneInOutState();
        registerGetPlayState();
        registerPlayWithMusicData();
        registerPauseOrResumeBtnAction();
        registerSetSleepTimer();
        registerStopPlayerAction();
        registerRemoteNotificationAction();
        registerSetJPshAlias();
        registerGoNextAction();
        registerDoAgreePrivacy();
        registerLoginOutBtnAction();
        registerGoBackHomeAction();
        registerGoHomeTabAndReload();
        registerGoBackHomeTabAndReload();
        registerReloadHomeUrl();
        registerGoBackAction();
        registerWechatPayAction();
        registerAliPayAction();
        registerSetNaviTitle();
        registerShareToOther();
        registerOpenMiniProgress();
        registerOpenCustomerService();
        registerAppOpenURL();
        registerGetDeviceInfo();
        registerGetClipBoard();
        registerSetClipBoard();
        registerSetNaviColor();
        registerTimeBtnAction();
        registerGetBaojiMusicCacheDataSize();
        registerGetNomalMusicCacheDataSize();
        registerDeleteBaojiMusicData();
        registerDeleteNomalMusicData();
        registerSetToken();
        registerDeleteToken();

        registerGetWechatData();
        registerGetWeiboData();
        registerGetQqData();

        /* 热云统计 */
        registerTrackingSetRegisterWithAccountID();
        registerTrackingsetLoginWithAccountID();
        registerTrackingsetDD();
        registerTrackingSetRyzf();
        registerTrackingSetEvent();


        // 只有获取了足够的权限之后才能获取蓝牙信息
        if(getActivity()!=null && PermissionRequestHelper.hasBaojiPermission(getActivity())){
            doInitBlueHelper();
        }

    }

    /**
     * Third-party login through WeChat. It removes any stored authorization so the user must
     * authorize again, then requests the user's data. On success the page's callback receives
     * wechat_open_id, wechat_union_id, nickname and avatar as JSON. Errors and cancellation only
     * show a dialog and never answer the callback.
     */
    private void registerGetWechatData() {
        mWebView.registerHandler("getWechatData",new WVJBHandler() {
            @Override
            public void handler(Object data, final WVJBResponseCallback callback) {
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // Removing the account discards cached credentials, so showUser always goes
                // through a fresh authorization.
                wechat.removeAccount(true);
                wechat.SSOSetting(false);  //设置false表示使用SSO授权方式

                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // The listener may be called off the main thread, where showing a dialog
                        // can throw. On failure the same dialog is posted to the main looper
                        // instead.
                        try{
                            AppDialogHelper.failed(getContext(),"微信授权失败");
                        }catch (Exception e){
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AppDialogHelper.failed(getContext(),"微信授权失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete(Platform platform2, int i, HashMap<String, Object> hashMap) {

                        // Profile fields are read from the platform's local store, which the SDK
                        // has filled by the time onComplete runs.
                        String nickname = platform2.getDb().getUserName();
                        String avatar = platform2.getDb().getUserIcon();
                        String wechat_open_id = platform2.getDb().getUserId();
                        // The union id has no dedicated getter, so it is read from the store by
                        // key.
                        String wechat_union_id = platform2.getDb().get("unionid");

                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put("wechat_open_id",wechat_open_id);
                        resultMap.put("wechat_union_id",wechat_union_id);
                        resultMap.put("nickname",nickname);
                        resultMap.put("avatar",avatar);
                        // The callback is answered only here. A page awaiting this handler gets no
                        // reply on error or cancel.
                        callback.onResult(toJsonString(resultMap));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        // Shown directly, without the main-thread fallback used in onError.
                        AppDialogHelper.failed(getContext(),"取消微信登录");
                    }
                });

                wechat.showUser(null);//执行登录，登录后在回调里面获取用户资料
            }
        });
    }

    /**
     * Same authorization flow as the WeChat handler, but the reply holds only weibo_open_id.
     */
    private void registerGetWeiboData() {
        mWebView.registerHandler("getWeiboData",new WVJBHandler() {
            @Override
            public void handler(Object data, final WVJBResponseCallback callback) {
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                sinaWeibo.removeAccount(true);
                sinaWeibo.SSOSetting(false);

                sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        try{
                            AppDialogHelper.failed(getContext(),"微博授权失败");
                        }catch (Exception e){
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AppDialogHelper.failed(getContext(),"微博授权失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete(Platform platform2, int i, HashMap<String, Object> hashMap) {
                        // Only the platform user id is returned, under the key "weibo_open_id".
                        String weibo_open_id = platform2.getDb().getUserId();
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put("weibo_open_id",weibo_open_id);
                        callback.onResult(toJsonString(resultMap));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        AppDialogHelper.failed(getContext(),"取消微博登录");
                    }
                });

                sinaWeibo.showUser(null);//执行登录，登录后在回调里面获取用户资料
            }
        });
    }

    /**
     * Same authorization flow for QQ. On success the reply holds only qq_open_id.
     */
    private void registerGetQqData() {
        mWebView.registerHandler("getQqData",new WVJBHandler() {
            @Override
            public void handler(Object data, final WVJBResponseCallback callback) {
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.removeAccount(true);
                qq.SSOSetting(false);

                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        try{
                            AppDialogHelper.failed(getContext(),"QQ授权失败");
                        }catch (Exception e){
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AppDialogHelper.failed(getContext(),"QQ授权失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onComplete(Platform platform2, int i, HashMap<String, Object> hashMap) {
                        // Only the platform user id is returned, under the key "qq_open_id".
                        String qq_open_id = platform2.getDb().getUserId();
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put("qq_open_id",qq_open_id);
                        callback.onResult(toJsonString(resultMap));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        AppDialogHelper.failed(getContext(),"取消QQ登录");
                    }
                });

                qq.showUser(null);//执行登录，登录后在回调里面获取用户资料
            }
        });
    }

    /**
     * Toggles music playback based on MusicEvent's playing flag. If music is playing it pauses;
     * otherwise it sends a resume command to the music service. The page gets no reply, and learns
     * the new state from onMusicEvent.
     */
    private void registerPauseOrResumeBtnAction() {
        mWebView.registerHandler("pauseOrResumeBtnAction",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                // 暂停或者播放
                if(MusicEvent.isIsPlaying()){
                    // Pausing leaves the timer mode untouched.
                    pauseMusic();
                }else{

                    // 记录当前模式
                    if(mUrl!=null && mUrl.contains("sleep")){
                        // Resuming from a sleep page switches the mode to SLEEP. On other pages
                        // the previous mode stays, unlike playWithMusicData, which also resets it
                        // to NORMAL.
                        MusicTimerEvent.setMode("SLEEP");
                    }

                    // Implicit intent narrowed to this app's package. Every music service command
                    // in this class uses the same action and package.
                    final String ACTION = "com.calviren.elbevik.REST_MUSIC_SERVICE";
                    final String PACK = "com.calviren.elbevik";
                    Bundle bundle = new Bundle();
                    Intent intent =new Intent();
                    intent.setAction(ACTION);
                    intent.setPackage(PACK);
                    // "playStatus" tells the service which operation to run. Resume carries no
                    // file, so the service works from its current track.
                    bundle.putInt("playStatus", RestMusicService.OPERATE_RESUME);
                    intent.putExtras(bundle);
                    startPlayMusicService(intent);

                }
            }
        });
    }

    /**
     * Switches push notifications on or off. "isOn" must be exactly the string "1" to resume push;
     * any other value, e.g. "0", stops it. A missing key throws JSONException and leaves push
     * unchanged.
     */
    private void registerRemoteNotificationAction() {
        mWebView.registerHandler("remoteNotificationAction",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                // Bridge data arrives as an object, and its string form is parsed as a JSON
                // object.
                String params = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String isOn = jsonObject.getString("isOn");
                    if(isOn.equals("1")){
                        // 开启推送
                        JPushInterface.resumePush(getContext());
                    }else{
                        // 暂停推送
                        JPushInterface.stopPush(getContext());
                    }

                    JPushInterface.isPushStopped(getContext());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the "url" value with the system's ACTION_VIEW resolver, so any scheme the device can
     * handle works. If no app matches, the exception is caught and the page gets no reply.
     */
    private void registerAppOpenURL() {
        mWebView.registerHandler("appOpenURL",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                String params = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String url = jsonObject.getString("url");
                    Uri webpage = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    // Started from the fragment, so the target activity runs on top of the hosting
                    // activity's task.
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the push alias from "userAlias". Here `this` is the anonymous handler, so its hash code
     * serves as the push SDK's sequence number for the request.
     */
    private void registerSetJPshAlias() {
        mWebView.registerHandler("setJPshAlias",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                String params = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String alias = jsonObject.getString("userAlias");
                    JPushInterface.setAlias(getContext(),this.hashCode(), alias);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replies with the cache size as a decimal string under "dataSize", e.g. 12.5 becomes "12.5".
     * The unit is whatever the storage helper returns.
     */
    private void registerGetBaojiMusicCacheDataSize() {
        mWebView.registerHandler("getBaojiMusicCacheDataSize",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                double dataSize =  FileStorageHelper.getBaojiMusicTotalSize(getContext());
                Map<String, String> resultMap = new HashMap<>();
                // Double.toString always includes a fraction part, so a value of 0 is sent as
                // "0.0".
                resultMap.put("dataSize", Double.toString(dataSize));
                callback.onResult(toJsonString(resultMap));

            }
        });
    }

    /**
     * Same reply format as the Baoji cache size, but measured over the normal music storage.
     */
    private void registerGetNomalMusicCacheDataSize() {
        mWebView.registerHandler("getNomalMusicCacheDataSize",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                double dataSize =  FileStorageHelper.getRestMusicTotalSize(getContext());
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("dataSize", Double.toString(dataSize));
                callback.onResult(toJsonString(resultMap));
            }
        });
    }

    /**
     * Deletes every cached Baoji track. It always replies with the same success message, because
     * the delete returns nothing to check.
     */
    private void registerDeleteBaojiMusicData() {
        mWebView.registerHandler("deleteBaojiMusicData",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                FileStorageHelper.deleteAllBaojiMusic(getContext());
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("message", "删除成功");
                callback.onResult(toJsonString(resultMap));
            }
        });
    }

    /**
     * Stores the "token" value in the session singleton. Nothing is sent back, so the page cannot
     * tell whether it was stored.
     */
    private void registerSetToken() {
        mWebView.registerHandler("setToken",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                String params = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String token = jsonObject.getString("token");
                    SessionManager.getInstance().setToken(token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the session token. There is no reply and no confirmation to the page.
     */
    private void registerDeleteToken() {
        mWebView.registerHandler("deleteToken",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                SessionManager.getInstance().deleteToken();
            }
        });
    }

    /**
     * Deletes every cached normal track and always replies with the fixed success message.
     */
    private void registerDeleteNomalMusicData() {
        mWebView.registerHandler("deleteNomalMusicData",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                FileStorageHelper.deleteAllRestMusic(getContext());
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("message", "删除成功");
                callback.onResult(toJsonString(resultMap));
            }
        });
    }

    /**
     * Sets the timer mode from the page url, validates music_name as a bare file name, stores the
     * name and url in MusicEvent, and starts playback. Playback downloads the file first if it is
     * not cached. Any error, including a missing key, is shown to the user with its message.
     */
    private void registerPlayWithMusicData() {
        mWebView.registerHandler("playWithMusicData",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                // 记录当前模式
                if(mUrl!=null && mUrl.contains("sleep")){
                    // A url containing "sleep" means SLEEP mode, and any other url means NORMAL.
                    // The mode is recorded before parsing, so it changes even when the payload is
                    // rejected.
                    MusicTimerEvent.setMode("SLEEP");
                }else{
                    MusicTimerEvent.setMode("NORMAL");
                }

                // 解析音频URL和音频名称
                String params = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String musicName = jsonObject.getString("music_name");
                    String musicUrl = jsonObject.getString("music_url");
                    // Rejects names with a path part, e.g. "../x.mp3" or "a/b.mp3", so the name
                    // cannot point outside the music directory once it is joined into a path.
                    if(!isPlainFileName(musicName)){
                        throw new IllegalArgumentException("音频文件名无效");
                    }
                    // Stored before playing, because playMusicMedia and downloadFile read the name
                    // and url back from MusicEvent rather than taking parameters.
                    MusicEvent.setMusicUrl(musicUrl);
                    MusicEvent.setMusicName(musicName);
                    playMusicMedia();

                } catch (Exception e) {
                    AppDialogHelper.failed(getContext(),e.getMessage());
                }

            }
        });
    }

    /**
     * Sends the stop command to the music service. Any exception is swallowed and the page gets no
     * reply.
     */
    private void registerStopPlayerAction() {
        mWebView.registerHandler("stopPlayerAction",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    resetMediaStatus();
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Plays the cached file for MusicEvent's current name. A blank name or a missing file throws
     * one of two marker messages, and the catch block turns those into a download. The download
     * calls this method again once progress reaches 100, and that second call finds the file.
     */
    private void playMusicMedia() {

        try {
            final String musicName = MusicEvent.getMusicName();
            if(musicName.isEmpty()){
                throw new Exception("音频文件名为空");
            }
            // The path is derived from the name alone, so the same name always maps to the same
            // cached file.
            String filePath = FileStorageHelper.getRestMusicLocation(getContext(), musicName);
            if (!FileStorageHelper.isFileExisted(filePath)) {
                throw new Exception("音频文件不存在");
            } else {
                final String ACTION = "com.calviren.elbevik.REST_MUSIC_SERVICE";
                final String PACK = "com.calviren.elbevik";
                Intent intent = new Intent();
                intent.setAction(ACTION);
                intent.setPackage(PACK);
                Bundle bundle = new Bundle();
                bundle.putInt("playStatus", RestMusicService.OPERATE_PLAY);
                bundle.putString("filePath", filePath);
                // The url travels with the command alongside the local file path and the name.
                bundle.putString("musicUrl", MusicEvent.getMusicUrl());
                bundle.putString("musicName",MusicEvent.getMusicName());
                intent.putExtras(bundle);
                startPlayMusicService(intent);
            }
        } catch (Exception e) {
            // The two marker texts must match the messages thrown above exactly. Any other
            // exception message is shown to the user instead.
            if(e.getMessage().equals("音频文件名为空") || e.getMessage().equals("音频文件不存在")){
                downloadFile();
            }else{
                AppDialogHelper.failed(getContext(), e.getMessage());
            }
        }
    }

    /**
     * Delivered on the main thread, because the push goes through the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepEventChange(MusicTimerEvent musicTimerEvent){
        updateSleepTimer();
    }

    /**
     * Sends the stored seconds value to the page's updateSleepTimer handler, e.g.
     * {"seconds":"600"}.
     */
    private void updateSleepTimer(){
        Map<String,String> resultMap = new HashMap<>();
        resultMap.put("seconds", String.valueOf(MusicTimerEvent.getSeconds()));
        mWebView.callHandler("updateSleepTimer", toJsonString(resultMap));
    }

    /**
     * "seconds" is read as a string and parsed, so "600" gives 600. A non-numeric value is caught
     * and only logged, and the stored timer stays unchanged.
     */
    private void registerSetSleepTimer() {
        mWebView.registerHandler("setSleepTimer",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    // 记录当前的seconds值
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    int seconds = Integer.valueOf(jsonObject.getString("seconds"));
                    MusicTimerEvent.setSeconds(seconds);
                }catch (Exception e){
                    try{
                        e.printStackTrace();
                    }catch (Exception ex){
                    }
                }
            }

        });
    }

    /**
     * Downloads the Baoji track named in BaojiNestEvent to its local location while showing the
     * donut overlay. At 100 percent it hides the overlay and calls playBaojiMedia, which now finds
     * the file. On failure it hides the overlay, shows the error and pushes the current state so
     * the page can update.
     */
    private void downloadBaojiFile(){
        String downloadUrl = BaojiNestEvent.getDownload_url();
        String baojiMusicName = BaojiNestEvent.getBaoji_music_name();
        // Name and url come from BaojiNestEvent, which the BaojiWithEarphoneData handler fills
        // before playback is requested.
        String filePath = FileStorageHelper.getBaojiMusicLocation(getContext(),baojiMusicName);

        FileStorageHelper.Download(downloadUrl, filePath, new FileStorageHelper.DownloadCallback() {
            @Override
            public void onProgressChanged(final long fileLength, final long processLength) {
                // Callbacks may arrive on a worker thread, so view updates are posted to the UI
                // thread. While the fragment is detached, the update is dropped.
                if(getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            final int MAX = 100;
                            // Integer percentage computed in long arithmetic, multiplying before
                            // dividing to keep precision. For example, 512000 of 2048000 bytes
                            // gives 25.
                            int progress = (int)((processLength * 100) / fileLength);
                            mFyProgress.setVisibility(View.VISIBLE);
                            updateCircleProgress(MAX, progress);

                            // Progress reaches exactly 100 only when processLength equals
                            // fileLength, so completion depends on the final callback reporting
                            // the full length.
                            if(progress==100){
                                isDownloading = false;

                                mFyProgress.setVisibility(View.GONE);

                                // 下载完播放
                                playBaojiMedia();

                            }
                        }
                    });
            }

            @Override
            public void onFailed(final String errorMsg) {
                if(getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mFyProgress.setVisibility(View.GONE);
                            AppDialogHelper.failed(getContext(), errorMsg);
                            // Pushes the unchanged stored state, so the page can leave any loading
                            // state it showed.
                            updateBaojiStateData();
                        }
                    });
            }
        });
    }

    /**
     * Same flow as downloadBaojiFile, but for the music track named in MusicEvent. Here a failure
     * is only logged.
     */
    private void downloadFile() {
        // 音频下载
        String musicName = MusicEvent.getMusicName();
        String filePath = FileStorageHelper.getRestMusicLocation(getContext(), musicName);
        // Marks the download as running before it starts. The completion branch and the refresh
        // reload are the places that clear it.
        isDownloading = true;
        FileStorageHelper.Download(MusicEvent.getMusicUrl(), filePath, new FileStorageHelper.DownloadCallback() {
            @Override
            public void onProgressChanged(final long fileLength, final long processLength) {

                // Drops the progress update while the fragment is detached; there is no activity
                // to run it on the UI thread.
                if(getActivity()==null){
                    return;
                }

                // 更新下载进度
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        final int MAX = 100;
                        // Same percentage as the Baoji download, e.g. 1 MB of 4 MB gives 25.
                        int progress = (int)((processLength * 100) / fileLength);
                        mFyProgress.setVisibility(View.VISIBLE);

                        updateCircleProgress(MAX, progress);

                        // On completion the overlay hides and playMusicMedia runs again. It now
                        // finds the file and sends the play command.
                        if(progress==100){
                            isDownloading = false;

                            mFyProgress.setVisibility(View.GONE);
                            // 下载完,播放音频文件
                            playMusicMedia();

                        }
                    }
                });
            }


            @Override
            public void onFailed(String errorMsg) {

                Log.d(TAG, "onFailed: " + errorMsg);
            }

        });
    }

    /**
     * Sends the pause command to the music service. State changes reach the page later through
     * onMusicEvent.
     */
    private void pauseMusic(){

        final String ACTION = "com.calviren.elbevik.REST_MUSIC_SERVICE";
        final String PACK = "com.calviren.elbevik";
        Intent intent =new Intent();
        intent.setAction(ACTION);
        intent.setPackage(PACK);

        Bundle bundle = new Bundle();
        bundle.putInt("playStatus", RestMusicService.OPERATE_PAUSE);
        intent.putExtras(bundle);
        startPlayMusicService(intent);

    }

    /**
     * Any posted MusicEvent pushes the playing flag as "Playing" or "Paused", together with the
     * name and url. All values are read from MusicEvent's static state, not from the posted
     * instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicEvent(MusicEvent musicEvent){

        String state = MusicEvent.isIsPlaying() ? "Playing" : "Paused";
        Map<String,String> resultMap = new HashMap<>();
        resultMap.put("state", state);
        resultMap.put("music_name",MusicEvent.getMusicName());
        resultMap.put("music_url",MusicEvent.getMusicUrl());
        mWebView.callHandler("updatePlayerStateData", toJsonString(resultMap));
    }

    // 继续播放
    private void resumePlayMusic() {
        // Builds the same resume intent that the pause-or-resume handler sends.
        final String ACTION = "com.calviren.elbevik.REST_MUSIC_SERVICE";
        final String PACK = "com.calviren.elbevik";
        Intent intent =new Intent();
        intent.setAction(ACTION);
        intent.setPackage(PACK);

        Bundle bundle = new Bundle();
        bundle.putInt("playStatus", RestMusicService.OPERATE_RESUME);
        intent.putExtras(bundle);
        startPlayMusicService(intent);
    }

    /**
     * Sends the stop command. The stop-player handler and any other caller go through the same
     * foreground-start rule.
     */
    private void resetMediaStatus()  {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        final String ACTION = "com.calviren.elbevik.REST_MUSIC_SERVICE";
        final String PACK = "com.calviren.elbevik";

        intent.setAction(ACTION);
        intent.setPackage(PACK);
        bundle.putInt("playStatus", RestMusicService.OPERATE_STOP);

        intent.putExtras(bundle);
        startPlayMusicService(intent);
    }

    /**
     * Sets the maximum, then clamps progress to it, so 105 with a maximum of 100 is shown as 100.
     */
    private void updateCircleProgress(int max,int progress){
        donutProgress.setMax(max);
        if(progress<=max){
            donutProgress.setProgress(progress);
        }else{
            donutProgress.setProgress(max);
        }
    }

    /**
     * From Android 8.0, apps in the background may not use startService, so startForegroundService
     * is used there. The started service must then call startForeground promptly. Nothing is
     * started while the fragment is detached.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void startPlayMusicService(Intent intent) {
        if(getActivity()==null){
            return;
        }

        // Android 8.0使用startForegroundService启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            getActivity().startForegroundService(intent);
        }
        else //Android 8.0以下
        {
            getActivity().startService(intent);
        }
    }

    /**
     * Sends the stop command to the Baoji service. Errors are swallowed and the page gets no
     * reply.
     */
    private void registerStopBaojiAction() {
        mWebView.registerHandler("stopBaojiAction",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    resetBaojiStatus();
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Parses "seconds" like the sleep timer does, e.g. "1200" gives 1200, and stores it in
     * BaojiTimerEvent. Bad input is only logged.
     */
    private void registerSetBaojiTimer() {
        mWebView.registerHandler("setBaojiTimer",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    // 记录当前的seconds值
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    int seconds = Integer.valueOf(jsonObject.getString("seconds"));

                    BaojiTimerEvent.setSeconds(seconds);

                }catch (Exception e){
                    try{
                        e.printStackTrace();
                    }catch (Exception ex){
                    }
                }
            }

        });
    }

    /**
     * Turns a level into a two-decimal fraction string by dividing by 100. For example, 30 gives
     * "0.30" and 7 gives "0.07".
     */
    private String formatVolume(int volume){
        // 0.xx
        String pattern = "0.00";
        DecimalFormat df = new DecimalFormat(pattern);// 格式化小数
        // The cast to float makes the division fractional; integer division would turn 30 into 0.
        String realVolume = df.format((float)volume / 100);// 返回的是String类型
        return realVolume;
    }

    /**
     * Replies with the current level as a fraction under "real_volume". Without a helper it falls
     * back to 30, which is reported as "0.30".
     */
    private void registerGetRealVolume() {
        mWebView.registerHandler("getRealVolume",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                int volume = mVolumeHelper!=null ? mVolumeHelper.getCurrentVolume() : 30;
                Map<String,String> resultMap = new HashMap<>();
                resultMap.put("real_volume", formatVolume(volume));
                callback.onResult(toJsonString(resultMap));
            }
        });
    }

    /**
     * Idempotent. The first call creates the helper, attaches the listener and registers it; later
     * calls do nothing.
     */
    private void shouldInitVolumeHelper() {
        if(mVolumeHelper==null){
            // 音量变化监听
            mVolumeHelper = new BaoJiVolumeHelper(getContext().getApplicationContext());
            mVolumeHelper.setOnVolumeChangedListener(new BaoJiVolumeHelper.OnVolumeChangedListener() {
                @Override
                public void onVolumeChanged(int oldLevel, int newLevel) {
                    updateRealVolume(newLevel);
                }
            });

            // Registered once per helper. onDestroy pairs this with unregister.
            mVolumeHelper.register();
        }
    }

    /**
     * Pushes a level to the page's updateRealVolume handler in the same fraction format that
     * getRealVolume uses.
     */
    private void updateRealVolume(int newLevel) {

        Map<String,String> resultMap = new HashMap<>();
        resultMap.put("real_volume", formatVolume(newLevel));
        mWebView.callHandler("updateRealVolume", toJsonString(resultMap));
    }

    /**
     * Sets the volume through the helper and echoes the requested level to the page at once,
     * without waiting for the change listener.
     */
    private void doSyncVolume(int volume){
        shouldInitVolumeHelper();
        mVolumeHelper.setSyncVolume(volume);
        updateRealVolume(volume);
    }

    /**
     * "volume" is a fraction string scaled back to a level, e.g. "0.5" becomes 50, matching
     * formatVolume's scale. It is only applied when the helper already exists.
     */
    private void registerSameVolumeAction() {
        mWebView.registerHandler("sameVolumeAction",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                String params = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String volume = jsonObject.getString("volume");
                    if(mVolumeHelper!=null)
                        // volume of number
                        doSyncVolume((int)(Float.valueOf(volume) * 100));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Updated by the headset receiver and by the initial check in doInitBlueHelper. Both stay
     * false until that receiver is set up.
     */
    boolean isBluetoothOn = false;
    boolean isEarphoneOn = false;
    /**
     * Counts as connected when either a wired or a Bluetooth headset is present.
     */
    private boolean isHeadsetOn() {
        return isBluetoothOn || isEarphoneOn;
    }

    /**
     * "isIn" is "1" when a wired or Bluetooth headset is connected. "type" is "bluetooth" when
     * both are connected, because that check runs second and overwrites, and it is absent when
     * neither is.
     */
    private void registerGetEarphoneInOutState() {
        mWebView.registerHandler("getEarphoneInOutState",new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Map<String,String> resultMap = new HashMap<>();
                String isIn = isHeadsetOn() ? "1" : "0";
                resultMap.put("isIn", isIn);

                if(isEarphoneOn){
                    resultMap.put("type", "earphone");
                }

                if(isBluetoothOn){
                    resultMap.put("type", "bluetooth");
                }

                callback.onResult(toJsonString(resultMap));

            }
        });
    }

    /**
     * Starts the phone permission request and sends no reply to the page.
     */
    private void registerRequestPhonePermission() {
        mWebView.registerHandler("requestPhonePermission",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                Log.d(TAG, "requestPhonePermission: ");
                PermissionRequestHelper.doRequestPhonePermission(getActivity());
            }
        });
    }

    /**
     * Replies "1" or "0" under "hasPermission".
     */
    private void registerCheckPhonePermission() {
        mWebView.registerHandler("checkPhonePermission",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                boolean hasPermission = PermissionRequestHelper.hasPhonePermission(getActivity());
                Map<String,String> resultMap = new HashMap<>();
                resultMap.put("hasPermission", hasPermission ? "1" : "0");
                callback.onResult(toJsonString(resultMap));
            }
        });
    }

    /**
     * Same reply format as the phone permission check. The same permission also gates
     * doInitBlueHelper.
     */
    private void registerCheckBaojiPermission() {
        mWebView.registerHandler("checkBaojiPermission",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                boolean hasPermission = PermissionRequestHelper.hasBaojiPermission(getActivity());
                Map<String,String> resultMap = new HashMap<>();
                resultMap.put("hasPermission", hasPermission ? "1" : "0");
                callback.onResult(toJsonString(resultMap));
            }
        });
    }

    /**
     * Starts the Baoji permission request and sends no reply. onBaojiPermission installs the
     * headset receiver when a BaojiPermissionEvent reports a grant.
     */
    private void registerRequestBaojiPermission() {
        mWebView.registerHandler("requestBaojiPermission",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                PermissionRequestHelper.doRequestBaojiPermission(getActivity());
            }
        });
    }

    /**
     * Non-null only while registered. unregisterHeadsetReceiver uses that to tell whether there is
     * anything to remove.
     */
    private BroadcastReceiver headsetPlugReceiver = null;
    /**
     * Listens for wired plug and Bluetooth headset changes and pushes each change to the page. It
     * runs at registration time and on every permission grant.
     */
    private void doInitBlueHelper(){
        // Removes any earlier receiver first, so repeated setup never leaves two registered.
        unregisterHeadsetReceiver();
        headsetPlugReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // On a Bluetooth headset change, three profiles are re-read. isBluetoothOn becomes
                // true when any of A2DP, HEADSET or HEALTH is connected, and false otherwise.
                if(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)){
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter.isEnabled()) {
                        int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
                        int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                        int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
                        int gatt = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.GATT);

                        Log.e("btstate","a2dp=" + a2dp + ",headset=" + headset+ ",health=" + health);

                        // 连上的话,不管是a2dp,还headset或者health，都是2
                        if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                        } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                            a2dp = headset;
                        } else if (health == BluetoothProfile.STATE_CONNECTED) {
                            a2dp = health;
                        } else {
                            a2dp = -1;
                        }

                        // The chain leaves a connected state or -1, and connection states are
                        // never negative. So this is true exactly when one profile is connected.
                        isBluetoothOn = a2dp > -1;

                    }

                    else{
                        // A disabled adapter counts as no Bluetooth headset, whatever the profile
                        // states were.
                        isBluetoothOn = false;
                    }
                }

                // Wired plug intents carry "state" 0 for unplugged and 1 for plugged. Other
                // values, or a missing extra, leave the flag unchanged.
                if(AudioManager.ACTION_HEADSET_PLUG.equals(action)){
                    if (intent.hasExtra("state")){
                        if (intent.getIntExtra("state", 0) == 0){
                            isEarphoneOn = false;
                        }
                        else if (intent.getIntExtra("state", 0) == 1){
                            isEarphoneOn = true;
                        }
                    }

                }
                // Pushed after every broadcast received, even when neither flag changed.
                updateEarphoneInOutState();

            }
        };
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // The wired state needs no initial query. ACTION_HEADSET_PLUG is a sticky broadcast, so it
        // is delivered as soon as the receiver registers.
        getContext().getApplicationContext().registerReceiver(headsetPlugReceiver, filter);
        // The Bluetooth state is not sticky: a headset connected before this call sends no broadcast.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Same any-of-three rule as the receiver. A null adapter, on a device without Bluetooth,
        // counts as not connected.
        isBluetoothOn = bluetoothAdapter != null && bluetoothAdapter.isEnabled()
                && (bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                || bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH) == BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * Same payload as getEarphoneInOutState, pushed to the page's updateEarphoneInOutState
     * handler.
     */
    private void updateEarphoneInOutState() {
        Map<String,String> resultMap = new HashMap<>();
        String isIn = isHeadsetOn() ? "1" : "0";
        resultMap.put("isIn", isIn);

        if(isEarphoneOn){
            resultMap.put("type", "earphone");
        }

        if(isBluetoothOn){
            resultMap.put("type", "bluetooth");
        }

        mWebView.callHandler("updateEarphoneInOutState", toJsonString(resultMap));
    }

    /**
     * Validates the track description and stores it in BaojiNestEvent, then plays it, downloading
     * the file first if it is not cached. Any failure, including an invalid name, is only logged,
     * and the page gets no reply.
     */
    private void registerBaojiWithEarphoneData() {
        mWebView.registerHandler("BaojiWithEarphoneData",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                // 解析,获取以下参数
                // {"earphone_id":111333,"baoji_music_name":"baoji_music.mp3","download_url":"xxx://xxxxx.mp3","total_duration":60,"duration":2,"suggest_volume":30}
                String params = data.toString();
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    String earphoneId = jsonObject.getString("earphone_id");
                    String baojiMusicName = jsonObject.getString("baoji_music_name");
                    // Same bare-name check as the music handler. It is done before anything is
                    // stored, so a rejected payload leaves the previous track intact.
                    if(!isPlainFileName(baojiMusicName)){
                        throw new IllegalArgumentException("音频文件名无效");
                    }
                    String downloadUrl = jsonObject.getString("download_url");
                    // The duration fields must be JSON numbers convertible to int; getInt throws
                    // for anything else.
                    int totalDuration = jsonObject.getInt("total_duration");
                    int duration = jsonObject.getInt("duration");
                    int suggestVolume = jsonObject.getInt("suggest_volume");

                    // Stored before playback, because playBaojiMedia and downloadBaojiFile read
                    // the track from BaojiNestEvent rather than taking parameters.
                    BaojiNestEvent.setEarphone_id(earphoneId);
                    BaojiNestEvent.setBaoji_music_name(baojiMusicName);
                    BaojiNestEvent.setDownload_url(downloadUrl);
                    BaojiNestEvent.setTotalDuration(totalDuration);
                    BaojiNestEvent.setDuration(duration);
                    BaojiNestEvent.setBaoji_music_name(baojiMusicName);

                    playBaojiMedia();


                } catch (Exception e) {
                    try{
                        e.printStackTrace();
                    }catch (Exception ex){
                    }
                }

            }
        });
    }

    /**
     * A grant installs the headset receiver, covering the case where registerJsHandler ran before
     * permission existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaojiPermission(BaojiPermissionEvent baojiPermissionEvent){
        Log.d(TAG, "onBaojiPermission: " + baojiPermissionEvent.getIsGrant());
        if(baojiPermissionEvent.getIsGrant()){
            // 开始监听
            doInitBlueHelper();
        }
    }



    /**
     * Any BaojiNestEvent post triggers a full state push to the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaojiNestEvent(BaojiNestEvent baojiNestEvent){
        // 更新宝声
        updateBaojiStateData();
    }

    /**
     * Any BaojiTimerEvent post pushes the stored seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaojiTimerEvent(BaojiTimerEvent baojiTimerEvent){
        // 更新宝声
        updateBaojiTimer();
    }

    /**
     * Sends BaojiTimerEvent's seconds as a string, e.g. {"seconds":"1200"}.
     */
    private void updateBaojiTimer(){
        // 更新宝声
        Map<String,String> resultMap = new HashMap<>();
        resultMap.put("seconds", String.valueOf(BaojiTimerEvent.getSeconds()));
        mWebView.callHandler("updateBaojiTimer", toJsonString(resultMap));
    }

    /**
     * Pushes the full stored Baoji state. Numbers are sent as strings, e.g. a total duration of 60
     * becomes "60".
     */
    private void updateBaojiStateData(){
        // 更新宝声
        Map<String,String> resultMap = new HashMap<>();
        resultMap.put("baojiState", BaojiNestEvent.getBaojiState());
        resultMap.put("baoji_music_name",BaojiNestEvent.getBaoji_music_name());
        resultMap.put("download_url",BaojiNestEvent.getDownload_url());
        resultMap.put("earphone_id",BaojiNestEvent.getEarphone_id());
        resultMap.put("total_duration",String.valueOf(BaojiNestEvent.getTotalDuration()));
        resultMap.put("duration",String.valueOf(BaojiNestEvent.getDuration()));
        mWebView.callHandler("updateBaojiStateData", toJsonString(resultMap));
    }

    /**
     * Sends pause when the stored state is "Playing" and resume when it is "Paused". For any other
     * state, such as "Stopped", no intent is sent. Only one branch can fire, because the state
     * cannot equal both strings.
     */
    private void registerPauseOrResumeBaojiAction() {
        mWebView.registerHandler("pauseOrResumeBaojiAction",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent();
                    final String ACTION = "com.calviren.elbevik.BAOJI_NEST_SERVICE";
                    final String PACK = "com.calviren.elbevik";
                    intent.setAction(ACTION);
                    intent.setPackage(PACK);

                    if(BaojiNestEvent.getBaojiState().equals("Playing")){
                        bundle.putInt("playStatus", BaojiNestService.OPERATE_PAUSE);
                        // pause
                        intent.putExtras(bundle);
                        startBaojiNestService(intent);
                    }

                    if(BaojiNestEvent.getBaojiState().equals("Paused")){
                        bundle.putInt("playStatus", BaojiNestService.OPERATE_RESUME);
                        intent.putExtras(bundle);
                        startBaojiNestService(intent);
                    }
                }catch (Exception e){
                }
            }
        });
    }

    /**
     * Plays the cached file for BaojiNestEvent's track. It uses the same two marker messages as
     * playMusicMedia to start a download, and downloadBaojiFile calls back here once the download
     * completes.
     */
    private void playBaojiMedia() {
        try {
            final String baojiMusicName = BaojiNestEvent.getBaoji_music_name();
            if(baojiMusicName.isEmpty()){
                throw new Exception("音频文件名为空");
            }
            // The Baoji location is separate from the normal music location, so the two caches are
            // sized and deleted independently.
            String filePath = FileStorageHelper.getBaojiMusicLocation(getContext(), baojiMusicName);
            if (!FileStorageHelper.isFileExisted(filePath)) {
                throw new Exception("音频文件不存在");

            } else {
                final String ACTION = "com.calviren.elbevik.BAOJI_NEST_SERVICE";
                final String PACK = "com.calviren.elbevik";
                Intent intent = new Intent();
                intent.setAction(ACTION);
                intent.setPackage(PACK);
                Bundle bundle = new Bundle();
                bundle.putInt("playStatus", BaojiNestService.OPERATE_PLAY);
                bundle.putString("filePath", filePath);
                intent.putExtras(bundle);

                startBaojiNestService(intent);
            }
        } catch (Exception e) {
            // The marker texts must match the thrown messages exactly. Any other message is shown
            // to the user.
            if(e.getMessage().equals("音频文件名为空") || e.getMessage().equals("音频文件不存在")){
                downloadBaojiFile();
            }else{
                AppDialogHelper.failed(getContext(), e.getMessage());
            }
        }
    }

    /**
     * Returns the same fields that updateBaojiStateData pushes, with numbers as strings. Errors
     * are swallowed, and the page then gets no reply.
     */
    private void registerGetBaojiStateDate() {
        mWebView.registerHandler("getBaojiStateData",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    Map<String,String> resultMap = new HashMap<>();
                    String baojiState = BaojiNestEvent.getBaojiState();
                    // "baojiState"：当前播放状态，可能值有（Playing，Paused，Stopped）-使用string类型存储
                    // “baoji_music_name":宝声文件名。例如：baoji_music.mp3
                    resultMap.put("baoji_music_name", BaojiNestEvent.getBaoji_music_name());
                    resultMap.put("download_url", BaojiNestEvent.getDownload_url());
                    resultMap.put("earphone_id", BaojiNestEvent.getEarphone_id());
                    resultMap.put("total_duration", String.valueOf(BaojiNestEvent.getTotalDuration()));
                    resultMap.put("duration", String.valueOf(BaojiNestEvent.getDuration()));
                    resultMap.put("baojiState", baojiState);

                    callback.onResult(toJsonString(resultMap));
                }catch (Exception e){
                }
            }
        });
    }


    /**
     * Sends the stop command to the Baoji service using the same action and package as the other
     * Baoji commands.
     */
    private void resetBaojiStatus() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        final String ACTION = "com.calviren.elbevik.BAOJI_NEST_SERVICE";
        final String PACK = "com.calviren.elbevik";

        intent.setAction(ACTION);
        intent.setPackage(PACK);

        bundle.putInt("playStatus", BaojiNestService.OPERATE_STOP);
        intent.putExtras(bundle);
        startBaojiNestService(intent);
    }

    /**
     * Same foreground-start rule as startPlayMusicService, applied to the Baoji service.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void startBaojiNestService(Intent intent) {

        if(getActivity()==null){
            return;
        }

        // Android 8.0使用startForegroundService启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            getActivity().startForegroundService(intent);
        }
        else //Android 8.0以下
        {
            getActivity().startService(intent);
        }
    }

    /**
     * Reports "Playing" or "Stopped", never "Paused", plus MusicEvent's numeric state as "status".
     * onMusicEvent reports "Paused" for the same flag.
     */
    private void registerGetPlayState() {
        mWebView.registerHandler("getPlayerStateData",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try {
                    Map<String, String> resultMap = new HashMap<>();
                    // "state"： （Playing，Paused，Stopped）-使用string类型存储
                    String state = MusicEvent.isIsPlaying() ? "Playing" : "Stopped";
                    resultMap.put("state", state);
                    resultMap.put("status", String.valueOf(MusicEvent.getState()));
                    callback.onResult(toJsonString(resultMap));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Expects the host to be a BaseMediaActivity with a title view and a back button. A different
     * host or a missing view throws and is only logged. titleColor can be any string
     * Color.parseColor accepts, such as "#333333". backColor only picks the icon: exactly
     * "#ffffff" selects white, and anything else, including "#FFFFFF", selects black.
     */
    private void registerSetNaviColor() {
        mWebView.registerHandler("setNaviColor", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String backColor = jsonObject.getString("backColor");
                    String titleColor = jsonObject.getString("titleColor");


                    BaseMediaActivity activity = (BaseMediaActivity)getActivity();
                    TextView textView = (TextView) activity.findViewById(R.id.tv_title);

                    textView.setTextColor(Color.parseColor(titleColor));

                    ImageView backButton = (ImageView)activity.findViewById(R.id.btn_nav_back);
                    if(backColor.equals("#ffffff")){
                        backButton.setImageResource(R.drawable.icon_back_white);
                    }else{
                        backButton.setImageResource(R.drawable.icon_back_black);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    private void registerSetFullScreen() {
        mWebView.registerHandler("setFullScreen",new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                try {

                    BaseActivity activity = (BaseActivity)getActivity();
                    FrameLayout containerLayout = (FrameLayout) activity.findViewById(R.id.container);

                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
                    p.setMargins(0, 0, 0, 0);
                    containerLayout.setLayoutParams(p);

                    LinearLayout headView = (LinearLayout) activity.findViewById(R.id.view_head);

                    ImageView backButton = (ImageView)activity.findViewById(R.id.btn_nav_back);

                    backButton.setVisibility(View.GONE);

                    headView.setBackgroundColor(Color.parseColor("#01000000"));

                    headView.bringToFront();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    //region  mod ui
    private void registerOpenMiniProgress() {
        // Reads appId and path as strings and programType as a JSON integer, then passes all three
        // unchanged to ShareHelper. Errors are only logged.
        mWebView.registerHandler("openMiniProgress", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String appId = jsonObject.getString("appId");
                    String path = jsonObject.getString("path");
                    Integer programType = jsonObject.getInt("programType");

                    ShareHelper.goOpenMiniProgress(getContext(),appId,path,programType);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Sends a customer-service chat request through the WeChat open SDK using the page's corpId
     * and url. The page gets no reply, and errors are only logged.
     */
    private void registerOpenCustomerService() {

        mWebView.registerHandler("openCustomerService", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String corpId = jsonObject.getString("corpId"); // 企业ID
                    String url = jsonObject.getString("url");       // 客服URL

                    final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                    // 请求
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = corpId;
                    req.url = url;
                    api.sendReq(req);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    private void registerShareToOtherBak() {
        mWebView.registerHandler("shareToOther", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    int type = jsonObject.getInt("type");                    // 类型
                    String title = jsonObject.getString("title");            // 标题
                    String description = jsonObject.getString("description");// 描述
                    String actionUrl = jsonObject.getString("action_url");  // url
                    String imageUrl = jsonObject.getString("image_url");    // 图片

                    MobShareInfo mobShareInfo = new MobShareInfo();
                    mobShareInfo.setType(type);
                    mobShareInfo.setTitle(title);
                    mobShareInfo.setText(description);
                    mobShareInfo.setWebtitle(title);
                    mobShareInfo.setTitle_url(actionUrl);
                    mobShareInfo.setUrl(actionUrl);
                    mobShareInfo.setImage_dir(imageUrl);
                    mobShareInfo.setComment(description);
                    mobShareInfo.setSite_url(actionUrl);

                    ShareHelper.showSharePopUp(getContext(), mWebView, mobShareInfo);

                }catch (Exception e){
                    e.printStackTrace();
                    AppDialogHelper.failed(getContext(),e.getMessage());
                }
            }
        });
    }
    //endregion

    //region 分享回调
    private void registerShareToOther() {
        // Builds share content from the page's fields, maps the page's content and platform codes
        // to the helper's types, then shares. Errors are shown to the user. The result returns to
        // the page through updateShareResult.
        mWebView.registerHandler("shareToOther", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    final String title = jsonObject.getString("title");          // 标题
                    final String description = jsonObject.getString("text");// 描述
                    final String actionUrl = jsonObject.getString("url");  // URL
                    final String imageUrl = jsonObject.getString("image_url");    // url

                    final int platformType = jsonObject.getInt("platformType");

                    int ContentType = jsonObject.getInt("ContentType");
                    int shareType = 4;
                    // Maps the page's ContentType to the helper's type code. For example, 4
                    // becomes 7 and 7 becomes 8, while 3 and any unlisted value keep the default
                    // 4.
                    switch (ContentType) {

                        case 1:
                            shareType = 1;
                            break;
                        case 2:
                            shareType = 2;
                            break;
                        case 3:
                            shareType = 4;
                            break;
                        case 4:
                            shareType = 7;
                            break;
                        case 5:
                            shareType = 5;
                            break;
                        case 6:
                            shareType = 6;
                            break;
                        case 7:
                            shareType = 8;
                            break;
                        default:

                            break;
                    }

                    // The same text fills both description and comment, and the same url fills
                    // link, title link and site url.
                    MobShareInfo mobShareInfo = new MobShareInfo();
                    mobShareInfo.setType(shareType);
                    mobShareInfo.setTitle(title);
                    mobShareInfo.setText(description);
                    mobShareInfo.setWebtitle(title);
                    mobShareInfo.setTitle_url(actionUrl);
                    mobShareInfo.setUrl(actionUrl);
                    mobShareInfo.setImage_dir(imageUrl);
                    mobShareInfo.setComment(description);
                    mobShareInfo.setSite_url(actionUrl);

                    // 前端指定了具体的分享平台
                    AppConstant.ShareType type = AppConstant.ShareType.Wechat;

                    // platformType picks the target: 1 is Weibo, 22 WeChat, 23 WeChat Moments, 998
                    // QQ and 6 QZone. Any other number falls back to WeChat.
                    switch (platformType) {
                        case 1:
                            // Weibo
                            type = AppConstant.ShareType.SinaWeibo;
                            break;
                        case 22:
                            type = AppConstant.ShareType.Wechat;
                            break;
                        case 23:
                            type = AppConstant.ShareType.WechatMoments;
                            break;
                        case 998:
                            type = AppConstant.ShareType.QQ;
                            break;
                        case 6:
                            type = AppConstant.ShareType.QZone;
                            break;
                        default:

                            break;
                    }

                    // Hands this fragment to ShareHelper before sharing. updateShareResult is the
                    // public entry for sending the outcome back to the page.
                    ShareHelper.setmWebViewFragment(WebViewFragment.this);
                    ShareHelper.ShareToThirdPart(getContext(), mobShareInfo, type);

                }catch (Exception e){
                    e.printStackTrace();
                    AppDialogHelper.failed(getContext(),e.getMessage());
                }
            }
        });
    }

    /**
     * Pushes the given success string to the page's updateShareResult handler, e.g.
     * {"isSuccess":"1"}.
     */
    public void updateShareResult(String isSuccess) {
        // 更新分享结果
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("isSuccess", isSuccess);
        mWebView.callHandler("updateShareResult", toJsonString(resultMap));
    }
    //endregion

    //region 通知首页刷新
    private void registerReloadHomeUrl() {
        // "types" is a comma-separated list, e.g. "home,mine" gives two entries. The reload
        // request is posted as a sticky event, so a subscriber that registers later still receives
        // the last one.
        mWebView.registerHandler("reloadHomeUrl",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String index = jsonObject.getString("types");

                    String[] types = index.split(",");
                    EventBus.getDefault().postSticky(new ReloadMainTabsEvent(true,types));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    //endregion

    //region 热云数据统计

    private void registerTrackingSetRegisterWithAccountID() {
        // Requires "ID" and a "params" object. An empty params object selects the overload without
        // properties; otherwise the converted map is sent along.
        mWebView.registerHandler("TrackingSetRegisterWithAccountID",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();

                    JSONObject json = new JSONObject(params);
                    String mID = json.getString("ID");

                    JSONObject paramsJson = json.getJSONObject("params");

                    //热云prop
                    HashMap<String, Object> properties = ElbevikUtils.jsonToMap(paramsJson);

                    if(properties.isEmpty()){
                        Tracking.setRegisterWithAccountID(mID);
                    }else{
                        Tracking.setRegisterWithAccountID(mID, properties);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same ID and params handling as the registration call, recorded as a successful login.
     */
    private void registerTrackingsetLoginWithAccountID() {
        mWebView.registerHandler("TrackingsetLoginWithAccountID",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();

                    JSONObject json = new JSONObject(params);
                    String mID = json.getString("ID");

                    JSONObject paramsJson = json.getJSONObject("params");

                    //热云prop
                    HashMap<String, Object> properties = ElbevikUtils.jsonToMap(paramsJson);

                    if(properties.isEmpty()){
                        Tracking.setLoginSuccessBusiness(mID);
                    }else{
                        Tracking.setLoginSuccessBusiness(mID, properties);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * "hbAmount" is a decimal string, e.g. "9.90" becomes 9.9f, recorded as an order in CNY. A
     * malformed amount throws and is only logged.
     */
    private void registerTrackingsetDD() {
        mWebView.registerHandler("TrackingsetDD",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();

                    JSONObject json = new JSONObject(params);
                    String mID = json.getString("ID");
                    String hbAmount = json.getString("hbAmount");//金额
                    float amount = Float.valueOf(hbAmount);

                    JSONObject paramsJson = json.getJSONObject("params");

                    //热云prop
                    HashMap<String, Object> properties = ElbevikUtils.jsonToMap(paramsJson);

                    if(properties.isEmpty()){
                        Tracking.setOrder(mID, "CNY", amount);
                    }else{
                        Tracking.setOrder(mID, "CNY", amount, properties);
                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like the order call, but it also needs "ryzfType", which is passed to the payment record as
     * the payment type.
     */
    private void registerTrackingSetRyzf() {
        mWebView.registerHandler("TrackingSetRyzf",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();

                    JSONObject json = new JSONObject(params);
                    String mID = json.getString("ID");
                    String hbAmount = json.getString("hbAmount");//金额

                    float amount = Float.valueOf(hbAmount);

                    String ryzfType = json.getString("ryzfType");


                    JSONObject paramsJson = json.getJSONObject("params");

                    //热云prop
                    HashMap<String, Object> properties = ElbevikUtils.jsonToMap(paramsJson);

                    if(properties.isEmpty()){
                        Tracking.setPayment(mID , ryzfType, "CNY", amount);
                    }else{
                        Tracking.setPayment(mID, ryzfType, "CNY", amount, properties);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records a named event. Here the property object is read from "customParams" rather than
     * "params".
     */
    private void registerTrackingSetEvent() {
        mWebView.registerHandler("TrackingSetEvent",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();

                    JSONObject json = new JSONObject(params);
                    String eventName = json.getString("eventName");
                    JSONObject paramsJson = json.getJSONObject("customParams");

                    //热云prop
                    HashMap<String, Object> customParams = ElbevikUtils.jsonToMap(paramsJson);

                    if(customParams.isEmpty()){
                        Tracking.setEvent(eventName);
                    }else{
                        Tracking.setEvent(eventName, customParams);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    //endregion


    private void registerGoBackHomeAction() {
        // Posts a sticky reload request for one tab type, finishes the current activity and starts
        // MainActivity. isBackReload is true only for the exact string "1".
        mWebView.registerHandler("goBackHomeAction",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String type = jsonObject.getString("type");
                    String isBackReload = jsonObject.getString("isBackReload");

                    String[] types = {type};
                    // Posted before the activity finishes, so the sticky event is already waiting
                    // when the main screen subscribes.
                    EventBus.getDefault().postSticky(new ReloadMainTabsEvent(isBackReload.equals("1"),types));

                    if(getActivity()!=null){
                        getActivity().finish();
                    }

                    Intent intent = new Intent(getContext(),MainActivity.class);
                    startActivity(intent);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Page indexes start at 1, so "2" selects tab index 1. A non-numeric index is caught and
     * logged. The event is sticky, so a later subscriber still receives it.
     */
    private void registerGoHomeTabAndReload() {
        mWebView.registerHandler("goHomeTabAndReload",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String index = jsonObject.getString("index");

                    // begin from 1
                    int i = Integer.parseInt(index) - 1;
                    EventBus.getDefault().postSticky(new GoMainTabsEvent(true,i));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same index conversion, e.g. "1" becomes 0, but passes it as the "tabIndex" extra
     * when starting MainActivity. The current activity stays open.
     */
    private void registerGoBackHomeTabAndReload() {
        mWebView.registerHandler("goBackHomeTabAndReload",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String index = jsonObject.getString("index");

                    int i = Integer.parseInt(index) - 1;

                    // 跳转到首页指定的tab
                    Intent intent = new Intent(getContext(),MainActivity.class);
                    intent.putExtra("tabIndex",i);
                    startActivity(intent);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns RESULT_BACK_CODE to the caller that started this activity for a result, then
     * finishes. The activity's own launch intent is reused as the result data, with an
     * "isBackReload" boolean added.
     */
    private void registerGoBackAction() {
        mWebView.registerHandler("goBackAction",new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);

                    String isBackReload = jsonObject.getString("isBackReload");
                    // 关闭当前页面

                    BaseActivity activity = (BaseActivity)getActivity();


                    // 通知上一个页面需要刷新
                    Intent intent = activity.getIntent();

                    Bundle bundle = new Bundle();
                    // true only for the exact string "1"; any other value sends false.
                    bundle.putBoolean("isBackReload", isBackReload.equals("1"));
                    intent.putExtras(bundle);
                    activity.setResult(RESULT_BACK_CODE,intent);
                    activity.finish();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Result code set by goBackAction. It is public so a launching screen can match it.
     */
    public static final int RESULT_BACK_CODE = 17;

    /**
     * Copies "content" to the system clipboard as plain text. The reply holds isSuccess as a JSON
     * boolean, not a string as in most replies here, and it is false when parsing or the copy
     * fails.
     */
    private void registerSetClipBoard() {

        mWebView.registerHandler("setClipBoard", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String content = jsonObject.getString("content");

                    ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text",content);
                    clipboard.setPrimaryClip(clipData);

                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("isSuccess", true);
                    callback.onResult(toJsonString(resultMap));

                }catch (Exception e){
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("isSuccess", false);
                    callback.onResult(toJsonString(resultMap));

                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Replies with the first clip item's text, or an empty string when the clipboard has no clip
     * or the item has no text. Errors send no reply.
     */
    private void registerGetClipBoard() {
        mWebView.registerHandler("getClipBoard", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{

                    ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = clipboard.getPrimaryClip();
                    // Guards against both a null clip and a clip with zero items before reading
                    // index 0.
                    ClipData.Item item = clipData != null && clipData.getItemCount() > 0 ? clipData.getItemAt(0) : null;
                    String content = item != null && item.getText() != null ? item.getText().toString() : "";
                    Map<String,Object> resultMap = new HashMap<>();
                    resultMap.put("content", content);
                    callback.onResult(toJsonString(resultMap));

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True only for a name with no directory part. File.getName returns the last path segment, so
     * "song.mp3" passes while "dir/song.mp3" fails. "." and ".." are single segments, so they need
     * explicit rejection.
     */
    private static boolean isPlainFileName(String name) {
        return name != null
                && !name.equals(".")
                && !name.equals("..")
                && name.equals(new File(name).getName());
    }

    /**
     * Serializes a flat map with a new Gson instance on each call. Gson leaves out map entries
     * whose value is null by default, so a missing name or url simply drops that key.
     */
    private String toJsonString(Map<String, ?> resultMap) {
        Gson gson = new Gson();
        return gson.toJson(resultMap);
    }

    /**
     * Replies with brand, model, OS release and "android". app_version is added only while the
     * fragment is attached to an activity.
     */
    private void registerGetDeviceInfo() {
        mWebView.registerHandler("getDeviceInfo", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    Map<String,String> resultMap = new HashMap<>();

                    resultMap.put("brand",Build.BRAND);
                    resultMap.put("model",Build.MODEL);
                    resultMap.put("version", Build.VERSION.RELEASE);

                    resultMap.put("app_client", "android");
                    if(getActivity()!=null){
                        MainApplication mainApplication = (MainApplication)getActivity().getApplication();
                        resultMap.put("app_version",mainApplication.getVersionName());
                    }


                    callback.onResult(toJsonString(resultMap));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    //region 设置title
    private void registerSetNaviTitle() {
        // Sets the host's title text from "title". If the host has no title view it skips
        // silently; any other error is only logged.
        mWebView.registerHandler("setNaviTitle", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    BaseActivity activity = (BaseActivity)getActivity();

                    TextView textView = (TextView) activity.findViewById(R.id.tv_title);
                    if(textView != null)
                    {
                        String params = data.toString();
                        JSONObject jsonObject = new JSONObject(params);
                        String title = jsonObject.getString("title");

                        textView.setText(title);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    //endregion

    private void registerTimeBtnAction() {
        // Opens an hour-and-minute picker. Confirming converts the choice to seconds, e.g. 1 h 30
        // min gives 5400, stores it as the countdown, flags a timer only when it is above zero,
        // and resets the service timer. Cancelling clears both values.
        mWebView.registerHandler("timeBtnAction", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    HourMinDialog dialog = new HourMinDialog(getContext());
                    dialog.setBtnClickListener(new HourMinDialog.BtnClickListener() {
                        @Override
                        public void onConfirmBtnClick(int hour, int minute) {
                            int seconds = hour * 3600 + minute * 60;
                            MusicEvent.setCountDuration(seconds);
                            // Zero seconds, e.g. 0 h 0 min, turns the timer flag off rather than
                            // setting a zero-length timer.
                            if(seconds > 0){
                                MusicEvent.setIsSetTime(true);
                            }else{
                                MusicEvent.setIsSetTime(false);
                            }
                            RestMusicService.resetTimer();
                        }

                        @Override
                        public void onCancelBtnClick() {
                            MusicEvent.setCountDuration(0);
                            MusicEvent.setIsSetTime(false);
                        }
                    });
                    dialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens "link_url" in a new web screen titled "title". The current page stays on the stack.
     */
    private void registerGoNextAction() {
        mWebView.registerHandler("goNextAction", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    String linkUrl = jsonObject.getString("link_url");
                    String title = jsonObject.getString("title");

                    AppRouteHelper.routeToWeb(getContext(), linkUrl, title);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the consent event as sticky, so a subscriber that registers later still sees it.
     */
    private void registerDoAgreePrivacy() {
        mWebView.registerHandler("doAgreePrivacy", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    EventBus.getDefault().postSticky(new AgreePrivacyEvent());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finishes only the hosting activity, then shuts down the tracking SDK. While detached it does
     * neither.
     */
    private void registerExitApplication() {
        mWebView.registerHandler("exitApplication", new WVJBHandler() {
            @Override
            public void handler(Object data, WVJBResponseCallback callback) {
                try{
                    if(getActivity()!=null){
                        getActivity().finish();
                        Tracking.exitSdk();
                    }
                }catch (Exception e){
                    Log.d(TAG, "exitApplication: e");
                }
            }
        });
    }

    /**
     * Stops each playback service only if its static state says it is playing, then finishes the
     * activity. The services are stopped with explicit class intents, unlike the action intents
     * used to start them.
     */
    private void registerLoginOutBtnAction() {
        mWebView.registerHandler("loginOutBtnAction", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                try{

                    Activity activity = getActivity();
                    if(getIsBaoji()) {
                        Intent intent = new Intent(getContext(), BaojiNestService.class);
                        // 停止播放
                        if(activity!=null){
                            activity.stopService(intent);
                        }
                    }
                    if(MusicEvent.isIsPlaying()){
                        Intent intent = new Intent(getContext(), RestMusicService.class);
                        if(activity!=null){
                            activity.stopService(intent);
                        }
                    }
                    // 关闭当前页面
                    if(activity!=null){
                        activity.finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads the Baoji playing flag from BaojiNestEvent's static state.
     */
    public boolean getIsBaoji() {
        return BaojiNestEvent.isPlaying();
    }

    /**
     * Builds a WeChat pay request from the signed fields the page passes. The outcome is not
     * returned here; onWechatPayResult reports a later AppPayEvent to the page.
     */
    private void registerWechatPayAction() {
        mWebView.registerHandler("wechatPayAction", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {

                try {

                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), null);
                    PayReq request = new PayReq();
                    request.appId = jsonObject.getString("appid");
                    request.partnerId = jsonObject.getString("partnerid");
                    request.prepayId= jsonObject.getString("prepayid");
                    request.packageValue = jsonObject.getString("package");
                    request.nonceStr= jsonObject.getString("noncestr");
                    request.timeStamp= jsonObject.getString("timestamp");
                    request.sign= jsonObject.getString("sign");

                    api.sendReq(request);
                } catch (Exception e) {
                    AppDialogHelper.failed(getContext(),"创建微信订单失败");
                }

            }
        });
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, normally the
     * main thread. Messages from the payment thread are therefore handled there, where dialogs and
     * the web view can be touched.
     */
    private Handler mAlipayHandler = new Handler() {
        public void handleMessage(Message msg) {

            // The message object is the result map produced by payV2 in the payment thread below.
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            // 判断resultStatus 为9000则代表支付成功
            if (result.get("resultStatus").equals("9000")) {
                // Shows the outcome to the user and then reports 1 or 0 to the page through
                // payResultNotify.
                AppDialogHelper.success(getActivity(),"支付成功");
                payResultNotify(1);

            } else {
                AppDialogHelper.failed(getActivity(),"支付失败：" + result.get("memo"));
                payResultNotify(0);
            }
        };
    };

    /**
     * Starts an Alipay payment from "pre_orderinfo". payV2 blocks until the user finishes, so it
     * runs on a new thread and hands the result map to mAlipayHandler.
     */
    private void registerAliPayAction() {
        mWebView.registerHandler("aliPayAction", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                try {

                    String params = data.toString();
                    JSONObject jsonObject = new JSONObject(params);
                    final String orderInfo = jsonObject.getString("pre_orderinfo");


                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            // The second argument asks the SDK to show its loading indicator
                            // during the call.
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mAlipayHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中发起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();


                } catch (Exception e) {
                    AppDialogHelper.failed(getContext(),"创建支付宝订单失败");
                }

            }
        });
    }

    /**
     * Sends "1" for a result of 1 and "0" for any other value, to the page's updateThirdPayResult
     * handler.
     */
    private void payResultNotify(int result) {
        Map<String,String> resultMap = new HashMap<>();
        if(result == 1){
            resultMap.put("result", "1");
        }else{
            // 支付失败的情况下
            resultMap.put("result", "0");
        }
        mWebView.callHandler("updateThirdPayResult", toJsonString(resultMap));
    }

    /**
     * A null error code counts as success. No threadMode is given, so it runs on the thread that
     * posted the event.
     */
    @Subscribe
    public void onWechatPayResult(AppPayEvent appPayEvent){

        if(appPayEvent.getPayErrorCode()==null){
            payResultNotify(1);
        }else{
            payResultNotify(0);
        }
    }

    private void getNewUserProfile() {
        UserInfoBase userInfoBase = SessionManager.getInstance().getUser();
        if(userInfoBase==null){
            return;
        }
        ObservableExtension.create(WebapiProvider.getService(ICustomer.class)
                .profile(userInfoBase.getCustomer_id(),userInfoBase.getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile obj) {

                        // 记录用户头像和用户名
                        AppConfigSettings.getInstance().setUserProfile(obj);

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Black background hides the page behind the video. onTouchEvent returns true, so touches its
     * children do not handle stop here instead of reaching views beneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }


    /**
     * Layout inflated by the base fragment. It must contain the views bound and looked up in this
     * class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }
}
