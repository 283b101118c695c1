// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds BaojiCouponFragment's list, its SmartRefreshLayout and the ly_main LinearLayout from the
 * view tree passed in, and releases them on unbind.
 */
public class BaojiCouponFragment_ViewBinding implements Unbinder {
  private BaojiCouponFragment target;

  /**
   * source is searched by ID; each lookup throws, naming the field, when the view is absent or of
   * another type, so the layout must hold all three.
   */
  @UiThread
  public BaojiCouponFragment_ViewBinding(BaojiCouponFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaojiCouponFragment target = this.target;
    // A second unbind throws; after the first, all three fields are null, so fragment code using
    // them must run only while bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.lyMain = null;
  }
}
