/*
 * Binds FoundActivity's title, refresh layout and recycler view into its fields, and sends
 * back-button clicks to onClickBack through a debouncing listener. unbind clears those fields and
 * the listener, and it throws if called a second time.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FoundActivity_ViewBinding implements Unbinder {
  private FoundActivity target;

  private View btnNavBackView;

  @UiThread
  public FoundActivity_ViewBinding(FoundActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoundActivity_ViewBinding(final FoundActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The back button is looked up only to attach a click listener. It is not stored in any
    // activity field, so only the method name appears in the error text.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBack'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listener drops the view's reference to the activity, and the stored view is
    // released.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
