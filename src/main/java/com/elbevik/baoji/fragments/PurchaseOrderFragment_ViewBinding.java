package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PurchaseOrderFragment_ViewBinding implements Unbinder {
  private PurchaseOrderFragment target;

  @UiThread
  public PurchaseOrderFragment_ViewBinding(PurchaseOrderFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.recyclerview or that view is not an XRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderFragment target = this.target;
    // A second unbind throws; the target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
