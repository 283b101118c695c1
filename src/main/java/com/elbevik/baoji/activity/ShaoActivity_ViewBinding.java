/*
 * Connects ShaoActivity's view fields and its back-button click to views in a layout, and releases
 * them again. The constructor finds each required view by id, casts it to the field's type and
 * assigns it. It also routes back-button clicks through a debouncing listener to target.onClick.
 * unbind clears the fields and the listener, and it may run only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShaoActivity_ViewBinding implements Unbinder {
  private ShaoActivity target;

  private View viewBtnNavBack;

  @UiThread
  public ShaoActivity_ViewBinding(ShaoActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoActivity_ViewBinding(final ShaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    viewBtnNavBack = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoActivity target = this.target;
    // target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;

    // The listener is removed so the view no longer refers to the activity.
    viewBtnNavBack.setOnClickListener(null);
    viewBtnNavBack = null;
  }
}
