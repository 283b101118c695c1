/*
 * Binds SceneActivity's back button, TabLayout and ViewPager through ButterKnife and routes
 * debounced back-button clicks to the activity's onClick. unbind clears these fields and the
 * listener, and fails if it is called twice.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class SceneActivity_ViewBinding implements Unbinder {
  private SceneActivity target;

  private View view7f090120;

  @UiThread
  public SceneActivity_ViewBinding(SceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneActivity_ViewBinding(final SceneActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target. It is found once, cast to ImageView for
    // the field, and kept in view7f090120 for unbind.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneActivity target = this.target;
    // Throws on a repeated unbind, since target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // The listener is detached before the reference is dropped, so later taps no longer reach the
    // released activity.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
  }
}
