/*
 * Connects an EvalListActivity to its views. The constructor looks up each required view by id
 * under a root view and stores it in the activity's fields. Clicks on the back button and on the
 * exchange text go to the activity's onClick. unbind undoes this once: it clears those fields and
 * detaches both listeners.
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
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvalListActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind, which sets it to null so that a second unbind call can be detected and
   * rejected.
   */
  private EvalListActivity target;

  private View btnNavBackView;

  private View tvExchangeView;

  @UiThread
  public EvalListActivity_ViewBinding(EvalListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalListActivity_ViewBinding(final EvalListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the library's exception reports this
    // description string.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The listener captures the activity, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onClick'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", RTextView.class);
    tvExchangeView = view;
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
    EvalListActivity target = this.target;
    // A second call throws here instead of failing later on view references that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.tvExchange = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}
