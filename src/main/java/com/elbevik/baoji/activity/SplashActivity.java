/*
 * Decides at launch between a three-page guide and a counting-down ad, then opens MainActivity and
 * finishes. onCreate compares the version code saved in SessionManager with the app's own; a lower
 * saved code shows the guide, whose start button appears on the last page and saves the current
 * code so that later launches go to the ad. The ad path posts mCountDown on mHandler once a second
 * until the count reaches zero or the skip button is tapped. goMain and onDestroy both remove the
 * runnable, so no pending tick is left behind.
 */
package com.elbevik.baoji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.ruffian.library.widget.RTextView;

import java.util.Arrays;
import java.util.List;

/**
 * 启动页：新安装或升级后先显示引导页，否则显示广告并倒计时，之后进入首页
 */
public class SplashActivity extends BaseActivity {
    /**
     * The starting count of the ad, in seconds, before MainActivity opens on its own.
     */
    private static final int AD_SECONDS = 3;
    private static final List<Integer> GUIDE_PAGES = Arrays.asList(
            R.drawable.guide_page_one, R.drawable.guide_page_two, R.drawable.guide_page_three);

    BGABanner mBanner;
    RTextView mBtnTimer;
    RTextView mBtnStart;
    ImageView mIvAd;
    ImageView mIvSlogan;
    FrameLayout mFyAd;
    FrameLayout mFyGuide;

    /**
     * Created on the main thread, so the ticks run there and can update the timer button.
     */
    private final Handler mHandler = new Handler();
    private int mLeftSeconds = AD_SECONDS;

    /**
     * Each tick lowers the count by one. Starting from 3, the button shows 2 and then 1, and the
     * third tick, about three seconds after showAd, reaches 0 and calls goMain instead of posting
     * again.
     */
    private final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            mLeftSeconds--;
            if (mLeftSeconds <= 0) {
                goMain();
            } else {
                showLeftSeconds();
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 版本号大于上次记录的版本号时显示引导页
        if (SessionManager.getInstance().getVersionCode() < getVersionCode()) {
            showGuide();
        } else {
            showAd();
        }
    }

    private void showGuide() {
        mFyGuide.setVisibility(View.VISIBLE);
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, Integer>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Integer model, int position) {
                itemView.setImageResource(model);
            }
        });
        mBanner.setData(GUIDE_PAGES, null);
        mBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 最后一页显示开始按钮
                mBtnStart.setVisibility(position == GUIDE_PAGES.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showAd() {
        mFyAd.setVisibility(View.VISIBLE);
        showLeftSeconds();
        // The first tick waits a full second so that the starting count of 3 stays on screen for
        // that long.
        mHandler.postDelayed(mCountDown, 1000);
    }

    private void showLeftSeconds() {
        mBtnTimer.setText(getString(R.string.skip) + " " + mLeftSeconds);
    }

    public void onTimerClick() {
        goMain();
    }

    public void onBtnStarClick() {
        // Saving the current code makes the stored code equal to getVersionCode(), so the check in
        // onCreate picks the ad on later launches until the version rises again.
        SessionManager.getInstance().setVersionCode(getVersionCode());
        goMain();
    }

    private void goMain() {
        // Removing the pending tick means that a skip tapped during the countdown cannot lead the
        // runnable to open a second MainActivity.
        mHandler.removeCallbacks(mCountDown);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Without this, leaving with back during the countdown would leave a queued tick that
        // still opens MainActivity.
        mHandler.removeCallbacks(mCountDown);
        super.onDestroy();
    }
}
