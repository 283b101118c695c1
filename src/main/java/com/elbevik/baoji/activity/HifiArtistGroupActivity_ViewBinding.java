/*
 * Binds HifiArtistGroupActivity. The back button and music view are found and cast into btnNavBack
 * and viewHifiMusic, and each gets a listener that calls the single onClick with the clicked view.
 * tvNavTitle is a plain lookup. unbind clears the three fields and both listeners, once only.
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

public class HifiArtistGroupActivity_ViewBinding implements Unbinder {
  private HifiArtistGroupActivity target;

  private View view2131296416;

  private View view2131297546;

  @UiThread
  public HifiArtistGroupActivity_ViewBinding(HifiArtistGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiArtistGroupActivity_ViewBinding(final HifiArtistGroupActivity target, View source) {
    this.target = target;

    View view;
    // Found once and cast to ImageView, so the field and the click listener share the same view.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onClick chooses its action from that view's id.
        target.onClick(p0);
      }
    });
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    // The cast fails at bind time if the layout's viewHifiMusic is not a GifImageView.
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    view2131297546 = view;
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
    HifiArtistGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvNavTitle = null;
    target.viewHifiMusic = null;

    // Listeners must be removed before the holder fields are nulled, or these calls would hit
    // null.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
