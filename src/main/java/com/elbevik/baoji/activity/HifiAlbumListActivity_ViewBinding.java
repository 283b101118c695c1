/*
 * Binds HifiAlbumListActivity. The title text view is found into txtTitle, and the back button and
 * music view get click listeners that call onBackSpaceClick and onHifiMusicClick. unbind clears
 * the field and both listeners, and throws if run twice.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class HifiAlbumListActivity_ViewBinding implements Unbinder {
  private HifiAlbumListActivity target;

  private View view2131296416;

  private View view2131297546;

  @UiThread
  public HifiAlbumListActivity_ViewBinding(HifiAlbumListActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiAlbumListActivity_ViewBinding(final HifiAlbumListActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    // Both click views are kept only in holder fields, which exist so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBackSpaceClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSpaceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "method 'onHifiMusicClick'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHifiMusicClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiAlbumListActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching the listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
