/*
 * Binds EarphoneFragment's TabLayout and ViewPager fields from the inflated layout, and unbind
 * nulls them. unbind works once; a second call throws IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class EarphoneFragment_ViewBinding implements Unbinder {
  private EarphoneFragment target;

  @UiThread
  public EarphoneFragment_ViewBinding(EarphoneFragment target, View source) {
    this.target = target;

    // Throws if a required id is missing from the layout or the view has a different type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarphoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail fast.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPagerMain = null;
  }
}
