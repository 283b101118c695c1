/*
 * Binds the four views the focus fragment uses: the article list, the suggestion strip, the
 * refresh layout and the suggestion section. Every lookup is required, so a layout missing any of
 * these ids fails during binding. unbind nulls all four fields and the target, and a second call
 * throws an IllegalStateException.
 */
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

public class BrandFocusFragment_ViewBinding implements Unbinder {
  private BrandFocusFragment target;

  @UiThread
  public BrandFocusFragment_ViewBinding(BrandFocusFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerFocus = Utils.findRequiredViewAsType(source, R.id.recycler_focus, "field 'mRecyclerFocus'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lyRecommend = Utils.findRequiredViewAsType(source, R.id.ly_recommend, "field 'lyRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerFocus = null;
    target.smartRefreshLayout = null;
    target.lyRecommend = null;
  }
}
