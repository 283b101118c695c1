/*
 * Wires the views of BaojiProgressFragment from its inflated root. Each required view is looked up
 * by id, cast to its field type and stored on the fragment. The toggle and the five layout buttons
 * also get debounced click listeners that call togglePlay or onClickIcon. Their View references
 * are kept here, so unbind can detach the listeners after the fragment's fields are cleared.
 * Binding is one-shot: a second unbind throws, and after unbind the fragment's view fields are
 * null.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.gongwen.marqueen.MarqueeView;
import com.skyfishjy.library.RippleBackground;

import pl.droidsonroids.gif.GifImageView;

public class BaojiProgressFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private BaojiProgressFragment target;

  /**
   * Kept apart from the fragment fields because those are nulled first in unbind, and these
   * references are still needed to remove the listeners.
   */
  private View btnToggleClickView;

  private View planClickView;

  private View strategyClickView;

  private View timeClickView;

  private View lockClickView;

  private View uploadClickView;

  @UiThread
  public BaojiProgressFragment_ViewBinding(final BaojiProgressFragment target, View source) {
    this.target = target;

    target.txtCurrentBaojiTime = Utils.findRequiredViewAsType(source, R.id.tv_current_baoji_time, "field 'txtCurrentBaojiTime'", TextView.class);
    target.tvTodayDuration = Utils.findRequiredViewAsType(source, R.id.tv_today_duration, "field 'tvTodayDuration'", TextView.class);
    View view;
    // One lookup serves both the field assignment and the click binding for the toggle.
    view = Utils.findRequiredView(source, R.id.btn_toggle, "field 'btnToggle' and method 'togglePlay'");
    target.btnToggle = Utils.castView(view, R.id.btn_toggle, "field 'btnToggle'", GifImageView.class);
    btnToggleClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before togglePlay is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePlay();
      }
    });
    target.txtSugguest_volumn = Utils.findRequiredViewAsType(source, R.id.tv_sugguest_volumn, "field 'txtSugguest_volumn'", TextView.class);
    target.btnLockVolumn = Utils.findRequiredViewAsType(source, R.id.iv_lock_volumn, "field 'btnLockVolumn'", ImageView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.ripple_container, "field 'rippleBackground'", RippleBackground.class);
    view = Utils.findRequiredView(source, R.id.ly_plan, "field 'ly_plan' and method 'onClickIcon'");
    target.ly_plan = Utils.castView(view, R.id.ly_plan, "field 'ly_plan'", LinearLayout.class);
    planClickView = view;
    // The clicked view is passed on so onClickIcon can choose its action by view id; the four
    // layouts below do the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_strategy, "field 'ly_strategy' and method 'onClickIcon'");
    target.ly_strategy = Utils.castView(view, R.id.ly_strategy, "field 'ly_strategy'", LinearLayout.class);
    strategyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_time, "field 'ly_time' and method 'onClickIcon'");
    target.ly_time = Utils.castView(view, R.id.ly_time, "field 'ly_time'", LinearLayout.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_lock, "field 'ly_lock' and method 'onClickIcon'");
    target.ly_lock = Utils.castView(view, R.id.ly_lock, "field 'ly_lock'", LinearLayout.class);
    lockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIcon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_upload, "field 'ly_upload' and method 'onClickIcon'");
    target.ly_upload = Utils.castView(view, R.id.ly_upload, "field 'ly_upload'", LinearLayout.class);
    uploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIcon(p0);
      }
    });
    // The two tips containers are bound for visibility changes only and get no listeners.
    target.ly_tips_stop = Utils.findRequiredViewAsType(source, R.id.ly_tips_stop, "field 'ly_tips_stop'", LinearLayout.class);
    target.ly_tips_start = Utils.findRequiredViewAsType(source, R.id.ly_tips_start, "field 'ly_tips_start'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaojiProgressFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the click views already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCurrentBaojiTime = null;
    target.tvTodayDuration = null;
    target.btnToggle = null;
    target.txtSugguest_volumn = null;
    target.btnLockVolumn = null;
    target.mMarqueeView = null;
    target.rippleBackground = null;
    target.ly_plan = null;
    target.ly_strategy = null;
    target.ly_time = null;
    target.ly_lock = null;
    target.ly_upload = null;
    target.ly_tips_stop = null;
    target.ly_tips_start = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment from views
    // that may outlive the binding.
    btnToggleClickView.setOnClickListener(null);
    btnToggleClickView = null;
    planClickView.setOnClickListener(null);
    planClickView = null;
    strategyClickView.setOnClickListener(null);
    strategyClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    lockClickView.setOnClickListener(null);
    lockClickView = null;
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
  }
}
