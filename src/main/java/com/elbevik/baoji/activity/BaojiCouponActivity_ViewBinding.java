/*
 * Assigns BaojiCouponActivity's back and home image views and sends their clicks, debounced, to
 * the activity's onClick. unbind clears both the fields and the listeners, and it throws if called
 * a second time.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BaojiCouponActivity_ViewBinding implements Unbinder {
  private BaojiCouponActivity target;

  private View btnNavBackView;
  private View ivHomeView;

  @UiThread
  public BaojiCouponActivity_ViewBinding(BaojiCouponActivity target) {
    // The decor view is used as the root, so both views must already be in the content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaojiCouponActivity_ViewBinding(final BaojiCouponActivity target, View source) {
    this.target = target;

    View view;
    // Both views are required: a missing view, or one that is not an ImageView, raises an
    // exception here. This means btnNavBack and ivHome are never left null, and onCreate reads
    // them without checks.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    ivHomeView = view;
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
    BaojiCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.ivHome = null;

    // The views are held apart from the activity's fields so their listeners, which reference the
    // activity, can still be detached after those fields are set to null.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
  }
}
