/*
 * Connects HifiCategoryActivity to its layout by finding the back button, title, music icon and
 * main container by id and storing them in the activity's fields. The back button and the music
 * icon each get a debouncing click listener that forwards the clicked view to the activity's
 * single onClick, which tells them apart by id. The two clicked views are also kept in this object
 * so unbind can remove their listeners before clearing the references; calling unbind a second
 * time throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

import pl.droidsonroids.gif.GifImageView;

public class HifiCategoryActivity_ViewBinding implements Unbinder {
  private HifiCategoryActivity target;

  private View btnNavBack;

  private View viewHifiMusic;

  @UiThread
  public HifiCategoryActivity_ViewBinding(HifiCategoryActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiCategoryActivity_ViewBinding(final HifiCategoryActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice, cast for the field and given the listener, which
    // is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    viewHifiMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiCategoryActivity target = this.target;
    // target is nulled right after, so a repeated unbind is reported instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvNavTitle = null;
    target.viewHifiMusic = null;
    target.layoutMain = null;

    // Listeners are removed before the references are dropped, otherwise the views would still
    // call into the activity.
    btnNavBack.setOnClickListener(null);
    btnNavBack = null;
    viewHifiMusic.setOnClickListener(null);
    viewHifiMusic = null;
  }
}
