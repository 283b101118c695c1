/*
 * ButterKnife-style binding that looks up three views in the fragment's inflated layout and stores
 * them in the fragment's fields. unbind() releases them again. The constructor must run on an
 * inflated view before the fields are used, and unbind() may run only once per binding.
 */
package com.elbevik.baoji.fragments;

import android.view.View;
import android.widget.FrameLayout;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later as a null field.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'donutProgress'", DonutProgress.class);
    target.mFyProgress = Utils.findRequiredViewAsType(source, R.id.fy_progress, "field 'mFyProgress'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind() finds target already null and throws, because clearing is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.donutProgress = null;
    target.mFyProgress = null;
    target.swipeRefreshLayout = null;
  }
}
