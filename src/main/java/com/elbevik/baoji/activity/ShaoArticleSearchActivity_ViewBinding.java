/*
 * Binds the search activity's views and click handlers: the constructor looks up each required
 * view in the given root, assigns the activity's fields and attaches debouncing listeners that
 * forward every click to the activity's onClick. Each clickable view is also kept in a field of
 * its own so unbind can detach its listener later. unbind must be called at most once; it clears
 * the activity's fields and listeners, and a second call throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.REditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShaoArticleSearchActivity_ViewBinding implements Unbinder {
  private ShaoArticleSearchActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; tv_clear,
   * iv_clear, btn_nav_back, ib_search and iv_history are stored in declaration order.
   */
  private View view2131297313;

  private View view2131296723;

  private View view2131296416;

  private View view2131296629;

  private View view2131296749;

  @UiThread
  public ShaoArticleSearchActivity_ViewBinding(ShaoArticleSearchActivity target) {
    // Binds against the window's decor view, so every id must exist in the layout the activity has
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoArticleSearchActivity_ViewBinding(final ShaoArticleSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing or has the wrong
    // type.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", REditText.class);
    // tv_clear is both a field and a click target, so the view is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131297313 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, search and history buttons have no fields; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClick'");
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onClick'");
    view2131296749 = view;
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
    ShaoArticleSearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.tvClear = null;
    target.lyHistory = null;
    target.mFlowLayout = null;
    target.ivClear = null;

    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
