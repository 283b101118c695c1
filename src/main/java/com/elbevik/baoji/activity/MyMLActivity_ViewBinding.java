/*
 * Binds the creations and collections screen's TabLayout and ViewPager to the activity and
 * connects the back button to onBack. unbind() nulls both fields, removes the back button's
 * listener, and throws if called again.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class MyMLActivity_ViewBinding implements Unbinder {
  private MyMLActivity target;

  /**
   * The back button is kept because it is the only view with a listener to remove later.
   */
  private View btnNavBackView;

  @UiThread
  public MyMLActivity_ViewBinding(MyMLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMLActivity_ViewBinding(final MyMLActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the id is missing or the view has the wrong
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBack'");
    btnNavBackView = view;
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
    MyMLActivity target = this.target;
    // The first unbind clears target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the listener drops the anonymous class that captures the activity.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
