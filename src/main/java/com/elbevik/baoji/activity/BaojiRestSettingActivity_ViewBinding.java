/*
 * Connects BaojiRestSettingActivity to its layout using ButterKnife's Utils helpers. It assigns
 * the rest text and RecyclerView fields and sends back-button taps through a debouncing listener
 * to onClickBack. It keeps the back-button view so that unbind can remove its listener and clear
 * the fields, and a second unbind throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BaojiRestSettingActivity_ViewBinding implements Unbinder {
  private BaojiRestSettingActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view2131296416;

  @UiThread
  public BaojiRestSettingActivity_ViewBinding(BaojiRestSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaojiRestSettingActivity_ViewBinding(final BaojiRestSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type.
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBack'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaojiRestSettingActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRest = null;
    target.mRecyclerView = null;

    // Detaching the listener drops its reference to the activity.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
