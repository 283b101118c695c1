/*
 * Connects a RestMusicFragment to the views in its inflated layout, and later disconnects it. The
 * constructor looks up each required view in source by id and stores it in the matching fragment
 * field. It also wires three clickable views to fragment handlers, and unbind reverses all of
 * this. Keep the constructor and unbind in step: every field set or listener attached in one must
 * be cleared in the other.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.calviren.elbevik.R;

public class RestMusicFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  private RestMusicFragment target;

  /**
   * These three fields keep the clickable views only so unbind can detach their listeners; the
   * fragment holds no field for them.
   */
  private View ibMusicView;

  private View lyScene;

  private View ibTimeView;

  @UiThread
  public RestMusicFragment_ViewBinding(final RestMusicFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'donutProgress'", DonutProgress.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.fyProgress = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.fy_progress, "field 'fyProgress'", FrameLayout.class);
    target.tvScene = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.ibMain = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.ib_main, "field 'ibMain'", ImageButton.class);
    target.ryMain = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.ry_main, "field 'ryMain'", RelativeLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ib_music, "method 'onClickIconMusic'");
    ibMusicView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has finished on
    // the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIconMusic();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ly_scene, "method 'onClickScene'");
    lyScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScene();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ib_time, "method 'onClickTimer'");
    ibTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestMusicFragment target = this.target;
    // Checking and then nulling target first makes a second unbind call fail at once instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.donutProgress = null;
    target.mRecyclerView = null;
    target.fyProgress = null;
    target.tvScene = null;
    target.ibMain = null;
    target.ryMain = null;
    target.mTime = null;

    // Each anonymous listener captures the fragment, so removing them keeps a view that outlives
    // the fragment from holding it reachable.
    ibMusicView.setOnClickListener(null);
    ibMusicView = null;
    lyScene.setOnClickListener(null);
    lyScene = null;
    ibTimeView.setOnClickListener(null);
    ibTimeView = null;
  }
}
