/*
 * Binds ShaoDrawerFragment's four view fields from the inflated layout and clears them again in
 * unbind. findRequiredViewAsType looks up each id in source and casts the view to the given class.
 * The description string names the field in the exception raised when the view is missing or has
 * the wrong type.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShaoDrawerFragment_ViewBinding implements Unbinder {
  private ShaoDrawerFragment target;

  @UiThread
  public ShaoDrawerFragment_ViewBinding(ShaoDrawerFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mCateRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_cate, "field 'mCateRecyclerView'", RecyclerView.class);
    target.mDrawerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_drawer, "field 'mDrawerRecyclerView'", RecyclerView.class);
    target.fyMain = Utils.findRequiredViewAsType(source, R.id.fy_main, "field 'fyMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoDrawerFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws rather than doing nothing.
    // After unbind the fragment's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mCateRecyclerView = null;
    target.mDrawerRecyclerView = null;
    target.fyMain = null;
  }
}
