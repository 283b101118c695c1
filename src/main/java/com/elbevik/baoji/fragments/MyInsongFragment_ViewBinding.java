/*
 * Binds and releases the fragment's XRecyclerView field. The constructor finds the required view
 * by id under the given root and assigns it, and unbind sets it back to null. Because unbind also
 * clears the stored target, a second call throws IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyInsongFragment_ViewBinding implements Unbinder {
  private MyInsongFragment target;

  @UiThread
  public MyInsongFragment_ViewBinding(MyInsongFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInsongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
