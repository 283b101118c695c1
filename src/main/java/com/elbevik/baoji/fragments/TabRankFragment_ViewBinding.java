/*
 * Assigns TabRankFragment's list field from the recycler_view in the given layout and throws if
 * that view is missing or of another type. unbind sets the field back to null, and a second unbind
 * throws because the target reference is already cleared.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TabRankFragment_ViewBinding implements Unbinder {
  private TabRankFragment target;

  @UiThread
  public TabRankFragment_ViewBinding(TabRankFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
