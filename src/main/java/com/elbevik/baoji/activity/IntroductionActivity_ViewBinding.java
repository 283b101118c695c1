/*
 * Attaches IntroductionActivity's back button, pager and indicator row fields and its onClick
 * handler to the layout views, and detaches them in unbind. Each required lookup throws if its id
 * is missing or has the wrong type. A layout change therefore surfaces as an exception during
 * binding, not as a later null field.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  private View navBackView;

  @UiThread
  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    // Searching from the decor view needs the activity's content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    navBackView = view;
    // Clicks in quick succession are collapsed by the debouncing listener before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.lyIndicator = Utils.findRequiredViewAsType(source, R.id.ly_indicator, "field 'lyIndicator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionActivity target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mViewPager = null;
    target.lyIndicator = null;

    navBackView.setOnClickListener(null);
    // The stored back-button reference exists only so its listener, which holds the activity, can
    // be removed here.
    navBackView = null;
  }
}
