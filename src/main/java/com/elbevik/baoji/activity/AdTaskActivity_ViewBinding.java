/*
 * Attaches debouncing click listeners that send taps on the back and music views to
 * AdTaskActivity.onClick, and keeps each view so unbind can detach its listener. Nothing is
 * written into the activity's fields. unbind clears the target and the listeners and throws if
 * called a second time.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class AdTaskActivity_ViewBinding implements Unbinder {
  private AdTaskActivity target;

  private View btnNavBackView;
  private View viewHifiMusicView;

  @UiThread
  public AdTaskActivity_ViewBinding(AdTaskActivity target) {
    // Both ids are required and searched in the window decor view, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdTaskActivity_ViewBinding(final AdTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "method 'onClick'");
    viewHifiMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    viewHifiMusicView.setOnClickListener(null);
    viewHifiMusicView = null;
  }
}
