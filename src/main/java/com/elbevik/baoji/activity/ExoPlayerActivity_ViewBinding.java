/*
 * Binds ExoPlayerActivity's back button, full-screen player view and loading spinner, and sends
 * back-button clicks to its onClick. The back button's view is also kept here so unbind can detach
 * its listener after the activity's fields are nulled. unbind throws if the bindings are already
 * cleared.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class ExoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private ExoPlayerActivity target;

  private View btnNavBackView;

  @UiThread
  public ExoPlayerActivity_ViewBinding(ExoPlayerActivity target) {
    // Looks up the ids anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExoPlayerActivity_ViewBinding(final ExoPlayerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // Debounced, so rapid taps on back reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The player view and spinner take no clicks, so they are only found and cast to their types.
    target.videoFullScreenPlayer = Utils.findRequiredViewAsType(source, R.id.videoFullScreenPlayer, "field 'videoFullScreenPlayer'", PlayerView.class);
    target.spinnerVideoDetails = Utils.findRequiredViewAsType(source, R.id.spinnerVideoDetails, "field 'spinnerVideoDetails'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above catches any later unbind.
    this.target = null;

    target.btnNavBack = null;
    target.videoFullScreenPlayer = null;
    target.spinnerVideoDetails = null;

    // Detaches the listener that references the activity.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
