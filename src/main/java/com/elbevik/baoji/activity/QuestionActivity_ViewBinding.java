/*
 * Connects QuestionActivity's back button, tab layout and pager fields to views in its layout,
 * failing if any is missing or has the wrong type. Back-button clicks reach onClick through a
 * debouncing listener. unbind nulls those fields and removes the listener; it may run only once,
 * and a second call throws.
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

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity field is nulled.
   */
  private View btnNavBackView;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mTabLayout = null;
    target.mViewPagerMain = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
