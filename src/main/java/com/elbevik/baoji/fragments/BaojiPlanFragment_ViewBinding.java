/*
 * Generated ButterKnife binding for BaojiPlanFragment. It assigns the recycler view from the
 * fragment's root view. It also routes taps on the illustration label to showIllustate through a
 * debouncing listener, which ignores repeat clicks arriving before the next frame. unbind nulls
 * the field and detaches the listener, and it throws if called twice.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BaojiPlanFragment_ViewBinding implements Unbinder {
  private BaojiPlanFragment target;

  private View tvIllustrateView;

  @UiThread
  public BaojiPlanFragment_ViewBinding(final BaojiPlanFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_illustrate, "method 'showIllustate'");
    tvIllustrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showIllustate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaojiPlanFragment target = this.target;
    // target is set to null on the first call, so this guard rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the fragment that the anonymous listener
    // captured.
    tvIllustrateView.setOnClickListener(null);
    tvIllustrateView = null;
  }
}
