/*
 * Hooks MusicHomeActivity's back button to its onClick method and removes that hook on unbind; no
 * fields of the activity are set.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class MusicHomeActivity_ViewBinding implements Unbinder {
  private MusicHomeActivity target;

  private View btnNavBackView;

  @UiThread
  public MusicHomeActivity_ViewBinding(MusicHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicHomeActivity_ViewBinding(final MusicHomeActivity target, View source) {
    this.target = target;

    View view;
    // The back button must exist in the layout, or binding fails with a message naming onClick;
    // clicks pass through a debouncing wrapper.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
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
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
