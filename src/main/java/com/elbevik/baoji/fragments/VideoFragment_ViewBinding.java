/*
 * Binds VideoFragment's four views from the inflated layout by id and clears them again on unbind.
 * Each lookup throws if the id is missing or the view has another type. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ExoPlayerRecyclerView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.btnNavBack = Utils.findRequiredViewAsType(source, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ryNav = Utils.findRequiredViewAsType(source, R.id.ry_nav, "field 'ryNav'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerRecyclerView, "field 'mRecyclerView'", ExoPlayerRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the guard above instead
    // of touching the fragment again.
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.ryNav = null;
    target.mRecyclerView = null;
  }
}
