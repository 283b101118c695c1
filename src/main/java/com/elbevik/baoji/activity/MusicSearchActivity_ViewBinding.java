/*
 * Binds MusicSearchActivity's views and click handlers by resource id, and removes those bindings
 * in unbind. The constructor looks each required view up under a root view, assigns it to the
 * activity's fields and keeps the clickable views so their listeners can be detached later. unbind
 * may run only once; a second call throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ruffian.library.widget.REditText;

public class MusicSearchActivity_ViewBinding implements Unbinder {
  private MusicSearchActivity target;

  private View tvClearView;

  private View btnNavBackView;

  private View ivSearchView;

  private View tvAddView;

  @UiThread
  public MusicSearchActivity_ViewBinding(MusicSearchActivity target) {
    // The activity window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", REditText.class);
    target.lyEmpty = Utils.findRequiredViewAsType(source, R.id.ly_empty, "field 'lyEmpty'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FlowLayout.class);
    // tv_clear is both a field and a click target; it calls the no-argument onClick, which clears
    // the keyword history.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    // Debounced listeners drop extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
    // Back, search and add all call the one-argument onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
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
    MusicSearchActivity target = this.target;
    // target is cleared first, so a second call throws instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.edSearch = null;
    target.lyEmpty = null;
    target.swipeRefreshLayout = null;
    target.flSearch = null;
    target.tvClear = null;
    target.lyHistory = null;

    // Each listener is detached so the views no longer refer back to the activity.
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
