/*
 * Binds ShaoMessageActivity's tv_delete to its mDelete field and routes clicks on tv_delete and
 * btn_nav_back to onClickView through debouncing listeners. Both clickable views are kept in
 * fields so unbind can remove their listeners; unbind also clears mDelete and throws if called a
 * second time.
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

public class ShaoMessageActivity_ViewBinding implements Unbinder {
  private ShaoMessageActivity target;

  private View view2131297362;

  private View view2131296416;

  @UiThread
  public ShaoMessageActivity_ViewBinding(ShaoMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoMessageActivity_ViewBinding(final ShaoMessageActivity target, View source) {
    this.target = target;

    View view;
    // tv_delete is fetched once as a plain View, cast to TextView for mDelete, and the same
    // instance keeps the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDelete' and method 'onClickView'");
    target.mDelete = Utils.castView(view, R.id.tv_delete, "field 'mDelete'", TextView.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // btn_nav_back has no field in the activity; it is bound only as a click target.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickView'");
    view2131296416 = view;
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
    ShaoMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelete = null;

    // Listeners are removed before the views are dropped, since each one holds the activity.
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
