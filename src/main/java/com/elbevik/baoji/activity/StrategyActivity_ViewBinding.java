/*
 * Binds StrategyActivity's title field and routes back-button clicks to onBack, undoing both in
 * unbind. Each required lookup throws if its id is missing from the layout.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class StrategyActivity_ViewBinding implements Unbinder {
  private StrategyActivity target;

  private View navBackView;

  @UiThread
  public StrategyActivity_ViewBinding(StrategyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrategyActivity_ViewBinding(final StrategyActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    // The back button has only a method binding and no field, so just the view reference is kept,
    // for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBack'");
    navBackView = view;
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
    StrategyActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavTitle = null;

    // Dropping the listener releases the anonymous listener's reference to the activity.
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
