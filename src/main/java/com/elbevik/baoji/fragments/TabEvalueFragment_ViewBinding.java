/*
 * Connects a TabEvalueFragment to its inflated layout. The constructor finds each required view by
 * id under the source view, casts it to the field's type and stores it in the fragment. It also
 * attaches click listeners that forward to the fragment's single onClick. Three clickable views
 * (the filter row, confirm and cancel) are kept here as well, so unbind can detach their
 * listeners. unbind may run only once; afterwards the fragment's bound view fields are all null.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ruffian.library.widget.REditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TabEvalueFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private TabEvalueFragment target;

  private View lyFilterView;
  private View tvConfirmView;
  private View tvCancelView;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent under source or the view has
   * another type, and the quoted text names the field or method in that error.
   */
  @UiThread
  public TabEvalueFragment_ViewBinding(final TabEvalueFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.edPriceMin = Utils.findRequiredViewAsType(source, R.id.ed_price_min, "field 'edPriceMin'", REditText.class);
    target.edPriceMax = Utils.findRequiredViewAsType(source, R.id.ed_price_max, "field 'edPriceMax'", REditText.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", FrameLayout.class);
    // ly_filter is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ly_filter, "field 'mLyFilter' and method 'onClick'");
    target.mLyFilter = Utils.castView(view, R.id.ly_filter, "field 'mLyFilter'", LinearLayout.class);
    lyFilterView = view;
    // The debouncing listener drops rapid repeat clicks, then calls the fragment's shared onClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerTag = Utils.findRequiredViewAsType(source, R.id.recycler_tag, "field 'mRecyclerTag'", XRecyclerView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Confirm and cancel have no field: only their listeners are bound, and the views are held
    // just so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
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
    TabEvalueFragment target = this.target;
    // A second unbind finds target null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.drawerLayout = null;
    target.edPriceMin = null;
    target.edPriceMax = null;
    target.lyContent = null;
    target.mLyFilter = null;
    target.mRecyclerTag = null;
    target.mFlowLayout = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops their references to the fragment, so the views no longer reach
    // it after unbind.
    lyFilterView.setOnClickListener(null);
    lyFilterView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
