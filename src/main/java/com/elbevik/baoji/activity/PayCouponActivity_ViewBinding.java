/*
 * Connects PayCouponActivity to its back button. The constructor finds the button under the given
 * root view, stores it in the activity's btnNavBack field and sends its clicks to onClick. unbind
 * undoes both steps and may run only once.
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

public class PayCouponActivity_ViewBinding implements Unbinder {
  private PayCouponActivity target;

  private View view2131296416;

  @UiThread
  public PayCouponActivity_ViewBinding(PayCouponActivity target) {
    // The root is the window's decor view, so the content view must already be set, or
    // findRequiredView cannot find the button and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCouponActivity_ViewBinding(final PayCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCouponActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;

    // Removing the listener drops the anonymous class, which holds the activity through the final
    // target parameter.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
