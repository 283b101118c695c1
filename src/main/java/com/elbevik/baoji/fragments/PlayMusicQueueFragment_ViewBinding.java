/*
 * Binds the XRecyclerView of a PlayMusicQueueFragment into mRecyclerView and sends clicks on the
 * fy_main view to goAnotherFragment through a debouncing listener. The clicked view is kept in
 * view2131296594 so unbind can remove its listener after clearing the fragment's field. Running
 * unbind a second time throws.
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

public class PlayMusicQueueFragment_ViewBinding implements Unbinder {
  private PlayMusicQueueFragment target;

  private View view2131296594;

  @UiThread
  public PlayMusicQueueFragment_ViewBinding(final PlayMusicQueueFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // fy_main has no field in the fragment, so only its listener is set here.
    view = Utils.findRequiredView(source, R.id.fy_main, "method 'goAnotherFragment'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAnotherFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMusicQueueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
