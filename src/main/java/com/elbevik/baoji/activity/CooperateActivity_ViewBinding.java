/*
 * Connects CooperateActivity to its layout. The constructors find the title text and the back
 * button by id, store them in the activity's fields, and route back-button clicks to onClickBack.
 * unbind undoes all of this once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class CooperateActivity_ViewBinding implements Unbinder {
  private CooperateActivity target;

  private View btnNavBackView;

  @UiThread
  public CooperateActivity_ViewBinding(CooperateActivity target) {
    // Searches from the window's decor view, so setContentView must have run first or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperateActivity_ViewBinding(final CooperateActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // findRequiredView throws an exception naming the field and method when the id is not in the
    // view tree.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClickBack'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    // Kept here so unbind can still reach the button and detach its listener after the activity's
    // field is cleared.
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperateActivity target = this.target;
    // target is nulled first, so a second unbind finds null and throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.btnNavBack = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
