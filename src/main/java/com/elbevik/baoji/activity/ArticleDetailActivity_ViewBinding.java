/*
 * Binds ArticleDetailActivity's view fields and its single onClick handler to views found under a
 * root view, and undoes both in unbind. The constructor looks up each required view by id, assigns
 * the typed ones to the activity's fields, and gives the six clickable views a debouncing listener
 * that forwards to target.onClick. Each clickable view is also kept in a field of its own so
 * unbind can detach its listener. unbind may run only once, and afterwards the activity's bound
 * fields are null.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the binding as already
   * cleared.
   */
  private ArticleDetailActivity target;

  /**
   * Holds the btn_add view so unbind can detach its listener; the five fields below do the same
   * for btn_focus, btn_nav_back, fy_comment, ib_share and fy_love, in that order.
   */
  private View view2131296377;

  private View view2131296402;

  private View view2131296416;

  private View view2131296583;

  private View view2131296631;

  private View view2131296593;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mLyFooter = Utils.findRequiredViewAsType(source, R.id.ly_footer, "field 'mLyFooter'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is found once, cast to its field type
    // separately, and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", ElbevikThemeButton.class);
    view2131296377 = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mCountAgree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'mCountAgree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", ElbevikThemeButton.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mImgLove'", ImageView.class);
    // Click-only views get no activity field; the reference kept here is used only by unbind.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fy_comment, "method 'onClick'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onClick'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fy_love, "method 'onClick'");
    view2131296593 = view;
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
    ArticleDetailActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyFooter = null;
    target.mTitle = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.mRecyclerView = null;
    target.mBtnAdd = null;
    target.mCount = null;
    target.mCountAgree = null;
    target.btnFocus = null;
    target.mImgLove = null;

    // Removing the listeners stops these views from holding the activity through the forwarding
    // listener after unbind.
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
  }
}
