/*
 * Looks up the exchange screen's views inside a root view, stores them in the fragment's fields,
 * and attaches click handlers that call the fragment's methods. unbind reverses all of this. The
 * constructor must run once on the inflated layout before the fragment reads those fields. After
 * unbind, the fragment and the five clickable views no longer reference each other.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.chaychan.viewlib.NumberRunningTextView;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fragment's fields; null afterwards marks the bindings as
   * cleared.
   */
  private ExchangeFragment target;

  /**
   * These five View fields exist only so unbind can later detach each click listener; lyPoints,
   * lyPointsYouzan and ivQuestion have no field on the fragment at all.
   */
  private View btnExchangeView;

  private View btnBindView;

  private View lyPointsView;

  private View lyPointsYouzanView;

  private View ivQuestionView;

  @UiThread
  public ExchangeFragment_ViewBinding(final ExchangeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is of another class;
    // the quoted description goes into that error message.
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", NumberRunningTextView.class);
    target.lyCheck = Utils.findRequiredViewAsType(source, R.id.ly_check, "field 'lyCheck'", LinearLayout.class);
    target.tvPointsYouzan = Utils.findRequiredViewAsType(source, R.id.tv_points_youzan, "field 'tvPointsYouzan'", NumberRunningTextView.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", REditText.class);
    target.lyBind = Utils.findRequiredViewAsType(source, R.id.ly_bind, "field 'lyBind'", LinearLayout.class);
    target.edPoints = Utils.findRequiredViewAsType(source, R.id.ed_points, "field 'edPoints'", REditText.class);
    target.lyExchange = Utils.findRequiredViewAsType(source, R.id.ly_exchange, "field 'lyExchange'", LinearLayout.class);
    // This view is both stored as a field and given a click handler, so it is found once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'exchangeYouzanPoint'");
    target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", TextView.class);
    btnExchangeView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap does not call exchangeYouzanPoint twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeYouzanPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'BindYouzan'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", TextView.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BindYouzan();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // All three remaining views route to the same onClickView, which receives the clicked view p0
    // so the fragment can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.ly_points, "method 'onClickView'");
    lyPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_points_youzan, "method 'onClickView'");
    lyPointsYouzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onClickView'");
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeFragment target = this.target;
    // A second unbind on the same instance fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoints = null;
    target.lyCheck = null;
    target.tvPointsYouzan = null;
    target.edMobile = null;
    target.lyBind = null;
    target.edPoints = null;
    target.lyExchange = null;
    target.btnExchange = null;
    target.btnBind = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;

    // Clearing each listener drops the anonymous handlers, which hold the fragment, from views
    // that may outlive it.
    btnExchangeView.setOnClickListener(null);
    btnExchangeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    lyPointsView.setOnClickListener(null);
    lyPointsView = null;
    lyPointsYouzanView.setOnClickListener(null);
    lyPointsYouzanView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
  }
}
