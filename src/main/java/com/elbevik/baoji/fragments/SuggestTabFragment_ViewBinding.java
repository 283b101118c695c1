// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the XRecyclerView at recyclerview and the SwipeRefreshLayout at swipeRefreshLayout, both
 * under source, into a SuggestTabFragment, and nulls both on unbind.
 */
public class SuggestTabFragment_ViewBinding implements Unbinder {
  private SuggestTabFragment target;

  @UiThread
  public SuggestTabFragment_ViewBinding(SuggestTabFragment target, View source) {
    this.target = target;

    // Unlike the recycler_view ids that are bound as a plain RecyclerView in other files, this id
    // is cast to XRecyclerView and throws if the layout holds another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestTabFragment target = this.target;
    // A second unbind on this instance throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
