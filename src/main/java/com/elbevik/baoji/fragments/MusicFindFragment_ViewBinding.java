/*
 * Binds a MusicFindFragment's views with Butter Knife. The constructor looks each required view up
 * in the given root view, stores thirteen of them in the fragment's fields, and gives eight
 * clickable views a debounced listener that forwards to the fragment's onClickView. unbind
 * reverses this: it clears the fragment fields, detaches the eight listeners and drops its own
 * references, and may run only once per binding.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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

public class MusicFindFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private MusicFindFragment target;

  /**
   * Each of these eight fields keeps one clicked view so unbind can detach its listener; for the
   * add, search and menu views this is the only reference held.
   */
  private View view2131296806;

  private View view2131296919;

  private View view2131296771;

  private View view2131296767;

  private View view2131296763;

  private View view2131296705;

  private View view2131296781;

  private View view2131296915;

  @UiThread
  public MusicFindFragment_ViewBinding(final MusicFindFragment target, View source) {
    this.target = target;

    View view;
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
    // The view is found once and then cast, so the same instance backs both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_toggle, "field 'ivToggle' and method 'onClickView'");
    target.ivToggle = Utils.castView(view, R.id.iv_toggle, "field 'ivToggle'", ImageView.class);
    view2131296806 = view;
    // The debouncing listener makes a rapid double tap reach onClickView once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same handler with the clicked view, so onClickView must
        // tell them apart by the view itself, such as its id.
        target.onClickView(v);
      }
    });
    target.lyMedia = Utils.findRequiredViewAsType(source, R.id.ly_media, "field 'lyMedia'", LinearLayout.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ly_music, "field 'lyMusic' and method 'onClickView'");
    target.lyMusic = Utils.castView(view, R.id.ly_music, "field 'lyMusic'", LinearLayout.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_prev, "field 'ivPrev' and method 'onClickView'");
    target.ivPrev = Utils.castView(view, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClickView'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'ivMode' and method 'onClickView'");
    target.ivMode = Utils.castView(view, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // No fragment field is bound for this view; it is wired only for the click handler.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClickView'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickView'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_menu, "method 'onClickView'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws instead of clearing anything twice.
    MusicFindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the fragment even though the
    // views below still exist.
    this.target = null;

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
    target.ivMenu = null;
    target.tvTitle = null;
    target.mViewPager = null;

    // Removing each listener matters because every listener captures the fragment; a view that
    // outlives the binding would otherwise keep the fragment reachable and still forward clicks to
    // it.
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
