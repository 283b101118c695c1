/*
 * Binds the views of TabShaoFragment's layout into the fragment's fields and clears them again.
 * The constructor looks up each required view by id under the given root and casts it to the
 * field's type. unbind nulls the same six fields and drops its own reference to the fragment.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.etsy.android.grid.StaggeredGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabShaoFragment_ViewBinding implements Unbinder {
  private TabShaoFragment target;

  @UiThread
  public TabShaoFragment_ViewBinding(TabShaoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing under source or the
    // view has another type, so the layout must hold all six ids.
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.ly_header, "field 'lyHeader'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.staggeredView = Utils.findRequiredViewAsType(source, R.id.staggered_view, "field 'staggeredView'", StaggeredGridView.class);
    target.tvCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_count_total, "field 'tvCountTotal'", TextView.class);
    target.tvCountYestoday = Utils.findRequiredViewAsType(source, R.id.tv_count_yestoday, "field 'tvCountYestoday'", TextView.class);
    target.tvCountToday = Utils.findRequiredViewAsType(source, R.id.tv_count_today, "field 'tvCountToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabShaoFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyHeader = null;
    target.smartRefreshLayout = null;
    target.staggeredView = null;
    target.tvCountTotal = null;
    target.tvCountYestoday = null;
    target.tvCountToday = null;
  }
}
