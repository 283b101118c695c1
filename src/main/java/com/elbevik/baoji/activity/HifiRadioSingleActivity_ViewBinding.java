/*
 * Looks up the list, the refresh layout and the back button in a HifiRadioSingleActivity's view
 * tree, stores them in its fields and sends debounced back clicks to onBack. Each view is
 * required, so the layout must contain all three ids with matching types. unbind clears the fields
 * and the listener, and throws if called a second time.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HifiRadioSingleActivity_ViewBinding implements Unbinder {
  private HifiRadioSingleActivity target;

  private View view7f0900a0;

  @UiThread
  public HifiRadioSingleActivity_ViewBinding(HifiRadioSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiRadioSingleActivity_ViewBinding(final HifiRadioSingleActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the btnNavBack field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onBack'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's view fields can still be nulled after this.target is
    // cleared.
    HifiRadioSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.btnNavBack = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
