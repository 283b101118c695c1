/*
 * Binds VipCenterActivity's back button field and routes clicks on the back button and on tv_code
 * to its onClick through debounced listeners. unbind clears the field and both listeners, and
 * throws if it is called twice.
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

public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated call is detected.
   */
  private VipCenterActivity target;

  private View view2131296416;

  /**
   * tv_code has no activity field; this reference exists only so unbind can detach its listener.
   */
  private View view2131297315;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // Searches from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_nav_back is missing; castView then requires the view to be an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onClick'");
    view2131297315 = view;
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
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;

    // Removing the listeners stops these views from calling onClick on the activity after
    // unbinding.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
  }
}
