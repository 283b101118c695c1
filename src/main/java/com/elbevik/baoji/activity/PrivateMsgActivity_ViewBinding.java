/*
 * Connects PrivateMsgActivity to its layout by finding each required view under a source view and
 * assigning the activity's bound fields. Clicks on the back and send views are routed to the
 * activity's onClick. unbind reverses this by clearing those fields and both click listeners, and
 * it may run only once.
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
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrivateMsgActivity_ViewBinding implements Unbinder {
  private PrivateMsgActivity target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  private View btnNavBackView;

  /**
   * tv_send has no field on the activity, so this reference is the only way to remove its listener
   * later.
   */
  private View tvSendView;

  @UiThread
  public PrivateMsgActivity_ViewBinding(PrivateMsgActivity target) {
    // Searches from the activity window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateMsgActivity_ViewBinding(final PrivateMsgActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The debouncing listener passes the clicked view to doClick so that onClick can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", REditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMsgActivity target = this.target;
    // Because target is nulled right after this check, a second unbind fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.edContent = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners releases these views' references to the anonymous listeners, and
    // through them to the activity.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
