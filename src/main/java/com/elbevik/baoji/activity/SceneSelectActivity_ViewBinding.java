/*
 * Connects SceneSelectActivity's annotated view fields to views found by id under a root view. It
 * routes clicks on the back and add views to target.onClick. unbind reverses this by clearing the
 * fields and click listeners, and it may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SceneSelectActivity_ViewBinding implements Unbinder {
  private SceneSelectActivity target;

  private View btnNavBackView;
  private View tvAddView;

  @UiThread
  public SceneSelectActivity_ViewBinding(SceneSelectActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneSelectActivity_ViewBinding(final SceneSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    btnNavBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not finish twice or
    // return two results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_tag, "field 'flowlayout'", TagFlowLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneSelectActivity target = this.target;
    // The target is nulled right after this check, so a second unbind call throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.flowlayout = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
