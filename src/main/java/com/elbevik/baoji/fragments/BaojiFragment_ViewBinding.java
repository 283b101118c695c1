/*
 * Attaches the views of a BaojiFragment layout to its fields and sends clicks from nine views to
 * its onClickView, then undoes both in unbind. The constructor looks up each id under the source
 * view and assigns the typed view to the target field. For each clickable view it also keeps the
 * raw View in a private field so unbind can later remove the listener. The sync, book, manage,
 * skin and setting views have no field on the fragment, so this class holds their only binding.
 * unbind nulls target first, so a second call fails fast.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.skyfishjy.library.RippleBackground;

public class BaojiFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private BaojiFragment target;

  /**
   * This field and the eight view fields below exist only so unbind can remove their click
   * listeners.
   */
  private View btnToggleView;

  private View btnIntroduceView;

  private View lyDetailView;

  private View btnTalkView;

  private View lySyncView;

  private View lyBookView;

  private View lyManageView;

  private View lySkinView;

  private View lySettingView;

  /**
   * Must run after the fragment's layout exists, because every lookup here is required and fails
   * if its id is absent.
   */
  @UiThread
  public BaojiFragment_ViewBinding(final BaojiFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has a
    // different type.
    target.ivEarphoneImage = Utils.findRequiredViewAsType(source, R.id.iv_earphone_image, "field 'ivEarphoneImage'", RoundedImageView.class);
    target.tvTodayDuration = Utils.findRequiredViewAsType(source, R.id.tv_today_duration, "field 'tvTodayDuration'", TextView.class);
    target.tvEarphoneNickname = Utils.findRequiredViewAsType(source, R.id.tv_earphone_nickname, "field 'tvEarphoneNickname'", TextView.class);
    target.tvCurrentBaojiTime = Utils.findRequiredViewAsType(source, R.id.tv_current_baoji_time, "field 'tvCurrentBaojiTime'", TextView.class);
    // Found once and used both for the typed field and for the click listener, so the same view
    // object backs both.
    view = Utils.findRequiredView(source, R.id.btn_toggle, "field 'btnToggle' and method 'onClickView'");
    target.btnToggle = Utils.castView(view, R.id.btn_toggle, "field 'btnToggle'", ElbevikThemeButton.class);
    btnToggleView = view;
    // The debouncing listener forwards to onClickView, passing the clicked view so the fragment
    // can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.ripple_container, "field 'rippleBackground'", RippleBackground.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_introduce, "field 'btnIntroduce' and method 'onClickView'");
    target.btnIntroduce = Utils.castView(view, R.id.btn_introduce, "field 'btnIntroduce'", ElbevikThemeButton.class);
    btnIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Plain lookups like this bind a field without adding a click handler.
    target.fyEarphone = Utils.findRequiredViewAsType(source, R.id.fy_earphone, "field 'fyEarphone'", FrameLayout.class);
    target.lyOperate = Utils.findRequiredViewAsType(source, R.id.ly_operate, "field 'lyOperate'", RLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_detail, "field 'lyDetail' and method 'onClickView'");
    target.lyDetail = Utils.castView(view, R.id.ly_detail, "field 'lyDetail'", RLinearLayout.class);
    lyDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.lyTime = Utils.findRequiredViewAsType(source, R.id.ly_time, "field 'lyTime'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_talk, "field 'btnTalk' and method 'onClickView'");
    target.btnTalk = Utils.castView(view, R.id.btn_talk, "field 'btnTalk'", ElbevikThemeButton.class);
    btnTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Bound only for its click; the fragment gets no field for this view, so its only reference is
    // lySyncView.
    view = Utils.findRequiredView(source, R.id.ly_sync, "method 'onClickView'");
    lySyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_book, "method 'onClickView'");
    lyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_manage, "method 'onClickView'");
    lyManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_skin, "method 'onClickView'");
    lySkinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_setting, "method 'onClickView'");
    lySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Order matters: the target is detached first, then its fields are cleared, then the listeners
   * are removed from the saved views.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaojiFragment target = this.target;
    // Calling unbind twice throws instead of silently touching the cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment release its old views when its view hierarchy
    // goes away.
    target.ivEarphoneImage = null;
    target.tvTodayDuration = null;
    target.tvEarphoneNickname = null;
    target.tvCurrentBaojiTime = null;
    target.btnToggle = null;
    target.tvPlan = null;
    target.tvVolume = null;
    target.rippleBackground = null;
    target.mProgressBar = null;
    target.btnIntroduce = null;
    target.fyEarphone = null;
    target.lyOperate = null;
    target.lyDetail = null;
    target.lyTime = null;
    target.ivBg = null;
    target.tvProgress = null;
    target.lyMain = null;
    target.btnTalk = null;

    // Removing the listener matters because each anonymous listener refers to the fragment through
    // target.
    btnToggleView.setOnClickListener(null);
    btnToggleView = null;
    btnIntroduceView.setOnClickListener(null);
    btnIntroduceView = null;
    lyDetailView.setOnClickListener(null);
    lyDetailView = null;
    btnTalkView.setOnClickListener(null);
    btnTalkView = null;
    lySyncView.setOnClickListener(null);
    lySyncView = null;
    lyBookView.setOnClickListener(null);
    lyBookView = null;
    lyManageView.setOnClickListener(null);
    lyManageView = null;
    lySkinView.setOnClickListener(null);
    lySkinView = null;
    lySettingView.setOnClickListener(null);
    lySettingView = null;
  }
}
