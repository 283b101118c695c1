/*
 * Connects FansActivity's annotated view fields and onClick handler to the views in its layout,
 * and detaches them again. The constructor looks up each id under the source view, assigns the
 * fields, and installs debouncing click listeners that forward to target.onClick. unbind reverses
 * this once, after which target is null.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  private View navBackView;
  private View hifiMusicView;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    // The one-argument form searches the activity's whole window, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    navBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    hifiMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field from the description string.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.viewHifiMusic = null;
    target.mRecyclerView = null;
    target.tvNavTitle = null;

    // navBackView and hifiMusicView are kept only so their listeners, which hold the activity, can
    // be removed here.
    navBackView.setOnClickListener(null);
    navBackView = null;
    hifiMusicView.setOnClickListener(null);
    hifiMusicView = null;
  }
}
