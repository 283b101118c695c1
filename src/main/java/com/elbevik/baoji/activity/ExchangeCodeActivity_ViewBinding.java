/*
 * Binds ExchangeCodeActivity's code field and use button, and wires the use button to
 * useActivityCode and the back button to onClickView. Each clickable view is kept privately so
 * unbind can remove its listener, and unbind throws if called twice.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.ruffian.library.widget.REditText;

public class ExchangeCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ExchangeCodeActivity target;

  private View btnUseView;

  private View btnNavBackView;

  @UiThread
  public ExchangeCodeActivity_ViewBinding(ExchangeCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCodeActivity_ViewBinding(final ExchangeCodeActivity target, View source) {
    this.target = target;

    View view;
    // The code field takes input only, so it is cast directly and gets no listener.
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", REditText.class);
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'btnUse' and method 'useActivityCode'");
    target.btnUse = Utils.castView(view, R.id.btn_use, "field 'btnUse'", ElbevikThemeButton.class);
    btnUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A debounced tap calls useActivityCode with no arguments; the clicked view is not passed
        // on.
        target.useActivityCode();
      }
    });
    // The activity has no field for the back button, so it is looked up without a cast and kept
    // only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickView'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCodeActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCode = null;
    target.btnUse = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity.
    btnUseView.setOnClickListener(null);
    btnUseView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
