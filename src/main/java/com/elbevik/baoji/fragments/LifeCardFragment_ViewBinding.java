/*
 * Wires a LifeCardFragment to its views. The constructor fetches the swipe layout into the
 * fragment's field. It also puts debounced click listeners on the introduction row and the three
 * card tiles, and these listeners drop repeat clicks until the main thread resets them. unbind
 * nulls the field and detaches every listener.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class LifeCardFragment_ViewBinding implements Unbinder {
  private LifeCardFragment target;

  /**
   * Each clicked view is kept so that unbind can remove its listener. The fragment holds no field
   * for these views.
   */
  private View lyIntroductionView;
  private View cyBronzeView;
  private View cySilverView;
  private View cyGoldView;

  @UiThread
  public LifeCardFragment_ViewBinding(LifeCardFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_introduction, "method 'onCLickView'");
    lyIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickView();
      }
    });
    // The local view variable is reused for each tile, but each tile's own field keeps its
    // reference.
    view = Utils.findRequiredView(source, R.id.cy_bronze, "method 'onClickCard'");
    cyBronzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onClickCard can switch on its id to choose
        // the card path.
        target.onClickCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cy_silver, "method 'onClickCard'");
    cySilverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCard(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cy_gold, "method 'onClickCard'");
    cyGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCard(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views are released, so a second unbind fails at the check
    // above instead of detaching listeners twice.
    this.target = null;

    target.swipeRefreshLayout = null;

    lyIntroductionView.setOnClickListener(null);
    lyIntroductionView = null;
    cyBronzeView.setOnClickListener(null);
    cyBronzeView = null;
    cySilverView.setOnClickListener(null);
    cySilverView = null;
    cyGoldView.setOnClickListener(null);
    cyGoldView = null;
  }
}
