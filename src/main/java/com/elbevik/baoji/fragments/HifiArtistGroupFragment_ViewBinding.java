/*
 * Connects HifiArtistGroupFragment to its layout: the constructor looks up R.id.recycler_groups in
 * the source view and stores it in mRecyclerGroups, and unbind clears that field. unbind may run
 * once per binding; a second call finds target already null and throws IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class HifiArtistGroupFragment_ViewBinding implements Unbinder {
  private HifiArtistGroupFragment target;

  @UiThread
  public HifiArtistGroupFragment_ViewBinding(HifiArtistGroupFragment target, View source) {
    this.target = target;

    target.mRecyclerGroups = Utils.findRequiredViewAsType(source, R.id.recycler_groups, "field 'mRecyclerGroups'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiArtistGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerGroups = null;
  }
}
