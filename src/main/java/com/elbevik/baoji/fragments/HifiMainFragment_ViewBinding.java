/*
 * Binds the views of HifiMainFragment's layout to the fragment's fields and wires six clickable
 * views to its handlers, and unbind() undoes both. The constructor looks up each view in source by
 * resource id and casts it to the field's type. It keeps its own references to the clickable views
 * so that unbind can later detach their listeners. Five layout rows share target.onClickView,
 * which receives the clicked view, while the search text calls onClickSearchMusic with no
 * argument. Bindings can be cleared once; a second unbind throws.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.VerticalSwipeRefreshLayout;

public class HifiMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private HifiMainFragment target;

  /**
   * These click-only views have no fields in the fragment, so they are kept here for unbind to
   * clear their listeners.
   */
  private View lyThemeView;
  private View lyClassView;
  private View lyZoneView;
  private View lyArtistView;
  private View lyTestDiscView;
  private View tvSearchView;

  @UiThread
  public HifiMainFragment_ViewBinding(final HifiMainFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes Butter Knife throw, and the quoted description
    // names the field in that error.
    target.banner_content = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'banner_content'", BGABanner.class);
    target.recycler_sugguest_song = Utils.findRequiredViewAsType(source, R.id.recycler_sugguest_song, "field 'recycler_sugguest_song'", RecyclerView.class);
    target.recycler_sugguest_album = Utils.findRequiredViewAsType(source, R.id.recycler_sugguest_album, "field 'recycler_sugguest_album'", RecyclerView.class);
    target.recycler_most_buy_song = Utils.findRequiredViewAsType(source, R.id.recycler_most_buy_song, "field 'recycler_most_buy_song'", RecyclerView.class);
    target.tablayout_most_music = Utils.findRequiredViewAsType(source, R.id.tablayout_most_music, "field 'tablayout_most_music'", TabLayout.class);
    target.pager_most_musit = Utils.findRequiredViewAsType(source, R.id.pager_most_musit, "field 'pager_most_musit'", ViewPager.class);
    target.recycler_most_buy_album = Utils.findRequiredViewAsType(source, R.id.recycler_most_buy_album, "field 'recycler_most_buy_album'", RecyclerView.class);
    target.tvTitleSuggestSong = Utils.findRequiredViewAsType(source, R.id.tv_title_suggest_song, "field 'tvTitleSuggestSong'", TextView.class);
    target.tvTitleSuggestAlbum = Utils.findRequiredViewAsType(source, R.id.tv_title_suggest_album, "field 'tvTitleSuggestAlbum'", TextView.class);
    target.tvTitleMostSong = Utils.findRequiredViewAsType(source, R.id.tv_title_most_song, "field 'tvTitleMostSong'", TextView.class);
    target.tvTitleMostAblum = Utils.findRequiredViewAsType(source, R.id.tv_title_most_ablum, "field 'tvTitleMostAblum'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mScrollView'", ScrollView.class);
    // The single local view is reused for each clickable lookup; the description string names the
    // handler for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ly_theme, "method \'onClickView\'");
    lyThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one fragment handler serves all five rows and has
        // to tell them apart by the view it receives.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_class, "method \'onClickView\'");
    lyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_zone, "method \'onClickView\'");
    lyZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_artist, "method \'onClickView\'");
    lyArtistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_testDisc, "method \'onClickView\'");
    lyTestDiscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method \'onClickSearchMusic\'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the rows, the search text's handler takes no view argument, so p0 is dropped.
        target.onClickSearchMusic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiMainFragment target = this.target;
    // target is read and cleared before the fields, so a second unbind fails at this check instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the fragment holding no references to these views after
    // unbinding.
    target.banner_content = null;
    target.recycler_sugguest_song = null;
    target.recycler_sugguest_album = null;
    target.recycler_most_buy_song = null;
    target.tablayout_most_music = null;
    target.pager_most_musit = null;
    target.recycler_most_buy_album = null;
    target.tvTitleSuggestSong = null;
    target.tvTitleSuggestAlbum = null;
    target.tvTitleMostSong = null;
    target.tvTitleMostAblum = null;
    target.swipeRefreshLayout = null;
    target.mScrollView = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped; otherwise the views would keep the fragment reachable.
    lyThemeView.setOnClickListener(null);
    lyThemeView = null;
    lyClassView.setOnClickListener(null);
    lyClassView = null;
    lyZoneView.setOnClickListener(null);
    lyZoneView = null;
    lyArtistView.setOnClickListener(null);
    lyArtistView = null;
    lyTestDiscView.setOnClickListener(null);
    lyTestDiscView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
