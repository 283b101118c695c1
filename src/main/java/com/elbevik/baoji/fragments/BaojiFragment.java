/*
 * Drives the main baoji screen. It shows the selected earphone, its current plan, progress, volume
 * and countdown, and turns taps into commands for BaojiService. Network replies (device list,
 * earphone detail, priority and play checks) fill curEarphone and curPlanItem, and EventBus events
 * and activity results change them later. Playback runs in the service: this class sends it start,
 * pause, resume and stop intents and reads its state back from static BaojiEvent flags.
 * Per-earphone durations and countdowns are kept in SessionManager by earphone id, so they survive
 * between views. onCreateView must run first, because it creates the API services that every later
 * request uses.
 */
package com.elbevik.baoji.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.calviren.elbevik.R;
import com.elbevik.baoji.AppConfigSettings;
import com.elbevik.baoji.MainApplication;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.BaojiSettingActivity;
import com.elbevik.baoji.activity.EarphoneSearchActivity;
import com.elbevik.baoji.activity.MainActivity;
import com.elbevik.baoji.activity.MyEarphoneActivity;
import com.elbevik.baoji.activity.SkinActivity;
import com.elbevik.baoji.activity.VipCenterActivity;
import com.elbevik.baoji.base.ThemeBaseFragment;
import com.elbevik.baoji.dialog.ElbevikAlertDialog;
import com.elbevik.baoji.dialog.ComfirmDialog;
import com.elbevik.baoji.dialog.PointDialog;
import com.elbevik.baoji.event.BaojiEvent;
import com.elbevik.baoji.event.EarphoneEvent;
import com.elbevik.baoji.event.LoginEvent;
import com.elbevik.baoji.event.MusicPlayStatusChangedEvent;
import com.elbevik.baoji.event.TimeEvent;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.BaoJiVolumeHelper;
import com.elbevik.baoji.helper.FileStorageHelper;
import com.elbevik.baoji.helper.ImageViewHelper;
import com.elbevik.baoji.helper.StatusBarUtil;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.baoji.helper.WindowHelper;
import com.elbevik.baoji.service.BaojiService;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.webapi.ICustomer;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.helper.WebapiProvider;
import com.elbevik.webapi.model.CanBaojiInfo;
import com.elbevik.webapi.model.CheckScoreInfo;
import com.elbevik.webapi.model.MyDeviceInfo;
import com.elbevik.webapi.model.MyEarphoneInfo;
import com.elbevik.webapi.model.PriorityInfo;
import com.elbevik.webapi.model.ShaoEarphoneInfo;
import com.elbevik.webapi.model.addPointResponse;
import com.elbevik.webapi.model.base.NodeResponseBase;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.elbevik.webapi.model.base.UserProfile;
import com.google.android.exoplayer2.Player;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.skyfishjy.library.RippleBackground;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife binds the annotated fields below to views of R.layout.fragment_main by id, so they
 * stay null until the layout has been bound.
 */
