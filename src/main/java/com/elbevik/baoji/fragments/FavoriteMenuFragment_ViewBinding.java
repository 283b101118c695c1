/*
 * Binds a FavoriteMenuFragment to the views under a given root. The constructor looks up fifteen
 * views by id and stores them in the fragment's fields. It attaches click handlers to six views,
 * and all of them forward to the fragment's onClickView. The six clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. Unbind can succeed
 * only once, because a second call throws.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FavoriteMenuFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private FavoriteMenuFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Each one is assigned in
   * the constructor together with its listener.
   */
  private View view2131296708;

  private View view2131296763;

  private View view2131296771;

  private View view2131296806;

  private View view2131296767;

  private View view2131296705;

  /**
   * Each findRequired lookup throws if the id is missing from source. The typed variants also
   * throw if the view has the wrong class, so a layout mismatch surfaces here rather than as a
   * null field later.
   */
  @UiThread
  public FavoriteMenuFragment_ViewBinding(final FavoriteMenuFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    // Clickable views are fetched as a plain View first, so one reference can be cast into the
    // fragment field, kept here and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_album, "field 'ivAlbum' and method 'onClickView'");
    target.ivAlbum = Utils.castView(view, R.id.iv_album, "field 'ivAlbum'", RoundedImageView.class);
    view2131296708 = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'ivMode' and method 'onClickView'");
    target.ivMode = Utils.castView(view, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'onClickView'");
    target.ivPrev = Utils.castView(view, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'onClickView'");
    target.ivToggle = Utils.castView(view, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClickView'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.lyOperate = Utils.findRequiredViewAsType(source, R.id.ly_operate, "field 'lyOperate'", LinearLayout.class);
    target.lyMusic = Utils.findRequiredViewAsType(source, R.id.ly_music, "field 'lyMusic'", LinearLayout.class);
    target.lyMedia = Utils.findRequiredViewAsType(source, R.id.ly_media, "field 'lyMedia'", LinearLayout.class);
    // iv_add has no field in the fragment and only needs a click listener, so view2131296705 is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClickView'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Clears the fragment reference first, so a repeated call fails with IllegalStateException. It
   * then nulls every bound field and removes each click listener. Subclasses that override this
   * must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FavoriteMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mGridView = null;
    target.sbProgress = null;
    target.ivAlbum = null;
    target.tvProgress = null;
    target.tvDuration = null;
    target.tvName = null;
    target.tvArtist = null;
    target.ivMode = null;
    target.ivPrev = null;
    target.ivToggle = null;
    target.ivNext = null;
    target.lyOperate = null;
    target.lyMusic = null;
    target.lyMedia = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding the fragment.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
  }
}
