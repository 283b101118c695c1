/*
 * Connects BaojiPlanActivity to its layout using ButterKnife's Utils helpers. The constructor
 * finds the back button, title and RecyclerView under the given root view and stores them in the
 * activity's fields. It sends taps on the back button and the illustrate link through debouncing
 * listeners to the activity's onClick. It keeps the two clickable views so that unbind can remove
 * their listeners and clear the fields. unbind may run only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BaojiPlanActivity_ViewBinding implements Unbinder {
  private BaojiPlanActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; view2131297392 does the same for
   * the illustrate link.
   */
  private View view2131296416;

  private View view2131297392;

  @UiThread
  public BaojiPlanActivity_ViewBinding(BaojiPlanActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaojiPlanActivity_ViewBinding(final BaojiPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The illustrate link is only clicked, never stored in a field, so only the listener is
    // attached here.
    view = Utils.findRequiredView(source, R.id.tv_illustrate, "method 'onClick'");
    view2131297392 = view;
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
    BaojiPlanActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops their references to the activity.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