public class BaojiFragment extends ThemeBaseFragment {
    private final static String TAG = "BaojiFragment";
    @BindView(R.id.fy_earphone)
    FrameLayout fyEarphone;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.ly_main)
    LinearLayout lyMain;
    @BindView(R.id.btn_toggle)
    ElbevikThemeButton btnToggle;
    @BindView(R.id.btn_introduce)
    ElbevikThemeButton btnIntroduce;
    @BindView(R.id.btn_talk)
    ElbevikThemeButton btnTalk;
    @BindView(R.id.tv_earphone_nickname)
    TextView tvEarphoneNickname;
    @BindView(R.id.tv_today_duration)
    TextView tvTodayDuration;
    @BindView(R.id.iv_earphone_image)
    RoundedImageView ivEarphoneImage;
    @BindView(R.id.ripple_container)
    RippleBackground rippleBackground;
    @BindView(R.id.tv_current_baoji_time)
    TextView tvCurrentBaojiTime;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ly_detail)
    RLinearLayout lyDetail;
    @BindView(R.id.ly_operate)
    RLinearLayout lyOperate;
    @BindView(R.id.ly_time)
    LinearLayout lyTime;
    /**
     * Created in onCreateView together with mNodeApi. Every network call in this class goes
     * through one of the two, wrapped by ObservableExtension and answered by an ApiObserver.
     */
    private ICustomer mCustomerService;
    private INodeApi mNodeApi;
    private int MENU_HEIGHT;
    /**
     * Earphone whose detail was last loaded from the server. Null means none is selected, and most
     * click handlers answer that with the add dialog or the login screen.
     */
    private ShaoEarphoneInfo.ShaoEarphone curEarphone;
    /**
     * Assigned only inside initProfession and handed out by getCurrentEarphone.
     */
    private MyEarphoneInfo.MyEarphoneItemInfo curEarphoneInfo;
    /**
     * Plan being played. It can also hold an advance plan item, since setCurrentPlan and
     * changeBaoNextPlan assign those here.
     */
    private ShaoEarphoneInfo.PlanItem curPlanItem;
    /**
     * 0 while curPlanItem comes from the regular plans and 1 while it comes from the advance
     * plans. It is sent with uploaded progress and with the play command.
     */
    private int is_advanced;
    /**
     * Reread from AppConfigSettings before most server calls, because initUserUI replaces the
     * cached profile asynchronously.
     */
    private UserProfile userProfile;
    private boolean isMenuExpanded;
    /**
     * Read by reward2Hour and getScore. reward2Hour does nothing while this is null.
     */
    private CheckScoreInfo.Info checkScoreInfo;
    private Player.DefaultEventListener mediaListener;

    public static BaojiFragment newInstance() {
        // The arguments bundle is empty but set, so getArguments returns a Bundle rather than
        // null.
        Bundle args = new Bundle();
        BaojiFragment fragment = new BaojiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initThemeUI() {
        // Rebuilds the progress drawable so its fill picks up the current theme bar colour.
        initProgressBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void onCreateView(View rootView) {
        super.onCreateView(rootView);
        // Both services must exist before loadData and initUserUI below issue their requests.
        mCustomerService = WebapiProvider.getService(ICustomer.class);
        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        // Registered on the application context here and removed from the same context in
        // onDestroy.
        registerHeadsetPlugReceiver();
        if (getContext() != null) {
            StatusBarUtil.setViewPaddingByStatusBar(lyMain, getContext());

        }
        // The guard keeps a repeated onCreateView from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The cached profile is read before the network refresh in initUserUI, so checks made
        // right away have a value to use.
        userProfile = AppConfigSettings.getInstance().getUserProfile();

        // curEarphone is normally still null here, so initView shows the empty layout. loadData
        // replaces it once the earphone detail arrives.
        initView();
        loadData();
        initUserUI();
        initLogoutUI();
    }

    /**
     * Builds a two-layer drawable: a translucent rounded track under a theme-coloured rounded
     * fill. The fill is wrapped in a ClipDrawable, which shows a left-aligned share of its width
     * equal to progress over max.
     */
    private void initProgressBar() {
        // Corner radius is 8 density-independent units, converted to pixels. On a density 3 screen
        // each of the eight radii is 24 px.
        float pt = 8 * WindowHelper.getWinDensity(getContext());
        float[] outerR = new float[]{pt, pt, pt, pt, pt, pt, pt, pt};
        RoundRectShape r = new RoundRectShape(outerR, null, null);
        ShapeDrawable progressDrawable = new ShapeDrawable();
        progressDrawable.setShape(r);
        progressDrawable.getPaint().setStyle(Paint.Style.FILL);
        progressDrawable.getPaint().setColor(SessionManager.getInstance().getThemeBarColor());
        ClipDrawable progress = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);


        RoundRectShape r1 = new RoundRectShape(outerR, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable();
        bgDrawable.setShape(r1);
        bgDrawable.getPaint().setStyle(Paint.Style.FILL);
        bgDrawable.getPaint().setColor(ContextCompat.getColor(getContext(), R.color.trans20White));

        Drawable[] layers = new Drawable[]{bgDrawable, progress};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // These ids tell ProgressBar which layer is the track and which to clip. Without them the
        // fill would not follow setProgress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        mProgressBar.setProgressDrawable(layerDrawable);
    }

    private void initView() {
        if (getActivity() != null) {
            // Makes the ripple area at least as tall as the screen is wide.
            rippleBackground.setMinimumHeight(WindowHelper.getScreenWidth(getActivity().getApplicationContext()));
        }
        initProgressBar();
        initBaojiCountDownTargetTime();
        if (curEarphone != null) {
            updateFillUI();
        } else {
            updateEmptyUI();
        }
        updateBgImage();
    }

    /**
     * Shows the countdown for the current earphone, refilling it first if none is left.
     */
    private void initBaojiCountDownTargetTime() {
        if (curEarphone != null) {
            int baojiCountDownLeftTime = SessionManager.getInstance().getBaojiCountDownLeftTime(curEarphone.getEarphone_id());
            // A stored value of 0 means no countdown is left, so it is refilled from the hour
            // setting. For example, timeHour 3 gives 3 * 60 * 60 = 10800, which is saved for this
            // earphone.
            if (baojiCountDownLeftTime == 0) {
                int timeHour = SessionManager.getInstance().getTimeHour();
                baojiCountDownLeftTime = timeHour * 60 * 60;
                SessionManager.getInstance().setBaojiCountDownLeftTime(curEarphone.getEarphone_id(), baojiCountDownLeftTime);
                SessionManager.getInstance().setTimeHour(timeHour);
            }
            updateCurrentBaojiTime(baojiCountDownLeftTime);
        } else {
            // Without an earphone the label shows 18000, which is 5 * 60 * 60 in the same unit as
            // the stored countdown.
            updateCurrentBaojiTime(18000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to the Grant library so its pending permission callbacks fire.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Tracks wired and Bluetooth connection separately, and isHeadsetOn ORs them.
     * ACTION_HEADSET_PLUG is a sticky broadcast, so the wired state arrives right after
     * registration. The Bluetooth flag is seeded from the adapter when the receiver is registered.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reads the adapter's current headset profile state rather than an extra of the
            // intent. Any state other than disconnected, including connecting, counts as on.
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    isBluetoothOn = false;
                } else {
                    isBluetoothOn = true;
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // State 0 means unplugged and 1 means plugged. Any other value leaves the flag as
                // it was.
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        isEarphoneOn = false;
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        isEarphoneOn = true;
                    }
                }
            }

            // Runs after either broadcast. When detection is switched on and a device is present
            // but nothing is playing, it offers to start. Confirming goes through onBaojiPlayClick
            // with all its checks.
            if (isHeadsetOn() && SessionManager.getInstance().getSwitchStatus() && !getIsBaoji()) {
                final ComfirmDialog dialog = new ComfirmDialog(getContext(), "设备已连接是否煲机", "", "煲机", "暂不");
                dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                    @Override
                    public void success(Dialog dialog) {
                        onBaojiPlayClick();
                    }

                    @Override
                    public void cancel(Dialog dialog) {
                        dialog.hide();
                    }
                });
                dialog.show();
            }
            // When detection is on and no device is left during playback, it pauses the service
            // and tells the user why.
            if (!isHeadsetOn() && SessionManager.getInstance().getSwitchStatus() && getIsBaoji()) {
                pauseBaoji();

                java.lang.String title = "设备已断开";
                java.lang.String content = "因设备断开自动暂停煲机";
                ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), title, content);
                dialog.show();
            }

        }
    };
    boolean isBluetoothOn = false;
    boolean isEarphoneOn = false;

    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

        IntentFilter intentFilter2 = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        isBluetoothOn = adapter != null && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_DISCONNECTED;

        // Without an attached activity nothing is registered, so neither flag changes after this
        // call.
        if (getActivity() != null) {
            getActivity().getApplicationContext().registerReceiver(headsetPlugReceiver, intentFilter);
            getActivity().getApplicationContext().registerReceiver(headsetPlugReceiver, intentFilter2);
        }

    }

    private boolean isHeadsetOn() {
        return isBluetoothOn || isEarphoneOn;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 用户信息
    ///////////////////////////////////////////////////////////////////////////
    private void initUserUI() {
        // Without a logged-in user nothing is requested; initLogoutUI covers that case.
        UserInfoBase user = SessionManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        ObservableExtension
                .create(mCustomerService.profile(user.getCustomer_id(), user.getSession_id()))
                .subscribe(new ApiObserver<UserProfile>() {
                    @Override
                    protected void accept(UserProfile userProfile) {
                        BaojiFragment.this.userProfile = userProfile;
                        AppConfigSettings.getInstance().setUserProfile(userProfile);
                        // VIP status comes from HifiVipRemaindays: 0 or fewer days clears the
                        // flag.
                        SessionManager.getInstance().setIsVip(userProfile.getHifiVipRemaindays() > 0);

                        // NONE only shows or hides the talk button, based on the server's can_talk
                        // answer.
                        checkPriority(NextPage.NONE);
                        if (BaojiFragment.this.curEarphone == null){
                            tvEarphoneNickname.setText("请先选择耳机");
                            tvTodayDuration.setText("");
                        }
                    }
                });
    }

    /**
     * Acts only when no user is logged in, the reverse of initUserUI.
     */
    private void initLogoutUI() {
        if (SessionManager.getInstance().getUser() != null) {
            return;
        }
        // Replaces the earphone picture with the add icon and prompts for login first, then for
        // adding an earphone.
        ivEarphoneImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_add_more));
        tvEarphoneNickname.setText("请先登录");
        tvTodayDuration.setText("再添加耳机");

        updateEmptyUI();
    }

    /**
     * Hides the countdown, the operation bar, the detail link and the progress bar, and shows the
     * introduction button. The toggle's text changes to adding an earphone, but its tap still goes
     * to onBaojiPlayClick, which opens the add dialog while curEarphone is null.
     */
    private void updateEmptyUI() {
        lyTime.setVisibility(View.GONE);
        lyOperate.setVisibility(View.GONE);
        lyDetail.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);

        btnIntroduce.setVisibility(View.VISIBLE);
        btnToggle.setText("添加耳机");
    }

    /**
     * Reverse of updateEmptyUI, used once an earphone detail is loaded.
     */
    private void updateFillUI() {
        lyTime.setVisibility(View.VISIBLE);
        lyOperate.setVisibility(View.VISIBLE);
        lyDetail.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);

        btnIntroduce.setVisibility(View.GONE);
        btnToggle.setText("开始煲机");
    }

    private boolean isBackToFront() {
        // The cast assumes the host is MainActivity. Without a host this reports false.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            return ((MainApplication) activity.getApplication()).isBackToFront();
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        super.onResume();
        // The screen is refreshed only when the application reports a return from the background.
        // Other resumes rely on BaojiEvent posts reaching onBaojiEvent.
        if (isBackToFront()) {
            updateBaojiMainUI();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (getActivity() != null) {
            // Must be the application context, because that is the context that registered the
            // receiver.
            getActivity().getApplicationContext().unregisterReceiver(headsetPlugReceiver);
        }


        // The helper is unregistered and nulled, so a later shouldInitVolumeHelper would create a
        // new one.
        if (mVolumeHelper != null) {
            mVolumeHelper.unregister();
            mVolumeHelper = null;
        }
        super.onDestroy();
        // Hands the destroyed fragment to the leak watcher after super.onDestroy, when it should
        // no longer be referenced.
        MainApplication.getRefWatcher(getContext()).watch(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEventBus(LoginEvent event) {
        // On login it refreshes the profile and loads devices, but only if no earphone is held
        // yet. On logout it clears the earphone, the plan and the stored ids before showing the
        // logged-out layout.
        if (LoginEvent.getIsLogined()) {
            initUserUI();
            reLoadData();
        } else {
            resetData();
            initLogoutUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void earphoneEventBus(EarphoneEvent event) {
        // The new earphone is taken as it is. The plan is matched again and auto-advance is tried
        // only while playing; otherwise the old curPlanItem stays until the next detail load.
        curEarphone = event.getCurEarphone();
        if (BaojiEvent.isIsPlaying()) {
            setCurrentPlan();
            changeBaoNextPlan();
        }
    }

    @OnClick({R.id.ly_sync, R.id.btn_talk, R.id.ly_detail, R.id.btn_toggle, R.id.ly_book, R.id.btn_introduce, R.id.ly_manage, R.id.ly_setting,R.id.ly_skin})
    public void onClickView(View view) {
        // ButterKnife sends every id listed in the annotation here, and the id picks the handler.
        switch (view.getId()) {
            case R.id.btn_toggle:
                onBaojiPlayClick();
                break;
            case R.id.ly_manage:
                onSelectEarphoneClick();
                break;
            case R.id.ly_setting:
                onSettingClick();
                break;
            case R.id.ly_detail:
                onBtnRunClick();
                break;
            case R.id.ly_book:
                onBookClick();
                break;
            case R.id.btn_introduce:
                onBtnIntroduceClick();
                break;
            case R.id.btn_talk:
                onClickBtnTalk();
                break;
            case R.id.ly_sync:
                onClickBtnSync();
                break;
            case R.id.ly_skin:
                onSkinClick();
                break;
            default:
                break;
        }
    }

    private void onClickBtnTalk() {
        // Login is checked before the earphone, because the add dialog that follows also needs a
        // user.
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }

        if (curEarphone == null){
            ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "温馨提示", "要先添加好设备才能和大家一起聊哦", "前往添加");
            dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    showAddDialog();
                }
            });
            dialog.show();
            return;
        }


        String query_url = SessionManager.getInstance().getColorQuery();
        // The colour query string from SessionManager comes first, so the earphone id and user id
        // are appended after it with &.
        String url = "https://www.earphone-app.example/h5/talk" + query_url + "&earphone_id=" + curEarphone.getEarphone_id() + "&uid="+SessionManager.getInstance().getUserId();
        AppRouteHelper.routeToWeb(getContext(), url, "大家说");
    }

    private void onSkinClick() {
        // The skin screen answers with request code 16, which onActivityResult turns into a new
        // background path.
        startActivityForResult(new Intent(getContext(), SkinActivity.class), 16);
        if (null != getActivity()) {
            // Replaces the default transition with a slide from the bottom.
            getActivity().overridePendingTransition(R.anim.slide_in_bottom_50, R.anim.slide_stay);
        }
    }

    // 煲机入门
    private void onBtnIntroduceClick() {
        String query_url = SessionManager.getInstance().getColorQuery();
        String url = "https://www.earphone-app.example/h5/ins/baoji" + query_url;
        AppRouteHelper.routeToWeb(getContext(), url, "煲机快速入门");
    }

    //同步音量
    public void onClickBtnSync() {
        // Asks whether to apply the plan's suggested volume and, on confirm, applies it through
        // the volume helper.
        if (curEarphone == null){
            return;
        }
        final int finalVolume = curPlanItem.getSuggest_volume();
        final ComfirmDialog dialog = new ComfirmDialog(getContext(), "是否同步" + finalVolume + "%音量", "如果觉得该音量不合适可以通过手机音量物理键进行大小调整", "同步","取消");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                doSyncVolume(finalVolume);
            }

            @Override
            public void cancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Creates the helper at most once and registers it on the application context. It stays
     * registered until onDestroy.
     */
    private void shouldInitVolumeHelper(){
        if (mVolumeHelper == null){
            mVolumeHelper = new BaoJiVolumeHelper(getContext().getApplicationContext());
            mVolumeHelper.setOnVolumeChangedListener(new BaoJiVolumeHelper.OnVolumeChangedListener() {
                @Override
                public void onVolumeChanged(int oldVolume, int newVolume) {
                    // After a sync, the first change event stores the plan's suggested value
                    // instead of the reported one and then clears the flag. Later events store the
                    // volume the user sets with the keys and show it beside the suggestion.
                    if (isUseSuggest) {
                        SessionManager.getInstance().setCurrentVolume(curPlanItem.getSuggest_volume());
                        if (tvVolume != null && curPlanItem!= null) {
                            tvVolume.setText("当前音量" + curPlanItem.getSuggest_volume() + "% | 建议音量"+curPlanItem.getSuggest_volume()+"%");
                        }
                        isUseSuggest = false;
                    } else {
                        SessionManager.getInstance().setCurrentVolume(newVolume);
                        if (tvVolume != null && curPlanItem!= null) {
                            tvVolume.setText("当前音量" + newVolume + "% | 建议音量"+curPlanItem.getSuggest_volume()+"%");
                        }
                    }
                }
            });
            mVolumeHelper.register();
        }
    }
    private void doSyncVolume(int volume) {
        // The flag is set before setSyncVolume, so a change reported for this sync finds it.
        isUseSuggest = true;
        shouldInitVolumeHelper();
        mVolumeHelper.setSyncVolume(volume);
        AppDialogHelper.success(getContext(), "音量已同步:" + volume+"%");
    }

    // 新手教程
    private void onBookClick() {
        // The book-read flag is written only once; later visits just open the page.
        if (!SessionManager.getInstance().getBookRead()) {
            SessionManager.getInstance().setBookRead(true);
        }
        String query_url = SessionManager.getInstance().getColorQuery();
        String url = "https://www.earphone-app.example/h5/ins/fresh" + query_url;
        AppRouteHelper.routeToWeb(getContext(), url, "新手教程");
    }

    // 设备介绍
    private void onBtnRunClick() {
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }

        if (curEarphone == null){
            showAddDialog();
            return;
        }

        // The detail page needs advance plans. If the earphone has none, initProfession creates
        // them and then routes with RUN; otherwise checkPriority decides whether the user may open
        // the page.
        if (shouldInitProfression()) {
            initProfession(curEarphone.getEarphone_id(), NextPage.RUN);
        } else {
            checkPriority(NextPage.RUN);
        }
    }

    private void routeToRunPage() {
        if (curEarphone == null){
            showAddDialog();
            return;
        }
        // Builds two addresses: the page itself, and a share copy carrying the user id. The
        // earphone nickname and image are passed along for sharing.
        String query_url = SessionManager.getInstance().getColorQuery();
        String url = "https://www.earphone-app.example/h5/uearphone" + query_url + "&earphone_id=" + curEarphone.getEarphone_id();
        String share_url = url + "&uid="+SessionManager.getInstance().getUserId();
        String share_img_url = curEarphone.getImg_url();
        String title = curEarphone.getNickname() + "详情";
        String share_title = curEarphone.getNickname();
        String share_content = "在宝耳APP煲机测分";
        AppRouteHelper.routeToWeb(getContext(), share_url, title, url, share_title, share_content, share_img_url);
    }

    private void showAddDialog() {
        // The two buttons pick the device type sent to the search screen: confirm sends 0 and
        // cancel sends 1. Each button checks login again, and both results come back with request
        // code 6.
        final ComfirmDialog dialog = new ComfirmDialog(getContext(), "添加设备", "请选择要添加的设备类型", "耳机", "音箱");
        dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
            @Override
            public void success(Dialog dialog) {
                if (SessionManager.getInstance().getUser() == null) {
                    goLogoActivity();
                    return;
                }

                Intent intent = new Intent(getContext(), EarphoneSearchActivity.class);
                intent.putExtra("earphoneType", 0);
                intent.putExtra("isFromBaojiActivity",true);
                startActivityForResult(intent, 6);
            }

            @Override
            public void cancel(Dialog dialog) {
                if (SessionManager.getInstance().getUser() == null) {
                    goLogoActivity();
                    return;
                }

                Intent intent = new Intent(getContext(), EarphoneSearchActivity.class);
                intent.putExtra("earphoneType", 1);
                intent.putExtra("isFromBaojiActivity",true);
                startActivityForResult(intent, 6);
            }
        });
        dialog.show();
    }

    /**
     * Marks where a request chain ends: SETTING opens the settings screen, RUN opens the detail
     * page, and NONE only refreshes data.
     */
    private enum NextPage {
        SETTING,
        RUN,
        NONE;
    }

    // 设置
    private void onSettingClick() {
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }
        if (curEarphone == null) {
            showAddDialog();
            return;
        }

        // Settings cannot open during playback. The dialog offers to pause, after which the user
        // must tap settings again.
        if (getIsBaoji()) {
            final ComfirmDialog dialog = new ComfirmDialog(getContext(), "操作提示", "设置前请先暂停当前煲机", "暂停", "知道了");
            dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    pauseBaoji();
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }


        // Advance plans must exist before settings open, so an empty list is filled by
        // initProfession, which then routes with SETTING.
        if (shouldInitProfression()) {
            initProfession(curEarphone.getEarphone_id(), NextPage.SETTING);
        } else {
            routeToSettingPage();
        }
    }

    private void routeToSettingPage() {
        Intent intent = new Intent(getContext(), BaojiSettingActivity.class);
        Bundle bundle = new Bundle();
        // The whole earphone is passed serialised. Request code 15 returns the chosen planItem and
        // is_advanced.
        bundle.putSerializable("curEarphone", curEarphone);
        intent.putExtras(bundle);
        startActivityForResult(intent, 15);
    }

    //如果进阶计划为空，则需要初始化
    private boolean shouldInitProfression() {
        // Requires curEarphone to be non-null; every caller checks this first. A null or empty
        // list both count as missing.
        return (curEarphone.getAdvance_plans() == null || curEarphone.getAdvance_plans().size() == 0);
    }


    public void onSelectEarphoneClick() {
        if (SessionManager.getInstance().getUser() == null) {
            goLogoActivity();
            return;
        }

        // Changing the earphone during playback is refused in the same way as settings: the dialog
        // can pause, and the user must tap again.
        if (getIsBaoji()) {
            final ComfirmDialog dialog = new ComfirmDialog(getContext(), "操作提示", "选择设备前请先暂停煲机", "暂停", "知道了");
            dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    pauseBaoji();
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        Intent intent = new Intent(getContext(), MyEarphoneActivity.class);
        intent.putExtra("isFromBaojiActivity",true);
        if (curEarphone != null) {
            // The current earphone id goes under the "uid" extra, so the list screen gets it. The
            // result returns with request code 5.
            intent.putExtra("uid", String.valueOf(curEarphone.getEarphone_id()));
        }
        startActivityForResult(intent, 5);
    }

    public void updateBaojiBtnState(boolean state) {
        // True switches the toggle to pause and shows the running ripple. False switches the
        // toggle back to start and hides the ripple while keeping its space in the layout.
        if (state) {
            btnToggle.setText("暂停煲机");
            rippleBackground.setVisibility(View.VISIBLE);
            rippleBackground.startRippleAnimation();
        } else {
            btnToggle.setText("开始煲机");
            rippleBackground.stopRippleAnimation();
            rippleBackground.setVisibility(View.INVISIBLE);
        }
    }

    // 更新圆形进度条、文字进度
    private void updateCircleProgress(int max, int progress) {
        mProgressBar.setMax(max);
        // Progress at or above max is clamped to full and shown as 100%. Below max the percentage
        // uses integer division: 900 of 3600 gives 25%, and 1799 of 3600 gives 179900 / 3600 =
        // 49%.
        if (progress < max) {
            mProgressBar.setProgress(progress);
            tvProgress.setText(progress * 100 / max + "%");
        } else {
            mProgressBar.setProgress(max);
            tvProgress.setText("100%");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaojiEvent(BaojiEvent event) {
        // Every BaojiEvent post redraws the whole status block from the static BaojiEvent fields.
        updateBaojiMainUI();
    }

    private void updateBaojiMainUI() {
        // The button state comes first, because the resting branch below may overwrite its text.
        updateBaojiBtnState(BaojiEvent.isIsPlaying());
        updateTodayDuration();
        // 剩余倒计时
        if (curEarphone != null) {
            updateCurrentBaojiTime(SessionManager.getInstance().getBaojiCountDownLeftTime( curEarphone.getEarphone_id()));
        }

        // 休息中
        if (BaojiEvent.isResting()) {
            btnToggle.setText("自动休息" + BaojiEvent.getRestCount() + "s");
            tvCurrentBaojiTime.setText("休息满" + BaojiEvent.getRestCountMax() + "秒后继续");
        }

        // 记录时长、更新进度条
        if (curEarphone != null && curPlanItem != null) {
            // Progress is the duration stored locally for this earphone, measured against the
            // plan's target.
            updateCircleProgress(curPlanItem.getTarget_duration(), SessionManager.getInstance().getLocalDuration(curEarphone.getEarphone_id()));
        }

        shouldShowBaojiInfo();
    }

    private void shouldShowBaojiInfo() {
        // 显示弹层
        if (BaojiEvent.isShowInfo()) {
            // The flag is cleared before the dialog, so later events in the same state do not
            // stack more dialogs.
            BaojiEvent.setShowInfo(false);

            // Type 2 refills the countdown from the hour setting, in the same way
            // initBaojiCountDownTargetTime refills a zero value.
            if (BaojiEvent.getInfo_type() == 2) {
                // 重置倒计时
                if (curEarphone != null) {
                    int timeHour = SessionManager.getInstance().getTimeHour();
                    int baojiCountDownLeftTime = timeHour * 60 * 60;
                    SessionManager.getInstance().setBaojiCountDownLeftTime(curEarphone.getEarphone_id(), baojiCountDownLeftTime);
                    updateCurrentBaojiTime(baojiCountDownLeftTime);
                }
            }

            ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), BaojiEvent.getInfo_title(), BaojiEvent.getInfo_content(), BaojiEvent.getInfo_btnText());
            dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    // Type 1 restarts playback when the user confirms. Every confirm then resets
                    // the shared info fields to type 0 and the default text.
                    if (BaojiEvent.getInfo_type() == 1) {
                        onBaojiPlayClick();
                    }

                    BaojiEvent.setInfo_type(0);
                    BaojiEvent.setInfo_title("");
                    BaojiEvent.setInfo_content("");
                    BaojiEvent.setInfo_btnText("我知道了");
                }
            });
            dialog.show();
        }
    }

    private void checkPriority(final NextPage nextPage) {
        // Rereads the cached profile each time, since initUserUI may have replaced it. A null
        // profile is not handled here.
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        ObservableExtension
                .create(mNodeApi.getPriorityInfo(SessionManager.getInstance().getUserId(),userProfile.getVipRemaindays()))
                .subscribe(new ApiObserver<PriorityInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(PriorityInfo priorityInfo) {
                        PriorityInfo.Info priorityInfoData = priorityInfo.getData();

                        // 校验会员
                        if (nextPage == NextPage.NONE) {
                            btnTalk.setVisibility(priorityInfoData.isCan_talk() ? View.VISIBLE : View.GONE);
                        } else if (nextPage == NextPage.RUN) {
                            if (priorityInfoData.isCan_run()) {
                                routeToRunPage();

                            } else {
                                ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "系统提示", priorityInfoData.getRun_reason(), "去升级");
                                dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                                    @Override
                                    public void success(Dialog dialog) {
                                        AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                });
    }

    private void checkCanBaoPlan() {
        Log.d(TAG, "checkCanBaoPlan: ");
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        // Asks the server whether this plan may be played, sending currentPlanIndex and the plan's
        // file name. If allowed it continues to startBaoji; if refused it shows the reason, and
        // confirming opens the VIP center. curPlanItem must be set.
        ObservableExtension
                .create(mNodeApi.canBaoPlan(
                        SessionManager.getInstance().getUserId(),
                        userProfile.getVipRemaindays(),
                        currentPlanIndex,
                        curPlanItem.getFile_name()))
                .subscribe(new ApiObserver<CanBaojiInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(CanBaojiInfo info) {
                        CanBaojiInfo.Info data = info.getData();
                        if (data.getCan_baoji()) {
                            startBaoji();
                        } else {
                            ElbevikAlertDialog dialog = new ElbevikAlertDialog(getContext(), "操作提示", data.getReason(), "我知道了");
                            dialog.setOnClickSureListener(new ElbevikAlertDialog.OnClickSureListener() {
                                @Override
                                public void success(Dialog dialog) {
                                    AppRouteHelper.routeTo(getContext(), VipCenterActivity.class);
                                }
                            });
                            dialog.show();

                        }
                    }
                });
    }
    /**
     * Position of the current file in the regular plans, set by setCurrentPlan and
     * changeBaoNextPlan. It is not moved for advance plans.
     */
    private int currentPlanIndex = 0;

    /**
     * Single entry for the toggle. Each guard returns early, and the method is re-entered from
     * dialogs, from changeBaoNextPlan and from the download callback.
     */
    public void onBaojiPlayClick() {
        Log.d(TAG, "onBaojiPlayClick: ");
        userProfile = AppConfigSettings.getInstance().getUserProfile();
        if (userProfile == null) {
            goLogoActivity();
            return;
        }

        if (curEarphone == null){
            showAddDialog();
            return;
        }

        // With detection on and no device, it stops here. Choosing to turn detection off saves
        // that and runs this method again, which then passes this check.
        if (SessionManager.getInstance().getSwitchStatus() && !isHeadsetOn()) {
            final ComfirmDialog dialog = new ComfirmDialog(getContext(), "请接入设备", "部分机型检测接入功能如果不可用，可在设置里关闭'设备连接检测开关'", "关闭检测", "我知道了");
            dialog.setOnClickSureListener(new ComfirmDialog.OnClickSureListener() {
                @Override
                public void success(Dialog dialog) {
                    SessionManager.getInstance().setSwitchStatus(false);
                    onBaojiPlayClick();
                }

                @Override
                public void cancel(Dialog dialog) {

                }
            });
            dialog.show();
            return;
        }

        // With auto-change on and the plan already at its target, it moves to the next plan
        // instead. changeBaoNextPlan calls back here once it has switched.
        if (SessionManager.getInstance().getChangeSwitchStatus()){
            if (curPlanItem.getDuration() >= curPlanItem.getTarget_duration()){
                changeBaoNextPlan();
                return;
            }
        }

        Intent intent = new Intent();
        intent.setAction("com.calviren.elbevik.BAOJI_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        Bundle bundle = new Bundle();
        // Playing sends pause and paused sends resume. Any other status, including stopped, goes
        // through the server check before a fresh play.
        if (BaojiEvent.getBaojiStatus() == BaojiService.STATUS_PLAYING) {
            Log.d(TAG, "onBaojiPlayClick: 3");
            bundle.putInt("playStatus", BaojiService.OPERATE_PAUSE);
            intent.putExtras(bundle);
            startBaojiService(intent);
        } else if (BaojiEvent.getBaojiStatus() == BaojiService.STATUS_PAUSED) {
            Log.d(TAG, "onBaojiPlayClick: 4");
            bundle.putInt("playStatus", BaojiService.OPERATE_RESUME);
            intent.putExtras(bundle);
            startBaojiService(intent);
        } else {
            Log.d(TAG, "onBaojiPlayClick: 4");
            checkCanBaoPlan();
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 耳机相关
        if (requestCode == 5 || requestCode == 6) {
            if (data != null) {
                String select_earphone_id = data.getStringExtra("SELECTED_EARPHONE");

                // A missing id clears the earphone, stops playback and reloads the device list,
                // which picks a default again.
                if (select_earphone_id == null) {
                    curEarphone = null;
                    BaojiService.setCurEarphone(null);
                    resetBaojiStatus();
                    reLoadData();
                    return;
                }

                // An empty id means the selection did not change.
                if (select_earphone_id.isEmpty()) {
                    return;
                }

                // With no earphone held, it stops playback and loads the picked one. curEarphone
                // stays null until the delayed fetch returns, so the check below does not fire as
                // well.
                if (curEarphone == null) {
                    resetBaojiStatus();
                    onEarphoneChanged(select_earphone_id);
                }

                // A different id clears the current earphone first, so nothing acts on the old one
                // while the new detail loads.
                if (curEarphone != null && !select_earphone_id.equals(curEarphone.getEarphone_id())) {
                    curEarphone = null;
                    BaojiService.setCurEarphone(null);
                    resetBaojiStatus();
                    onEarphoneChanged(select_earphone_id);
                }
            }

        }
        // Code 15 comes from settings. If the chosen plan's file differs from the last one, that
        // plan becomes current, its server duration replaces the local count, the service gets the
        // earphone and playback is stopped.
        if (requestCode == 15) {
            if (data != null) {
                if (curEarphone == null) {
                    return;
                }
                ShaoEarphoneInfo.PlanItem planItem = (ShaoEarphoneInfo.PlanItem) data.getSerializableExtra("planItem");
                if (planItem == null) {
                    return;
                }
                // Expects the earphone's last file name to be non-null.
                if (curEarphone.getLast_file_name().equals(planItem.getFile_name())) {
                    return;
                }
                curEarphone.setLast_file_name(planItem.getFile_name());
                SessionManager.getInstance().setLastMusicName(planItem.getFile_name());

                // The previous is_advanced is kept when the settings screen sends no value.
                is_advanced = data.getIntExtra("is_advanced", is_advanced);
                curPlanItem = planItem;

                SessionManager.getInstance().setLocalDuration(curEarphone.getEarphone_id(), planItem.getDuration());
                initPlanUI(planItem);
                BaojiService.setCurEarphone(curEarphone);

                resetBaojiStatus();
            }
        }
        // Code 16 is handled only when the skin screen returned OK with data; the path it carries
        // may be local or remote.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null) {
            String info = data.getStringExtra("path");
            Log.i(TAG, "onActivityResult: REQUEST_BG_IMAGE_CODE path:" + info);
            SessionManager.getInstance().setBgImagePath(info);
            updateBgImage();
        }
    }

    /**
     * Created lazily by shouldInitVolumeHelper and released in onDestroy.
     */
    private BaoJiVolumeHelper mVolumeHelper;
    /**
     * Set by doSyncVolume and consumed by the next volume change event.
     */
    private boolean isUseSuggest;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChangedEvent(TimeEvent event) {
        // A countdown chosen elsewhere arrives here and is stored for the current earphone.
        onSettingEarphoneCountdown(event.getTime());
    }

    // 更新背景图
    private void updateBgImage() {
        String bgImagePath = SessionManager.getInstance().getBgImagePath();
        // An empty path hides the image. A path containing http is loaded through ImageViewHelper,
        // and anything else is decoded as a local file. getBgImagePath must not return null.
        if (!bgImagePath.isEmpty()) {
            if (bgImagePath.contains("http")) {
                ImageViewHelper.display(ivBg, bgImagePath);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(bgImagePath);
                Drawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                ivBg.setImageDrawable(bitmapDrawable);
            }
            ivBg.setVisibility(View.VISIBLE);
        } else {
            ivBg.setVisibility(View.GONE);
        }
    }


    private void loadData() {
        if (SessionManager.getInstance().getUser() == null) {
            return;
        }

        ObservableExtension
                .create(mNodeApi.getMyDeviceList(SessionManager.getInstance().getUserId()))
                .subscribe(new ApiObserver<MyDeviceInfo>() {
                    @Override
                    protected void accept(MyDeviceInfo info) {
                        List<MyDeviceInfo.DeviceItem> itemList = info.getItemList();
                        // An empty device list shows the add state and the add icon.
                        if (itemList.size() == 0) {
                            updateEmptyUI();
                            ivEarphoneImage.setImageDrawable(getResources().getDrawable(R.drawable.ico_add_more));
                            return;
                        }

                        // The first device is the default, replaced by any device whose id equals
                        // the stored current id. If several match, the last one wins.
                        String earphone_id = itemList.get(0).getEarphone_id();
                        for (MyDeviceInfo.DeviceItem deviceItem : itemList) {
                            if (deviceItem.getEarphone_id().equals(SessionManager.getInstance().getCurrentEarphoneId())) {
                                earphone_id = deviceItem.getEarphone_id();
                            }
                        }

                        getShaoEarphone(earphone_id);
                    }
                });
    }

    /**
     * Loads only when logged in and no earphone is held, so an existing selection is kept.
     */
    public void reLoadData() {
        if (SessionManager.getInstance().getUser() == null) {
            return;
        }
        if (curEarphone == null) {
            loadData();
        }
    }

    /**
     * Clears the selection and the stored ids. The service is not told to stop here.
     */
    public void resetData() {
        curEarphone = null;
        curPlanItem = null;

        SessionManager.getInstance().setIsVip(false);
        SessionManager.getInstance().setLastMusicName(null);
        SessionManager.getInstance().setCurrentEarphoneId(null);
    }

    private void startBaoji() {
        Log.d(TAG, "startBaoji: ");
        // Guards the asynchronous path from checkCanBaoPlan, where the earphone may have been
        // cleared while the request ran.
        if (curEarphone == null) {
            AppDialogHelper.failed(getContext(), "获取耳机信息失败，请先选择一款耳机或检查网络");
            return;
        }
        playBaojiMedia();
    }

    private void onEarphoneChanged(final String select_earphone_id) {
        // Waits 200 ms on a new thread before fetching. An interrupt only prints the trace, and
        // the fetch still runs.
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                getShaoEarphone(select_earphone_id);
            }
        };
        t.start();
    }

    /**
     * Sends the local progress of one file together with is_advanced and profile fields, so
     * userProfile must be set. On code 0 it copies plans, advance plans and last total duration
     * into curEarphone and SessionManager, and reloads the detail when isUpdateDetail is true.
     */
    public void uploadEarphoneProcess(final String earphone_id, String file_name, int duration, final boolean isUpdateDetail) {
        ObservableExtension
                .create(mNodeApi.uploadProgress(SessionManager.getInstance().getUserId(),
                        userProfile.getVipRemaindays(),
                        userProfile.getNickName(),
                        earphone_id,
                        file_name,
                        duration,
                        is_advanced))
                .subscribe(new ApiObserver<ShaoEarphoneInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(ShaoEarphoneInfo info) {
                        if (info.getCode() == 0) {

                            // 如果当前耳机改变了，就放弃写入结果
                            if (curEarphone == null) {
                                return;
                            }

                            if (!earphone_id.equals(curEarphone.getEarphone_id())) {
                                return;
                            }

                            ShaoEarphoneInfo.ShaoEarphone data = info.getData();
                            curEarphone.setPlans(data.getPlans());
                            curEarphone.setAdvance_plans(data.getAdvance_plans());
                            curEarphone.setLast_total_duration(data.getLast_total_duration());

                            SessionManager.getInstance().setLocalLastTotalDuration(earphone_id,data.getLast_total_duration());

                            if (isUpdateDetail){
                                getShaoEarphone(curEarphone.getEarphone_id());
                            }
                        }
                    }
                });
    }

    /**
     * Fills the file name and duration from SessionManager for the given earphone.
     */
    public void uploadEarphoneProcess(String earphone_id, boolean isUpdateDetail) {
        uploadEarphoneProcess(earphone_id, SessionManager.getInstance().getLastMusicName(), SessionManager.getInstance().getLocalDuration(earphone_id), isUpdateDetail);
    }

    public MyEarphoneInfo.MyEarphoneItemInfo getCurrentEarphone() {
        return curEarphoneInfo;
    }

    /**
     * Page 0 is the plan page; any other page is this main view.
     */
    public void setCurrentFragment(int index) {
        // Index 0 reuses the settings click path, with its login, earphone and playback checks.
        if (index == 0) {
            onSettingClick();
        }
    }

    //煲机完成开始煲下一条
    public void changeBaoNextPlan()
    {
        Log.d(TAG, "changeBaoNextPlan: ");
        // Moves curPlanItem to the plan after the current one and starts it.
        if (curEarphone == null || curPlanItem == null)
        {
            return;
        }

        // Runs only when auto-change is on and the current plan has reached its target duration.
        if (!SessionManager.getInstance().getChangeSwitchStatus())
        {
            return;
        }

        if (curPlanItem.getDuration() < curPlanItem.getTarget_duration()){
            return;
        }

        Log.d(TAG, "changeBaoNextPlan:1 ");
        //结束之前那一条的播放
        if (curPlanItem.getDuration() >= curPlanItem.getTarget_duration()){
            // Marks the status stopped, so the onBaojiPlayClick call at the end takes the
            // fresh-play branch rather than pausing.
            BaojiEvent.setBaojiStatus(BaojiService.STATUS_STOPED);

        }

        String file_name = curPlanItem.getFile_name();
        Log.d(TAG, "changeBaoNextPlan:2 "+file_name);
        if (file_name == null){
            return;
        }

        // In the regular plans, the last item whose file matches gives index; with no match index
        // stays 0. Indexes 0 to 4 move to index + 1, so plan 2 leads to plan 3. Index 5 or more
        // switches to the first advance plan and sets is_advanced to 1.
        if (is_advanced == 0 ){
            int index = 0;
            for( int i = 0 ; i < curEarphone.getPlans().size() ;i++)
            {
                if (!file_name.equals(curEarphone.getPlans().get(i).getFile_name()))
                {
                    continue;
                }
                index = i;
                currentPlanIndex = i;

            }
            if (index < 5){
                //取得下一条
                curPlanItem = curEarphone.getPlans().get(index + 1);
                is_advanced = 0;
            }
            else
            {
                curPlanItem = curEarphone.getAdvance_plans().get(0);
                is_advanced = 1;
            }
        }
        else
        {
            // In the advance plans, index 5 or more stays on advance plan 5 and returns without
            // playing. Lower indexes move to index + 1.
            int index = 0;
            for( int i = 0 ; i < curEarphone.getAdvance_plans().size() ;i++)
            {
                if (!file_name.equals(curEarphone.getAdvance_plans().get(i).getFile_name()))
                {
                    continue;
                }
                index = i;
            }
            if (index >= 5)
            {
                //到了终点
                curPlanItem = curEarphone.getAdvance_plans().get(5);
                is_advanced = 1;
                return;
            }
           else
            {
                //取得下一条
                curPlanItem = curEarphone.getAdvance_plans().get(index + 1);
                is_advanced = 1;

            }
        }


        Log.d(TAG, "changeBaoNextPlan:3 "+curPlanItem.getFile_name());

        // The new plan's server duration becomes the local count, so the progress bar and later
        // uploads start from it.
        int duration = curPlanItem.getDuration();
        SessionManager.getInstance().setLocalDuration(curEarphone.getEarphone_id(),duration);

        tvPlan.setText(curPlanItem.getName());
        tvVolume.setText("当前音量" + SessionManager.getInstance().getCurrentVolume() + "% | 建议音量" + curPlanItem.getSuggest_volume() + "%");
        curEarphone.setLast_file_name(curPlanItem.getFile_name());

        updateCircleProgress(curPlanItem.getTarget_duration(), curPlanItem.getDuration());

        curEarphone.setLast_file_name(curPlanItem.getFile_name());
        SessionManager.getInstance().setLastMusicName(curPlanItem.getFile_name());

        // Restarts playback through the same checks as a tap.
        onBaojiPlayClick();



    }

    private void initPlanUI(ShaoEarphoneInfo.PlanItem planItem) {
        // Shows the plan name, the stored current volume beside the plan's suggested volume, and
        // the progress against the target.
        tvPlan.setText(planItem.getName());
        tvVolume.setText("当前音量" + SessionManager.getInstance().getCurrentVolume() + "% | 建议音量" + planItem.getSuggest_volume() + "%");
        updateCircleProgress(planItem.getTarget_duration(), planItem.getDuration());
    }

    private void getShaoEarphone(final String earphone_id) {
        // The id is stored before the request, so it is kept even if the request fails.
        SessionManager.getInstance().setCurrentEarphoneId(earphone_id);
        ObservableExtension
                .create(mNodeApi.getEarphoneDetail(earphone_id))
                .subscribe(new ApiObserver<ShaoEarphoneInfo>() {
                    @Override
                    protected void accept(ShaoEarphoneInfo info) {
                        if (info.getData() == null) {
                            AppDialogHelper.failed(getContext(), "耳机获取失败");
                            return;
                        }

                        // The order matters: the plan must be chosen before the countdown and
                        // duration checks below use curPlanItem.
                        curEarphone = info.getData();
                        updateFillUI();
                        setCurrentPlan();

                        tvEarphoneNickname.setText(curEarphone.getNickname());
                        ImageViewHelper.display(ivEarphoneImage, curEarphone.getImg_url());

                        initBaojiCountDownTargetTime();
                        // Empty advance plans start initProfession, which ends by calling this
                        // method again with the refreshed detail.
                        if (shouldInitProfression()) {
                            initProfession(curEarphone.getEarphone_id(), NextPage.NONE);
                        }

                        shouldUploadLocalDuration();
                    }
                });
    }



    private void updateTodayDuration() {
        if (curEarphone == null) {
            return;
        }

        // 更新时间
        final int totalDuration = SessionManager.getInstance().getLocalTotalDuration(curEarphone.getEarphone_id());
        final int lastTotalDuration = SessionManager.getInstance().getLocalLastTotalDuration(curEarphone.getEarphone_id());
        final int todayDuration = totalDuration - lastTotalDuration;
        tvTodayDuration.setText(StringHelper.formatTodayDuration(todayDuration));

    }

    //核查是否需要重新上传煲机信息
    private void shouldUploadLocalDuration() {
        if (curEarphone == null) {
            return;
        }

        // 重新上传记录时长
        String earphoneID = curEarphone.getEarphone_id();
        // The server's last total is stored first, so updateTodayDuration measures from it.
        SessionManager.getInstance().setLocalLastTotalDuration(earphoneID,curEarphone.getLast_total_duration());
        //获取当前煲机的文件名
        String lastMusicName = SessionManager.getInstance().getLastMusicName();
        // When the local count is longer than the plan's server duration and the stored file
        // differs from the server's last file, the local progress is uploaded and the detail
        // reloaded. Otherwise server values overwrite the local ones and the service gets this
        // earphone. curPlanItem must be set.
        if (SessionManager.getInstance().getLocalDuration(earphoneID) > curPlanItem.getDuration() && !lastMusicName.equals(curEarphone.getLast_file_name())) {
            uploadEarphoneProcess(earphoneID, lastMusicName, SessionManager.getInstance().getLocalDuration(earphoneID), true);
        } else {
            SessionManager.getInstance().setLocalDuration(earphoneID, curPlanItem.getDuration());
            SessionManager.getInstance().setLocalTotalDuration(earphoneID, curEarphone.getTotal_duration());
            SessionManager.getInstance().setLocalLastTotalDuration(earphoneID,curEarphone.getLast_total_duration());
            SessionManager.getInstance().setLastMusicName(curEarphone.getLast_file_name());
            updateTodayDuration();
            BaojiService.setCurEarphone(curEarphone);
        }
    }

    /**
     * Runs three requests in a row: the user's earphone record (for its model id), the server call
     * that creates the advance plans, then a fresh detail. Only the last one sets curEarphone and
     * continues with nextPage, where NONE refreshes through getShaoEarphone. A failure in the
     * first two shows the message and ends the chain.
     */
    private void initProfession(final String earphone_id, final NextPage nextPage) {
        ObservableExtension
                .create(mCustomerService.getMyEarphoneDetail(SessionManager.getInstance().getUserId(), SessionManager.getInstance().getSessionId(), earphone_id))
                .subscribe(new ApiObserver<MyEarphoneInfo.MyEarphoneItemInfo>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(MyEarphoneInfo.MyEarphoneItemInfo earphoneInfo) {
                        curEarphoneInfo = earphoneInfo;
                        ObservableExtension
                                .create(mNodeApi.initProfession(earphoneInfo.getEarphone_model_id(), earphone_id))
                                .subscribe(new ApiObserver<NodeResponseBase>() {
                                    @Override
                                    protected void onError(String message) {
                                        AppDialogHelper.failed(getContext(), message);
                                    }

                                    @Override
                                    protected void accept(NodeResponseBase response) {
                                        ObservableExtension
                                                .create(mNodeApi.getEarphoneDetail(earphone_id))
                                                .subscribe(new ApiObserver<ShaoEarphoneInfo>() {
                                                    @Override
                                                    protected void accept(ShaoEarphoneInfo info) {
                                                        curEarphone = info.getData();
                                                        switch (nextPage) {
                                                            case SETTING:
                                                                routeToSettingPage();
                                                                break;
                                                            case RUN:
                                                                routeToRunPage();
                                                                break;
                                                            case NONE:
                                                                getShaoEarphone(earphone_id);
                                                                break;
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    //设置当前煲的计划
    private void setCurrentPlan() {
        // Matches the earphone's last file name against the regular plans, then the advance plans.
        // The last match wins, and an advance match overrides a regular one. With no match,
        // curPlanItem keeps its old value.
        if (curEarphone == null) {
            return;
        }
        // 普通计划
        for (ShaoEarphoneInfo.PlanItem planItem : curEarphone.getPlans()) {
            if (!curEarphone.getLast_file_name().equals(planItem.getFile_name())) {
                continue;
            }

            curPlanItem = planItem;
            is_advanced = 0;
            initPlanUI(planItem);
        }

        // Records the matching position in the regular plans for checkCanBaoPlan.
        for( int i = 0 ; i < curEarphone.getPlans().size() ;i++)
        {
            if (curEarphone.getLast_file_name().equals(curEarphone.getPlans().get(i).getFile_name()))
            {
                currentPlanIndex = i;
            }
        }

        // 进阶计划
        if (curEarphone.getAdvance_plans() != null && curEarphone.getAdvance_plans().size() > 0) {
            for (ShaoEarphoneInfo.AdvancePlanItem planItem : curEarphone.getAdvance_plans()) {
                if (!curEarphone.getLast_file_name().equals(planItem.getFile_name())) {
                    continue;
                }
                curPlanItem = planItem;
                is_advanced = 1;
                initPlanUI(planItem);

            }
        }
        // The volume listener writes into tvVolume using curPlanItem, so it is created once a plan
        // may be known.
        shouldInitVolumeHelper();
    }

    private void downloadFile() {
        if (curEarphone == null) {
            AppDialogHelper.failed(getContext(), "请先选择耳机");
            return;
        }
        if (curPlanItem == null) {
            AppDialogHelper.failed(getContext(), "当前计划为空");
            return;
        }
        // Saves to the same location that playBaojiMedia checks, keyed by the plan's file name.
        FileStorageHelper.Download(curPlanItem.getDownload_url(), FileStorageHelper.getBaojiMusicLocation(getContext(), curPlanItem.getFile_name()), new FileStorageHelper.DownloadCallback() {
            @Override
            public void onProgressChanged(final long sum, final long len) {
                if (getActivity() != null) {
                    // Each progress callback is posted to the UI thread before the button is
                    // touched.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // len * 100 / sum in long arithmetic: 512000 of 1024000 bytes gives
                            // 50. At 100 the file is complete, so playback is stopped and started
                            // again through onBaojiPlayClick, which now finds the file.
                            int progress = (int) (len * 100 / sum);
                            btnToggle.setText("下载音频" + progress + "%");
                            if (progress == 100){
                                btnToggle.setText("开始煲机");
                                resetBaojiStatus();
                                onBaojiPlayClick();
                            }
                        }
                    });
                }
            }
        });
    }

    private void playBaojiMedia() {
        Log.d(TAG, "playBaojiMedia: ");
        try {
            String baojiMusicFileName = curEarphone.getLast_file_name();
            Log.d(TAG, "playBaojiMedia: baojiMusicFileName "+baojiMusicFileName);
            // An empty name or a missing file throws with one of two known messages, and those two
            // are turned into a download below.
            if (baojiMusicFileName.isEmpty()) {
                throw new Exception("音频文件名为空");
            }

            String filePath = FileStorageHelper.getBaojiMusicLocation(getContext(), baojiMusicFileName);
            if (!FileStorageHelper.isFileExisted(filePath)) {
                throw new Exception("音频文件不存在");
            }
            // The service gets the earphone before it receives the play command.
            BaojiService.setCurEarphone(curEarphone);
            Intent intent = new Intent();
            intent.setAction("com.calviren.elbevik.BAOJI_SERVICE");
            intent.setPackage("com.calviren.elbevik");
            Bundle bundle = new Bundle();
            bundle.putInt("playStatus", BaojiService.OPERATE_PLAY);
            bundle.putString("filePath", filePath);
            bundle.putString("planName", curPlanItem.getName());
            bundle.putInt("is_advanced", is_advanced);
            intent.putExtras(bundle);
            startBaojiService(intent);
        } catch (Exception e) {
            // Only the two messages thrown above start a download; any other message is shown as a
            // failure.
            if (e.getMessage().equals("音频文件名为空") || e.getMessage().equals("音频文件不存在")) {
                downloadFile();

            } else {
                AppDialogHelper.failed(getContext(), e.getMessage());
            }
        }
    }

    private void startBaojiService(Intent intent) {
        if (getActivity() != null) {
            // From Android O, a service started while the app may be in the background needs
            // startForegroundService, and that service must then call startForeground. Nothing is
            // sent without an attached activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
            } else {
                getActivity().startService(intent);
            }
        }
    }

    private void resetBaojiStatus() {
        Log.d(TAG, "resetBaojiStatus: ");
        // Sends a stop command. The action and the package together address the service inside
        // this app.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setAction("com.calviren.elbevik.BAOJI_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        bundle.putInt("playStatus", BaojiService.OPERATE_STOP);
        intent.putExtras(bundle);
        startBaojiService(intent);
    }

    private void pauseBaoji() {
        // Same addressing as resetBaojiStatus, but with the pause operation.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setAction("com.calviren.elbevik.BAOJI_SERVICE");
        intent.setPackage("com.calviren.elbevik");
        bundle.putInt("playStatus", BaojiService.OPERATE_PAUSE);
        intent.putExtras(bundle);
        startBaojiService(intent);
    }

    public void onSettingEarphoneCountdown(int time) {
        if (curEarphone == null) {
            showAddDialog();
            return;
        }

        // The chosen time replaces the stored countdown of this earphone only.
        SessionManager.getInstance().setBaojiCountDownLeftTime(curEarphone.getEarphone_id(), time);
        updateCurrentBaojiTime(time);
        AppDialogHelper.success(getContext(), "设置倒计时成功");
    }

    public boolean getIsBaoji() {
        return BaojiEvent.isIsPlaying();
    }

    private boolean getIsPlayMusic() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            return ((MainApplication) activity.getApplication()).isPlayMusic();
        }
        return false;
    }

    @Subscribe
    public void onPlayMusic(MusicPlayStatusChangedEvent event) {
        event.getIsPlaying();
    }


    public void updateCurrentBaojiTime(int leftTime) {
        // The null check makes calls made before view binding do nothing.
        if (tvCurrentBaojiTime != null) {
            String time = StringHelper.formatLeftTime(leftTime);
            tvCurrentBaojiTime.setText(time + "后自动停止");
        }
    }

    public void reward2Hour()
    {
        // VIP users (more than 0 remaining days) get double_score and a tagged message. Once the
        // points are added, getScore shows the result.
        if (checkScoreInfo == null) {
            return;
        }
        int score = checkScoreInfo.getScore();
        String message = checkScoreInfo.getTitle();
        if (userProfile.getVipRemaindays() > 0){
            score = checkScoreInfo.getDouble_score();
            message = message + "(VIP)" ;
        }

        ObservableExtension
                .create(mCustomerService.addPoints(SessionManager.getInstance().getUserId(),
                        SessionManager.getInstance().getSessionId(),
                        3,
                        message,
                        score ))
                .subscribe(new ApiObserver<addPointResponse>() {
                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(addPointResponse response) {
                        getScore();
                    }
                });
    }
    private void getScore()
    {
        ObservableExtension
                .create(mNodeApi.getScore(SessionManager.getInstance().getUserId()))
                .subscribe((new ApiObserver<NodeResponseBase>() {

                    @Override
                    protected void onError(String message) {
                        AppDialogHelper.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(NodeResponseBase baseresponse) {
                        // The server reply is not read. The dialog works out the score the same
                        // way reward2Hour did.
                        int score = checkScoreInfo.getScore();
                        if (userProfile.getVipRemaindays() > 0){
                            score = checkScoreInfo.getDouble_score();
                        }

                        String title = "今日煲机满2小时，奖励" + score + "积分";
                        PointDialog dialog = new PointDialog(getContext(), title, "知道了");
                        dialog.show();
                    }


                }));


    }

}
