/*
 * Binds RadioActivity's back button, title text and music GIF view from the window's view tree,
 * and sends clicks on the button and GIF view to the activity's onClick. Each lookup throws if its
 * id is missing, so the layout must already be set. unbind reverses the wiring and may run only
 * once.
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

public class RadioActivity_ViewBinding implements Unbinder {
  private RadioActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field has been nulled.
   */
  private View btnNavBackView;

  private View viewHifiMusicView;

  @UiThread
  public RadioActivity_ViewBinding(RadioActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioActivity_ViewBinding(final RadioActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so onClick does not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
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
    RadioActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvNavTitle = null;
    target.viewHifiMusic = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    viewHifiMusicView.setOnClickListener(null);
    viewHifiMusicView = null;
  }
}
