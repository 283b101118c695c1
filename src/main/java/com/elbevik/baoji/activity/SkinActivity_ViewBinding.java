/*
 * Wires SkinActivity's recycler view field and its two button clicks, and clears them again in
 * unbind. Both buttons call the same onClick, which tells them apart by id. The button views are
 * kept only so unbind can detach their listeners, and a second unbind throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class SkinActivity_ViewBinding implements Unbinder {
  private SkinActivity target;

  private View view2131296619;

  private View view2131296623;

  @UiThread
  public SkinActivity_ViewBinding(SkinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinActivity_ViewBinding(final SkinActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The close and photo buttons have no fields on the activity, so only their click method is
    // wired.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClick'");
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_photo, "method 'onClick'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
