/*
 * Attaches a debounced click listener to MallActivity's back button that calls its onClick(View),
 * and removes the listener on unbind. No view fields of the activity are filled.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  private View view2131230881;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(final MallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131230881 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No activity fields are bound, so unbind only guards against a second call and removes the
    // back button's listener.
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
