/*
 * Wires CacheMusicActivity's back button to onBackSpaceClick; unbind removes it. No fields are
 * bound, only the click. A second call to unbind throws IllegalStateException.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class CacheMusicActivity_ViewBinding implements Unbinder {
  private CacheMusicActivity target;

  private View btnNavBackView;

  @UiThread
  public CacheMusicActivity_ViewBinding(CacheMusicActivity target) {
    // The lookup starts from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheMusicActivity_ViewBinding(final CacheMusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBackSpaceClick'");
    btnNavBackView = view;
    // Debouncing keeps a rapid double tap from calling onBackSpaceClick twice for one gesture.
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
    CacheMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the activity reference the anonymous class holds.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
