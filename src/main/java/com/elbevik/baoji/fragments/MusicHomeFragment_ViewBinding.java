/*
 * Connects MusicHomeFragment's fields to views in an inflated layout, sends clicks from six of
 * those views to its onClickView method, and undoes both in unbind. The constructor looks up each
 * view by id in source, casts it to the field's type and stores it on target. For each clickable
 * view it also keeps the view in a private field, so unbind can detach the listener later. unbind
 * may run only once; after it, the fragment's view fields are null.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so the null check there turns a second call into an
   * IllegalStateException.
   */
  private MusicHomeFragment target;

  /**
   * These six views are held only so unbind can remove the click listeners set in the constructor;
   * ivSceneView has no matching field on the fragment.
   */
  private View ivToggleView;

  private View lyMusicView;

  private View ivPrevView;

  private View ivNextView;

  private View ivModeView;

  private View ivSceneView;

  @UiThread
  public MusicHomeFragment_ViewBinding(final MusicHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type, and the quoted text names the field in the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    // Clickable views are first fetched as plain View so the same object can be cast into the
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'onClickView'");
    target.ivToggle = Utils.castView(view, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    ivToggleView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks and passes the clicked view,
    // so one onClickView method serves all six views and can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.lyMedia = Utils.findRequiredViewAsType(source, R.id.ly_media, "field 'lyMedia'", LinearLayout.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ly_music, "field 'lyMusic' and method 'onClickView'");
    target.lyMusic = Utils.castView(view, R.id.ly_music, "field 'lyMusic'", LinearLayout.class);
    lyMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'onClickView'");
    target.ivPrev = Utils.castView(view, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    ivPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClickView'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'ivMode' and method 'onClickView'");
    target.ivMode = Utils.castView(view, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    ivModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // iv_scene is wired only for clicks; the fragment gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_scene, "method 'onClickView'");
    ivSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and clearing the field before any other cleanup makes a repeated call fail at
    // the check instead of clearing twice.
    MusicHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivAlbum = null;
    target.tvName = null;
    target.tvArtist = null;
    target.ivToggle = null;
    target.lyMedia = null;
    target.sbProgress = null;
    target.lyMusic = null;
    target.ivPrev = null;
    target.ivNext = null;
    target.ivMode = null;
    target.tvTime = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    ivToggleView.setOnClickListener(null);
    ivToggleView = null;
    lyMusicView.setOnClickListener(null);
    lyMusicView = null;
    ivPrevView.setOnClickListener(null);
    ivPrevView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivModeView.setOnClickListener(null);
    ivModeView = null;
    ivSceneView.setOnClickListener(null);
    ivSceneView = null;
  }
}
