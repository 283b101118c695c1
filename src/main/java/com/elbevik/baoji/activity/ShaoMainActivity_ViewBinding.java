/*
 * Connects ShaoMainActivity's btn_nav_back to its onClick through a debouncing listener and
 * removes that listener again in unbind. The button is kept in view2131296416 so unbind can reach
 * it after binding.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ShaoMainActivity_ViewBinding implements Unbinder {
  private ShaoMainActivity target;

  private View view2131296416;

  @UiThread
  public ShaoMainActivity_ViewBinding(ShaoMainActivity target) {
    // Searches the activity window's decor view, which holds the content view set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoMainActivity_ViewBinding(final ShaoMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoMainActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // No activity fields are bound, so only the button's listener needs clearing.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
