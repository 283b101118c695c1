/*
 * Connects TestDiscFragment's mRecyclerView field to the view with id recyclerview in the given
 * layout, failing if it is absent or of another type, and clears the field again on unbind.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TestDiscFragment_ViewBinding implements Unbinder {
  private TestDiscFragment target;

  @UiThread
  public TestDiscFragment_ViewBinding(TestDiscFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDiscFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
