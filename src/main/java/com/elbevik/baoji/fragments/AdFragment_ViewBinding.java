/*
 * Fills AdFragment's seven view fields from the fragment's inflated view and nulls them again in
 * unbind. Each lookup is required and typed, so a missing id or a view of another class fails at
 * bind time with a message naming the field. Layout changes must keep these ids and classes. Only
 * fields are bound here, and no click listeners are attached.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.MyViewPager;
import com.elbevik.baoji.widget.VerticalSwipeRefreshLayout;
import com.chaychan.viewlib.NumberRunningTextView;
import com.gongwen.marqueen.MarqueeView;

public class AdFragment_ViewBinding implements Unbinder {
  private AdFragment target;

  /**
   * There is no single-argument form, so the caller supplies the root view to search.
   */
  @UiThread
  public AdFragment_ViewBinding(AdFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.recyclerAd = Utils.findRequiredViewAsType(source, R.id.recycler_ad, "field 'recyclerAd'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MyViewPager.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.tvCountCache = Utils.findRequiredViewAsType(source, R.id.tv_count_cache, "field 'tvCountCache'", NumberRunningTextView.class);
    target.tvCountPoints = Utils.findRequiredViewAsType(source, R.id.tv_count_points, "field 'tvCountPoints'", NumberRunningTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the fields be cleared after this.target is nulled, and a
    // later second unbind then throws.
    AdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerAd = null;
    target.mViewPager = null;
    target.mMarqueeView = null;
    target.mScrollView = null;
    target.tvCountCache = null;
    target.tvCountPoints = null;
  }
}
