/*
 * Binds SplashActivity's banner, ad and guide containers and its ad and slogan images to its
 * fields. Clicks on the timer and start buttons are routed through debounced listeners to
 * onTimerClick and onBtnStarClick. unbind clears all of it, once only.
 */
package com.elbevik.baoji.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.RTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * The raw button views are kept so unbind can detach their listeners.
   */
  private View btnTimer;
  private View btnStart;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Using the decor view as root requires the content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'mBanner'", BGABanner.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is an RTextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.btn_timer, "field 'mBtnTimer' and method 'onTimerClick'");
    target.mBtnTimer = Utils.castView(view, R.id.btn_timer, "field 'mBtnTimer'", RTextView.class);
    btnTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These handlers take no view argument, unlike MainActivity's shared onClick.
        target.onTimerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onBtnStarClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", RTextView.class);
    btnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnStarClick();
      }
    });
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mIvSlogan = Utils.findRequiredViewAsType(source, R.id.iv_slogan, "field 'mIvSlogan'", ImageView.class);
    target.mFyAd = Utils.findRequiredViewAsType(source, R.id.fy_ad, "field 'mFyAd'", FrameLayout.class);
    target.mFyGuide = Utils.findRequiredViewAsType(source, R.id.fy_guide, "field 'mFyGuide'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mBtnTimer = null;
    target.mBtnStart = null;
    target.mIvAd = null;
    target.mIvSlogan = null;
    target.mFyAd = null;
    target.mFyGuide = null;

    // Detaching the listeners releases their captured reference to the activity.
    btnTimer.setOnClickListener(null);
    btnTimer = null;
    btnStart.setOnClickListener(null);
    btnStart = null;
  }
}
