/*
 * Binds the views of EarphoneRankPriceActivity's layout to its fields and wires the back button to
 * its onClick, then releases them in unbind. The single-argument constructor delegates to the
 * two-argument one and uses the window's decor view as the search root, so the activity's content
 * must already be set when binding runs. Each instance binds once and unbinds once: unbind clears
 * the target reference and throws if it is called again.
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

public class EarphoneRankPriceActivity_ViewBinding implements Unbinder {
  private EarphoneRankPriceActivity target;

  private View btnNavBackView;

  @UiThread
  public EarphoneRankPriceActivity_ViewBinding(EarphoneRankPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarphoneRankPriceActivity_ViewBinding(final EarphoneRankPriceActivity target, View source) {
    this.target = target;

    View view;
    // The button is looked up once as a plain View so the same instance serves both the typed
    // field and the click listener, and it is kept so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarphoneRankPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
