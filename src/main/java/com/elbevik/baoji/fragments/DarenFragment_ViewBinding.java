/*
 * Binds DarenFragment's tab layout and pager fields from its inflated view and clears them again
 * on unbind. The constructor runs on the UI thread and needs a source view that contains both ids,
 * or findRequiredViewAsType fails. unbind works once; a second call throws IllegalStateException.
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

public class DarenFragment_ViewBinding implements Unbinder {
  private DarenFragment target;

  @UiThread
  public DarenFragment_ViewBinding(DarenFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind hit the exception
    // above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPagerMain = null;
  }
}
