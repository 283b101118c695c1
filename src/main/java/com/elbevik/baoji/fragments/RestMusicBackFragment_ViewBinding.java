/*
 * Connects a RestMusicBackFragment's view fields and click handlers to views found under a given
 * root view, and later undoes that wiring. The constructor looks up each required view by id and
 * either stores it in a fragment field, gives it a click listener that calls a fragment handler,
 * or does both. Every view that gets a listener is also kept in a field of this class so that
 * unbind can detach it. Call unbind only once after construction, because a second call throws.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.calviren.elbevik.R;

public class RestMusicBackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as cleared.
   */
  private RestMusicBackFragment target;

  /**
   * This field and the five below hold only the views that received listeners, so that unbind can
   * reach them even when the fragment has no field for them.
   */
  private View btnToggleView;

  private View ivBgView;

  private View sceneView;

  private View musicView;

  private View commentView;

  private View timeView;

  @UiThread
  public RestMusicBackFragment_ViewBinding(final RestMusicBackFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception Butterknife throws when the id is
    // missing from the layout.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'donutProgress'", DonutProgress.class);
    // btn_toggle is both a field and a click target. One lookup serves both purposes, and the cast
    // on the next line checks the type.
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.btn_toggle, "field 'btnToggle' and method 'onClickBtn'");
    target.btnToggle = Utils.castView(view, com.calviren.elbevik.R.id.btn_toggle, "field 'btnToggle'", ImageButton.class);
    btnToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.iv_bg, "field 'ivBg' and method 'onClickBg'");
    target.ivBg = Utils.castView(view, com.calviren.elbevik.R.id.iv_bg, "field 'ivBg'", ImageView.class);
    ivBgView = view;
    // Each anonymous listener captures the final target parameter, so it keeps a reference to the
    // fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBg();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_name, "field 'mName'", TextView.class);
    target.ryMain = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.ry_main, "field 'ryMain'", RelativeLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_time, "field 'mTime'", TextView.class);
    // ibMain is bound as a field only. The click handlers below are attached to other ids.
    target.ibMain = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.ib_main, "field 'ibMain'", ImageButton.class);
    // ly_scene and the ib_music, ib_comment and ib_time ids below get listeners only, with no
    // fragment field.
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ly_scene, "method 'onClickScene'");
    sceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScene();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ib_music, "method 'onClickIconMusic'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIconMusic();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ib_comment, "method 'onClickComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComment();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ib_time, "method 'onClickTimer'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTimer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This reads target into a local and nulls the field before clearing anything. A repeated call
    // then fails on the null check instead of clearing a second time.
    RestMusicBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.donutProgress = null;
    target.btnToggle = null;
    target.ivBg = null;
    target.mName = null;
    target.ryMain = null;
    target.mTime = null;
    target.ibMain = null;

    // Removing the listeners drops the views' hold on the captured fragment.
    btnToggleView.setOnClickListener(null);
    btnToggleView = null;
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    sceneView.setOnClickListener(null);
    sceneView = null;
    musicView.setOnClickListener(null);
    musicView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
