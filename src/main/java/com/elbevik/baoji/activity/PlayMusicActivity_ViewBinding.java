/*
 * Connects PlayMusicActivity's layout to its fields and click handlers. The constructor looks up
 * each required view under the given root, stores eight views in the activity's fields and
 * attaches debouncing click listeners to six buttons. It keeps each clicked view so unbind can
 * detach that view's listener. The play and repeat buttons are both a field and a click target,
 * while the other four buttons only take clicks. unbind clears the fields and the listeners and
 * may run only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class PlayMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null value marks the binding as already cleared.
   */
  private PlayMusicActivity target;

  /**
   * The six view fields hold the clicked views only so unbind can remove their listeners later.
   */
  private View view2131296418;

  private View view2131296419;

  private View view2131296415;

  private View view2131296416;

  private View view2131296423;

  private View view2131296422;

  @UiThread
  public PlayMusicActivity_ViewBinding(PlayMusicActivity target) {
    // The root is the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayMusicActivity_ViewBinding(final PlayMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must contain every one of these views.
    target.tv_song = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tv_song'", TextView.class);
    target.tv_artist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tv_artist'", TextView.class);
    target.mViewPagerMain = Utils.findRequiredViewAsType(source, R.id.viewPagerMain, "field 'mViewPagerMain'", ViewPager.class);
    // Looked up untyped first, so the same view can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mButtonPlay' and method 'onPlayViewClick'");
    target.mButtonPlay = Utils.castView(view, R.id.btn_play, "field 'mButtonPlay'", ImageButton.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayViewClick();
      }
    });
    target.mProcessBarLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'mProcessBarLoading'", ProgressBar.class);
    target.mTvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'mTvCurrentDuration'", TextView.class);
    target.mTvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'mTvTotalDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_option_music, "field 'btn_option_music' and method 'onChangeRepeatModel'");
    target.btn_option_music = Utils.castView(view, R.id.btn_option_music, "field 'btn_option_music'", ImageButton.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeRepeatModel();
      }
    });
    // Views that only take clicks are never cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_my_music, "method 'goMyMusicActivity'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMyMusicActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBackSpaceClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSpaceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev_music, "method 'onPlayPreViewClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPreViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_music, "method 'onPlayNextViewClick'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayNextViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayMusicActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_song = null;
    target.tv_artist = null;
    target.mViewPagerMain = null;
    target.mButtonPlay = null;
    target.mProcessBarLoading = null;
    target.mTvCurrentDuration = null;
    target.mTvTotalDuration = null;
    target.btn_option_music = null;

    // Detaching each listener drops the anonymous classes that hold the activity through target.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
