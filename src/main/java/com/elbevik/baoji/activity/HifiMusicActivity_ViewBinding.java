/*
 * Connects HifiMusicActivity to its layout: it finds the tab layout, pager, container, search
 * icon, back button and music icon by id and stores them in the activity's fields. The three
 * clickable views get debouncing listeners: search calls onClickToMusic, while back and the music
 * icon both call onClick with the clicked view so the activity can switch on its id. Those three
 * views are also held here under their own names so unbind can remove their listeners after
 * clearing the activity's fields. Lookups and listener setup happen only in the constructor, and
 * unbind fails if called twice.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

import pl.droidsonroids.gif.GifImageView;

public class HifiMusicActivity_ViewBinding implements Unbinder {
  private HifiMusicActivity target;

  /**
   * Holds the view found for viewSearch; unbind uses it to remove the search click listener.
   */
  private View searchView;

  private View backView;

  private View musicView;

  @UiThread
  public HifiMusicActivity_ViewBinding(HifiMusicActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiMusicActivity_ViewBinding(final HifiMusicActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // One lookup serves both the viewSearch field and the click listener, hence the description
    // names both.
    view = Utils.findRequiredView(source, R.id.viewSearch, "field 'viewSearch' and method 'onClickToMusic'");
    target.viewSearch = Utils.castView(view, R.id.viewSearch, "field 'viewSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The search icon goes to onClickToMusic, not the shared onClick.
        target.onClickToMusic();
      }
    });
    target.linearLayout3 = Utils.findRequiredViewAsType(source, R.id.linearLayout3, "field 'linearLayout3'", LinearLayout.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back and the music icon both forward here with the clicked view, so the activity's
        // onClick must recognise both ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    musicView = view;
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
    HifiMusicActivity target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewSearch = null;
    target.linearLayout3 = null;
    target.mViewPagerMain = null;
    target.btnNavBack = null;
    target.viewHifiMusic = null;

    // Listeners are removed so the views stop calling into the activity once it is unbound.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    musicView.setOnClickListener(null);
    musicView = null;
  }
}
