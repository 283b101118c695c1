/*
 * Binds the back button, title and animated music view of a HifiThemeActivity, and routes clicks
 * on the two clickable views to its single onClick method. Each clickable view is kept so unbind
 * can remove its listener. unbind also clears the three fields and throws if it runs a second
 * time.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

import pl.droidsonroids.gif.GifImageView;

public class HifiThemeActivity_ViewBinding implements Unbinder {
  private HifiThemeActivity target;

  private View view7f0900a0;

  private View view7f09050a;

  @UiThread
  public HifiThemeActivity_ViewBinding(HifiThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiThemeActivity_ViewBinding(final HifiThemeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnNavBack field and its click listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    view7f09050a = view;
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
    // Copied to a local so the fields can still be nulled after this.target is cleared.
    HifiThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvNavTitle = null;
    target.viewHifiMusic = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f09050a.setOnClickListener(null);
    view7f09050a = null;
  }
}
