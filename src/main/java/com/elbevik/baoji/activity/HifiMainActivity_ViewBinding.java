// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binder: it looks up the view pager and tab layout in HifiMainActivity's view,
 * assigns them to its fields, and unbind clears them.
 */
public class HifiMainActivity_ViewBinding implements Unbinder {
  private HifiMainActivity target;

  @UiThread
  public HifiMainActivity_ViewBinding(HifiMainActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiMainActivity_ViewBinding(HifiMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and its
    // message names the field.
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiMainActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerMain = null;
    target.mTabLayout = null;
  }
}
