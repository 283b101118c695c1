/*
 * Connects BrandHomeActivity to its layout. It looks up the banner container into mLyMain and
 * routes back-button clicks to onClick, and unbind clears both. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BrandHomeActivity_ViewBinding implements Unbinder {
  private BrandHomeActivity target;

  private View btnNavBackView;

  @UiThread
  public BrandHomeActivity_ViewBinding(BrandHomeActivity target) {
    // With no root given, the activity window's decor view is used, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandHomeActivity_ViewBinding(final BrandHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClick switches on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyMain = null;

    // Clearing the listener drops the reference to the activity that the anonymous class holds.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
