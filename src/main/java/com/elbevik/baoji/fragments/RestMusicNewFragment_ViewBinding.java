/*
 * Binds a RestMusicNewFragment to fifteen views in its layout, sends taps on seven views to its
 * handlers, and undoes both in unbind. Each field is looked up in source by id and checked against
 * its declared class. ivBg and ivLove are both fragment fields and clickable, so each is found
 * once with findRequiredView and then cast. The other five clickable views are kept only in this
 * class so their listeners can be removed later. unbind must clear exactly what the constructor
 * set, after its guard on target.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.calviren.elbevik.R;

public class RestMusicNewFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the guard in unbind relies on this.
   */
  private RestMusicNewFragment target;

  /**
   * These seven fields hold the clickable views so unbind can remove their listeners; ivBgView and
   * ivLoveView are the same objects the fragment receives as ivBg and ivLove.
   */
  private View ivBgView;

  private View ivLoveView;

  private View lyMainView;

  private View ibMusicView;

  private View ibCacheView;

  private View ibCommentView;

  private View ibTimeView;

  @UiThread
  public RestMusicNewFragment_ViewBinding(final RestMusicNewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong class; the
    // quoted text names the field in that error.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'donutProgress'", DonutProgress.class);
    target.fyProgress = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.fy_progress, "field 'fyProgress'", FrameLayout.class);
    target.btnToggle = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.btn_toggle, "field 'btnToggle'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // in any missing-view error; castView then checks the type before the fragment field is set.
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.iv_bg, "field 'ivBg' and method 'onClickBg'");
    target.ivBg = Utils.castView(view, com.calviren.elbevik.R.id.iv_bg, "field 'ivBg'", ImageView.class);
    ivBgView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been handled
    // on the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg();
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_content, "field 'mContent'", TextView.class);
    target.fyMain = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.fy_main, "field 'fyMain'", FrameLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_time, "field 'mTime'", TextView.class);
    target.tvMeta = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_meta, "field 'tvMeta'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_artist, "field 'tvArtist'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.calviren.elbevik.R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.iv_love, "field 'ivLove' and method 'onClickLove'");
    target.ivLove = Utils.castView(view, com.calviren.elbevik.R.id.iv_love, "field 'ivLove'", ImageView.class);
    ivLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLove();
      }
    });
    // ly_main, like the next three views, only carries a listener and is not exposed as a fragment
    // field.
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ly_main, "method 'onClickBtn'");
    lyMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ib_music, "method 'onClickIconMusic'");
    ibMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIconMusic();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ib_cache, "method 'onClickCache'");
    ibCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCache();
      }
    });
    view = Utils.findRequiredView(source, com.calviren.elbevik.R.id.ib_comment, "method 'onClickComment'");
    ibCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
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
    RestMusicNewFragment target = this.target;
    // Reading, checking and nulling target first makes a repeated unbind throw instead of running
    // the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the fragment no longer holds the views, so they can be
    // collected when the layout is discarded even if the fragment object lives on.
    target.donutProgress = null;
    target.fyProgress = null;
    target.btnToggle = null;
    target.mRecyclerView = null;
    target.ivBg = null;
    target.mName = null;
    target.mContent = null;
    target.fyMain = null;
    target.mTime = null;
    target.tvMeta = null;
    target.tvArtist = null;
    target.tvDate = null;
    target.tvMonth = null;
    target.tvCount = null;
    target.ivLove = null;

    // Each listener captures the fragment, so detaching them stops the views from keeping it
    // reachable.
    ivBgView.setOnClickListener(null);
    ivBgView = null;
    ivLoveView.setOnClickListener(null);
    ivLoveView = null;
    lyMainView.setOnClickListener(null);
    lyMainView = null;
    ibMusicView.setOnClickListener(null);
    ibMusicView = null;
    ibCacheView.setOnClickListener(null);
    ibCacheView = null;
    ibCommentView.setOnClickListener(null);
    ibCommentView = null;
    ibTimeView.setOnClickListener(null);
    ibTimeView = null;
  }
}
