/*
 * Connects AdBaojiActivity's two view fields to views found under a source view and sends clicks
 * on both to the activity's onClick; unbind undoes all of it. For each id the constructor finds
 * the required view, casts it into the field, keeps it so its listener can be cleared later, and
 * attaches a debouncing click listener. unbind may run only once, and a second call throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

import pl.droidsonroids.gif.GifImageView;

public class AdBaojiActivity_ViewBinding implements Unbinder {
  private AdBaojiActivity target;

  private View btnNavBackView;
  private View viewHifiMusicView;

  @UiThread
  public AdBaojiActivity_ViewBinding(AdBaojiActivity target) {
    // This form searches the activity's whole decor view, so setContentView must already have run,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdBaojiActivity_ViewBinding(final AdBaojiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    viewHifiMusicView = view;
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
    // The local copy lets the activity's fields be cleared after this.target is nulled, which
    // marks the binding as spent.
    AdBaojiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.viewHifiMusic = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    viewHifiMusicView.setOnClickListener(null);
    viewHifiMusicView = null;
  }
}
