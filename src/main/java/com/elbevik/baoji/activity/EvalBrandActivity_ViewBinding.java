/*
 * Binds EvalBrandActivity's back button, title and ly_main container to its fields, routes
 * back-button clicks through a debouncing listener to onClick, and clears all of them in unbind.
 * The one-argument constructor searches the activity's decor view, so the layout must already be
 * set when it runs.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class EvalBrandActivity_ViewBinding implements Unbinder {
  private EvalBrandActivity target;

  private View btnNavBackView;

  @UiThread
  public EvalBrandActivity_ViewBinding(EvalBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalBrandActivity_ViewBinding(final EvalBrandActivity target, View source) {
    this.target = target;

    View view;
    // Found as an untyped View first because it serves two roles: it is cast to ImageView for the
    // field, and it is kept in btnNavBackView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.lyMain = null;

    // Detaching the listener removes the reference to the activity that the view's click listener
    // holds.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
