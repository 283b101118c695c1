/*
 * Binds ZoneTabFragment's recycler view and main layout by id from its inflated view, failing if
 * either one is missing or of the wrong type. unbind clears the target and both fields, and throws
 * IllegalStateException if it is called again after the bindings were cleared.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZoneTabFragment_ViewBinding implements Unbinder {
  private ZoneTabFragment target;

  @UiThread
  public ZoneTabFragment_ViewBinding(ZoneTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.lyMain = null;
  }
}
