/*
 * Wires ChooseMusicActivity's back button to onBackSpaceClick; unbind removes the listener. No
 * view fields are bound. unbind can run once; calling it again throws IllegalStateException.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ChooseMusicActivity_ViewBinding implements Unbinder {
  private ChooseMusicActivity target;

  private View btnNavBackView;

  @UiThread
  public ChooseMusicActivity_ViewBinding(ChooseMusicActivity target) {
    // The window's decor view is the lookup root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMusicActivity_ViewBinding(final ChooseMusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBackSpaceClick'");
    btnNavBackView = view;
    // Debouncing collapses a fast double tap into a single onBackSpaceClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSpaceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the activity reference held by the anonymous class.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
