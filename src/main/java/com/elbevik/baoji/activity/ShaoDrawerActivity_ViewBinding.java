/*
 * Binds the drawer activity's back button: the constructor finds it in the given root, stores it
 * in the activity's field and attaches a debouncing listener that calls onClickBack. The view is
 * also kept here so unbind can remove the listener; unbind clears both, and a second call throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ShaoDrawerActivity_ViewBinding implements Unbinder {
  private ShaoDrawerActivity target;

  /**
   * Keeps the back button so its listener can be detached in unbind.
   */
  private View view2131296416;

  @UiThread
  public ShaoDrawerActivity_ViewBinding(ShaoDrawerActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoDrawerActivity_ViewBinding(final ShaoDrawerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClickBack'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoDrawerActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
