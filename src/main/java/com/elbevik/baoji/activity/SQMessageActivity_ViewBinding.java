/*
 * Wires SQMessageActivity's title field and back-button handler to views under a root view, the
 * window's decor view by default, and clears them in unbind. Lookups are required, so a missing
 * view fails during construction.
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

public class SQMessageActivity_ViewBinding implements Unbinder {
  private SQMessageActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View btnNavBackView;

  @UiThread
  public SQMessageActivity_ViewBinding(SQMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQMessageActivity_ViewBinding(final SQMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    // The back button gets no field, so this view is used only for the debounced click that calls
    // onBack.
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
    SQMessageActivity target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's reference to the title view.
    target.tvNavTitle = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
