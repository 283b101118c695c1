/*
 * Connects the back button of a HifiRadioActivity to its onBack method through a debounced click
 * listener, and removes that listener on unbind. The one-argument constructor searches the
 * activity window's decor view. unbind may run only once, since a second call finds target null
 * and throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class HifiRadioActivity_ViewBinding implements Unbinder {
  private HifiRadioActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view7f0900a0;

  @UiThread
  public HifiRadioActivity_ViewBinding(HifiRadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiRadioActivity_ViewBinding(final HifiRadioActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBack'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
