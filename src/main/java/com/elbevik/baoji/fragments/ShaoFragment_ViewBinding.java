/*
 * Finds ShaoFragment's tab bar, pager and search frame in the inflated layout, and routes clicks
 * on the search frame to target.onClick. The clicked view is kept in view2131296599 so that unbind
 * can remove its listener as well as clearing the fields.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ShaoFragment_ViewBinding implements Unbinder {
  private ShaoFragment target;

  private View view2131296599;

  @UiThread
  public ShaoFragment_ViewBinding(final ShaoFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    // The description names both the field and the method because this one view serves both. The
    // text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.fy_search, "field 'fySearch' and method 'onClick'");
    target.fySearch = Utils.castView(view, R.id.fy_search, "field 'fySearch'", FrameLayout.class);
    view2131296599 = view;
    // DebouncingOnClickListener passes clicks to doClick, which calls the fragment. target is
    // final so the anonymous class can capture it.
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
    ShaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPagerMain = null;
    target.fySearch = null;

    // Removing the listener drops its reference to the fragment before the stored view is cleared.
    // Like the field clearing, this runs only once, because a second unbind throws earlier.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}
