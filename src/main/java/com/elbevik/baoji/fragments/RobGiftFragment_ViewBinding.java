/*
 * Binds the views of a RobGiftFragment layout to that fragment's fields and routes clicks on three
 * image views to its onClick, then undoes all of this in unbind. The constructor looks each view
 * up in source by id through Butterknife's required-view helpers, so a layout missing any of these
 * ids fails at bind time instead of leaving a null field. The three view fields keep the clickable
 * views so that unbind can detach their listeners. unbind may run only once, because it nulls
 * target and throws if target is already null.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RobGiftFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null here is how a second unbind call is detected.
   */
  private RobGiftFragment target;

  /**
   * This field and the next two keep the views that received click listeners, so unbind can clear
   * those listeners after the fragment's own fields are nulled.
   */
  private View view2131296776;

  private View view2131296770;

  private View view2131296775;

  @UiThread
  public RobGiftFragment_ViewBinding(final RobGiftFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The view is looked up once and then cast separately, because the same instance serves as
    // both the ivRank field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onClick'");
    target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    view2131296776 = view;
    // The debouncing listener drops further clicks until its reset has run on the main thread, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_point, "field 'ivPoint' and method 'onClick'");
    target.ivPoint = Utils.castView(view, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'ivQuestion' and method 'onClick'");
    target.ivQuestion = Utils.castView(view, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobGiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fragment's fields, so the binding is marked
    // finished as soon as unbinding starts.
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.tvTime = null;
    target.ivRank = null;
    target.ivPoint = null;
    target.ivQuestion = null;
    target.mBannerContainer = null;

    // Removing the listener keeps the view from calling into a fragment that has already been
    // unbound.
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
