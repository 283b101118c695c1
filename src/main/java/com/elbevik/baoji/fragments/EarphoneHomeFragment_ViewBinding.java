/*
 * Binds EarphoneHomeFragment's tab bar, pager and four ImageView fields from the inflated layout
 * without attaching any click listeners. unbind nulls every field it set, and it works once; a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class EarphoneHomeFragment_ViewBinding implements Unbinder {
  private EarphoneHomeFragment target;

  @UiThread
  public EarphoneHomeFragment_ViewBinding(EarphoneHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view is not the requested
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivServe = Utils.findRequiredViewAsType(source, R.id.iv_serve, "field 'ivServe'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarphoneHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into an IllegalStateException.
    this.target = null;

    // Only field references are cleared, since these views have no listeners to detach.
    target.mTabLayout = null;
    target.ivAvatar = null;
    target.ivSearch = null;
    target.ivServe = null;
    target.ivAdd = null;
    target.mViewPagerMain = null;
  }
}
