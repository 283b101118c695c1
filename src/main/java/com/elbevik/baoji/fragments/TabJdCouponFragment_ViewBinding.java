/*
 * Connects a TabJdCouponFragment to its layout. The constructor looks up each required view by id
 * under source, casts it to the field's type and assigns it. It also makes the four sort cells
 * forward clicks to the fragment's onClick, which picks the sort column by view id. The sort cells
 * are held here as plain Views so unbind can detach their listeners. The fields must be bound
 * before the fragment's onCreateView code reads them, and unbind may run only once, leaving every
 * bound field null.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabJdCouponFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private TabJdCouponFragment target;

  private View fyCountView;
  private View fyPriceView;
  private View fyDiscountView;
  private View fyCommentView;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong type throws, and the quoted text
   * names the field or method in the message.
   */
  @UiThread
  public TabJdCouponFragment_ViewBinding(final TabJdCouponFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.btnCount = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'btnCount'", TextView.class);
    target.ivArrowCount = Utils.findRequiredViewAsType(source, R.id.iv_arrow_count, "field 'ivArrowCount'", ImageView.class);
    // Each sort cell is both a field and a click target, so it is found once as a View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.fy_count, "field 'fyCount' and method 'onClick'");
    target.fyCount = Utils.castView(view, R.id.fy_count, "field 'fyCount'", FrameLayout.class);
    fyCountView = view;
    // Drops rapid repeat clicks, then calls onClick with the tapped cell so the fragment can
    // switch sort column by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnPrice = Utils.findRequiredViewAsType(source, R.id.btn_price, "field 'btnPrice'", TextView.class);
    target.ivArrowPrice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_price, "field 'ivArrowPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fy_price, "field 'fyPrice' and method 'onClick'");
    target.fyPrice = Utils.castView(view, R.id.fy_price, "field 'fyPrice'", FrameLayout.class);
    fyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnDiscount = Utils.findRequiredViewAsType(source, R.id.btn_discount, "field 'btnDiscount'", TextView.class);
    target.ivArrowDiscount = Utils.findRequiredViewAsType(source, R.id.iv_arrow_discount, "field 'ivArrowDiscount'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fy_discount, "field 'fyDiscount' and method 'onClick'");
    target.fyDiscount = Utils.castView(view, R.id.fy_discount, "field 'fyDiscount'", FrameLayout.class);
    fyDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", TextView.class);
    target.ivArrowComment = Utils.findRequiredViewAsType(source, R.id.iv_arrow_comment, "field 'ivArrowComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fy_comment, "field 'fyComment' and method 'onClick'");
    target.fyComment = Utils.castView(view, R.id.fy_comment, "field 'fyComment'", FrameLayout.class);
    fyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lySort is only a field; the fragment toggles its visibility, and no listener is attached
    // here.
    target.lySort = Utils.findRequiredViewAsType(source, R.id.ly_sort, "field 'lySort'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabJdCouponFragment target = this.target;
    // A second call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone; fragment
    // code that reads them afterwards gets null.
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.btnCount = null;
    target.ivArrowCount = null;
    target.fyCount = null;
    target.btnPrice = null;
    target.ivArrowPrice = null;
    target.fyPrice = null;
    target.btnDiscount = null;
    target.ivArrowDiscount = null;
    target.fyDiscount = null;
    target.btnComment = null;
    target.ivArrowComment = null;
    target.fyComment = null;
    target.lySort = null;

    // Listener removal uses the Views kept in this class, because the fragment's own fields were
    // nulled just above.
    fyCountView.setOnClickListener(null);
    fyCountView = null;
    fyPriceView.setOnClickListener(null);
    fyPriceView = null;
    fyDiscountView.setOnClickListener(null);
    fyDiscountView = null;
    fyCommentView.setOnClickListener(null);
    fyCommentView = null;
  }
}
