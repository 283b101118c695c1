/*
 * Drives the progress panel inside a parent BaojiFragment. It shows the current run time, today's
 * duration, the suggested volume and a scrolling tips marquee, and sends taps on the toggle, plan,
 * time, lock and upload controls to the parent. It reaches the parent only by casting
 * getParentFragment() to BaojiFragment, so it must be hosted there. The time flow goes through
 * onSettingTimeClick, which starts BaojiTimeSettingActivity with request code 4, and
 * onActivityResult, which passes the chosen time back to the parent. Volume lock state is shared
 * between the selected flag of btnLockVolumn and mVolumeHelper, and onDestroyView releases the
 * helper.
 */
package com.elbevik.baoji.fragments;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.activity.BaojiTimeSettingActivity;
import com.elbevik.baoji.activity.StrategyActivity;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.base.BaseFragment;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.AppRouteHelper;
import com.elbevik.baoji.helper.BaoJiVolumeHelper;
import com.elbevik.baoji.helper.StringHelper;
import com.elbevik.baoji.widget.MessageMarqueeFactory;
import com.elbevik.webapi.model.MyEarphoneInfo;
import com.elbevik.webapi.model.TisMessageInfo;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BaojiProgressFragment extends BaseFragment {
    private static final String TAG = "BaojiProgressFragment";
    @BindView(R.id.tv_current_baoji_time)
    TextView txtCurrentBaojiTime;

    @BindView(R.id.tv_today_duration)
    TextView tvTodayDuration;
    /**
     * Written unconditionally by updateEarphonInfo and only upward by disPlayProcessImage, so it
     * can drop only when new earphone info arrives.
     */
    private int currentProgress;
    @BindView(R.id.btn_toggle)
    GifImageView btnToggle;
    private GifDrawable gifDrawable;

    @BindView(R.id.tv_sugguest_volumn)
    TextView txtSugguest_volumn;
    @BindView(R.id.iv_lock_volumn)
    ImageView btnLockVolumn;
    @BindView(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @BindView(R.id.ripple_container)
    RippleBackground rippleBackground;
    @BindView(R.id.ly_plan)
    LinearLayout ly_plan;
    @BindView(R.id.ly_strategy)
    LinearLayout ly_strategy;
    @BindView(R.id.ly_time)
    LinearLayout ly_time;
    @BindView(R.id.ly_lock)
    LinearLayout ly_lock;
    @BindView(R.id.ly_upload)
    LinearLayout ly_upload;
    @BindView(R.id.ly_tips_stop)
    LinearLayout ly_tips_stop;

    @BindView(R.id.ly_tips_start)
    LinearLayout ly_tips_start;

    /**
     * Non-null only while the volume lock is on; created and released in syncMediaVolume, and also
     * released in onDestroyView.
     */
    private BaoJiVolumeHelper mVolumeHelper;

    /**
     * The fragment's own copy of the tips shown in the marquee, replaced as a whole on each
     * setData call.
     */
    private List<TisMessageInfo.TipsItem> listData = new ArrayList<>();


    public BaojiProgressFragment() {
        currentProgress = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoji_progress;
    }

    @Override
    protected void onCreateView(View rootView) {
        super.onCreateView(rootView);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregister so the helper's registration does not outlive the view, then null it so a
        // later lock creates a fresh helper.
        if (mVolumeHelper != null) {
            mVolumeHelper.unregister();
            mVolumeHelper = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4 matches the request started in onSettingTimeClick. A result with no Intent is
        // ignored, and a missing extra gives a countdown of 0.
        if (requestCode == 4) {
            if (data != null) {
                int time = data.getIntExtra("BAOJI_SETTING_TIME", 0);
                ((BaojiFragment) getParentFragment()).onSettingEarphoneCountdown(time);
            }
        }
    }

    /**
     * Builds six guide pages in this order: plan, strategy, time, lock, upload, toggle. Each page
     * reuses the same 600 ms fade-in and fade-out animations and places its hint layout below the
     * highlighted view with an offset of 100.
     */
    public void showGuide() {
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);

        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);

        NewbieGuide.with(this)
                .setLabel("guide2")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Storing the host's version code when the guide closes lets callers
                        // compare it later; the cast requires the host activity to be a
                        // BaseActivity.
                        SessionManager.getInstance().setBaojiGuideCode(((BaseActivity) getActivity()).getVersionCode());
                    }
                })
                .addGuidePage(GuidePage.newInstance().addHighLight(ly_plan, new RelativeGuide(R.layout.view_baoji_guide3, Gravity.BOTTOM, 100)).setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance().addHighLight(ly_strategy, new RelativeGuide(R.layout.view_baoji_guide4, Gravity.BOTTOM, 100)).setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance().addHighLight(ly_time, new RelativeGuide(R.layout.view_baoji_guide5, Gravity.BOTTOM, 100)).setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance().addHighLight(ly_lock, new RelativeGuide(R.layout.view_baoji_guide6, Gravity.BOTTOM, 100)).setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance().addHighLight(ly_upload, new RelativeGuide(R.layout.view_baoji_guide7, Gravity.BOTTOM, 100)).setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .addGuidePage(GuidePage.newInstance().addHighLight(btnToggle, new RelativeGuide(R.layout.view_baoji_guide8, Gravity.BOTTOM, 100)).setEnterAnimation(enterAnimation).setExitAnimation(exitAnimation))
                .show();
    }


    public void startRipple() {
        rippleBackground.startRippleAnimation();
    }

    public void stopRipple() {
        rippleBackground.stopRippleAnimation();
    }

    //调接口上传进度
    public void onUploadProcessClick() {
        // Needs a selected earphone from the parent; if there is none, it shows a failure dialog
        // and uploads nothing. Otherwise the earphone uid and true are passed to the parent's
        // upload call.
        BaojiFragment parent = (BaojiFragment) getParentFragment();
        MyEarphoneInfo.MyEarphoneItemInfo item = parent.getCurrentEarphone();
        if (item == null) {
            AppDialogHelper.failed(getContext(), "获取耳机信息失败，请先选择一款耳机或检查网络");
            return;
        }
        parent.uploadEarphoneProcess(item.getUid(), true);
    }

    /**
     * Running state: start GIF, ripple stopped, stop tips shown. Idle state: stop GIF, ripple
     * running, start tips shown. The GIF resource defaults to the stop image and is switched only
     * when isBaoji is true.
     */
    public void updateBaojiBtnState(boolean isBaoji) {
        int gif = R.drawable.gif_baoji_stop;
        if (isBaoji) {
            gif = R.drawable.gif_baoji_start;
            rippleBackground.stopRippleAnimation();
            ly_tips_start.setVisibility(View.GONE);
            ly_tips_stop.setVisibility(View.VISIBLE);

        } else {
            rippleBackground.startRippleAnimation();
            ly_tips_start.setVisibility(View.VISIBLE);
            ly_tips_stop.setVisibility(View.GONE);
        }
        btnToggle.setImageResource(gif);
    }

    //暂停和开始
    @OnClick(R.id.btn_toggle)
    public void togglePlay() {
        // The fragment keeps no play state of its own; the parent decides whether to start or
        // stop.
        BaojiFragment parent = (BaojiFragment) getParentFragment();
        parent.onBaojiPlayClick();
    }

    //时间设置
    public void onSettingTimeClick() {
        // Checks run in order: an earphone must be selected, then no run may be in progress. Only
        // after both pass is the settings screen opened with request code 4.
        BaojiFragment parent = (BaojiFragment) getParentFragment();
        MyEarphoneInfo.MyEarphoneItemInfo item = parent.getCurrentEarphone();
        if (item == null) {
            AppDialogHelper.failed(getContext(), "请先选择一款耳机或添加耳机");
            return;
        }
        boolean isBaoji = parent.getIsBaoji();
        if (isBaoji) {
            AppDialogHelper.failed(getContext(), "当前正在煲机中，请先停止煲机！");
            return;
        }
        startActivityForResult(new Intent(getContext(), BaojiTimeSettingActivity.class), 4);
    }

    /**
     * data must be non-null because its size is logged first. Each call builds a new factory over
     * listData and restarts flipping, so repeated calls replace the marquee contents rather than
     * append to them.
     */
    public void setData(List<TisMessageInfo.TipsItem> data) {
        Log.i(TAG, "setData: " + data.size());
        listData.clear();
        listData.addAll(data);
        MessageMarqueeFactory factory = new MessageMarqueeFactory(getContext());
        factory.setData(listData);
        mMarqueeView.setSelected(true);
        mMarqueeView.setMarqueeFactory(factory);
        mMarqueeView.startFlipping();
        mMarqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, TisMessageInfo.TipsItem>() {
            @Override
            public void onItemClickListener(LinearLayout view, TisMessageInfo.TipsItem data, int position) {
                // Tapping a tip whose action URL is null or empty does nothing.
                if (data.getAction_url() == null || data.getAction_url().isEmpty()) {
                    return;
                }

                AppRouteHelper.routeToWeb(getContext(), data.getAction_url(), "");
            }
        });
    }

    /**
     * item must be non-null. The progress is stored, and the label becomes the volume prefix
     * followed by the suggested volume.
     */
    public void updateEarphonInfo(MyEarphoneInfo.MyEarphoneItemInfo item) {
        updateProgress(item.getProcess());
        String labelVolumn = "音量:" + item.getSuggestVolume();
        txtSugguest_volumn.setText(labelVolumn);
    }

    private void updateProgress(int process) {
        currentProgress = process;
    }

    public void updateCurrentBaojiTime(int time) {
        // The binding's unbind sets this view to null, so calls that arrive after it are dropped.
        if (txtCurrentBaojiTime != null) {
            String sTime = StringHelper.formatTimeLong(time);
            txtCurrentBaojiTime.setText(sTime);
        }

    }

    /**
     * When checkToast is false, the call acts only if the lock is already on; onClickIcon passes
     * true for user taps. Example: the lock is on, isChecked is true and the helper exists, so
     * only the selected flag is set and the volume is not synced again. When the lock first turns
     * on, a helper is created on the application context, registered, enabled and synced to the
     * earphone's suggested volume.
     */
    public void syncMediaVolume(boolean isChecked, boolean checkToast) {
        if (!checkToast && !btnLockVolumn.isSelected()) {
            return;
        }
        BaojiFragment parent = (BaojiFragment) getParentFragment();
        MyEarphoneInfo.MyEarphoneItemInfo item = parent.getCurrentEarphone();
        if (item == null) {
            AppDialogHelper.failed(getContext(), "获取耳机信息失败，请先选择一款耳机或检查网络");
            return;
        }
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // The selected flag is what onClickIcon reads to decide the next toggle, so it is set
        // before the helper is created or released.
        btnLockVolumn.setSelected(isChecked);
        if (isChecked) {
            if (mVolumeHelper == null) {
                mVolumeHelper = new BaoJiVolumeHelper(ctx.getApplicationContext());
                mVolumeHelper.register();
                mVolumeHelper.setEnableSyncVolume(isChecked);
                mVolumeHelper.sync(item.getSuggestVolume());
                mVolumeHelper.setSyncVolume(item.getSuggestVolume());
            }

        } else {
            if (mVolumeHelper != null) {
                mVolumeHelper.unregister();
                mVolumeHelper = null;
            }
        }
    }

    public void disPlayProcessImage(int index, int process) {
        // Only raises the value. Example: with 30 stored, a process of 20 leaves 30 and a process
        // of 45 stores 45.
        if (process > currentProgress) {
            updateProgress(process);
        }
    }

    @OnClick({R.id.ly_plan, R.id.ly_strategy, R.id.ly_upload, R.id.ly_lock, R.id.ly_time})
    public void onClickIcon(View view) {
        // Plan switches the parent to page index 0. Strategy opens its activity. Lock inverts the
        // current selected state, as a user tap with checkToast true.
        switch (view.getId()) {
            case R.id.ly_plan:
                ((BaojiFragment) getParentFragment()).setCurrentFragment(0);
                break;
            case R.id.ly_strategy:
                AppRouteHelper.routeTo(getContext(), StrategyActivity.class);
                break;
            case R.id.ly_time:
                onSettingTimeClick();
                break;
            case R.id.ly_lock:
                syncMediaVolume(!btnLockVolumn.isSelected(), true);
                break;
            case R.id.ly_upload:
                onUploadProcessClick();
                break;
        }
    }

    /**
     * Shows the caller's text as-is in the today-duration view.
     */
    public void setStartTips(String time) {
        tvTodayDuration.setText(time);
    }
}
