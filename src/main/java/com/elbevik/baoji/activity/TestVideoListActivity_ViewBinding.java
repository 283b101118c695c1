/*
 * Binds TestVideoListActivity's back button and gallery RecyclerView from a root view for
 * ButterKnife and forwards back-button taps to the activity's onClick. unbind nulls both fields
 * and removes the listener. The single-argument constructor looks in the window's decor view, so
 * the layout must already be set.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class TestVideoListActivity_ViewBinding implements Unbinder {
  private TestVideoListActivity target;

  /**
   * Held only so unbind can detach the click listener it attached.
   */
  private View view2131296416;

  @UiThread
  public TestVideoListActivity_ViewBinding(TestVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestVideoListActivity_ViewBinding(final TestVideoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewGallery, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVideoListActivity target = this.target;
    // The first unbind nulled target, so a repeat call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mRecyclerView = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
