// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single RecyclerView with id recyclerview from the source view into an
 * InsongTabCardFragment's mRecyclerView, and nulls it again on the one allowed unbind.
 */
public class InsongTabCardFragment_ViewBinding implements Unbinder {
  private InsongTabCardFragment target;

  @UiThread
  public InsongTabCardFragment_ViewBinding(InsongTabCardFragment target, View source) {
    this.target = target;

    // The id here is recyclerview, not recycler_view, and the lookup throws if the layout lacks it
    // or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsongTabCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
