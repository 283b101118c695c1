/*
 * Connects EarphoneModelActivity's four annotated view fields and its back and tips click handlers
 * to views found under a root view, and unbind undoes all of it. The one-argument constructor uses
 * the activity window's decor view as that root, so the layout must already be set. A required
 * view missing from the layout or of the wrong type throws at lookup.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarphoneModelActivity_ViewBinding implements Unbinder {
  private EarphoneModelActivity target;

  private View imgBackView;

  private View tvTipsView;

  @UiThread
  public EarphoneModelActivity_ViewBinding(EarphoneModelActivity target) {
    // Requires setContentView to have run first, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarphoneModelActivity_ViewBinding(final EarphoneModelActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchView'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackViewClick'");
    imgBackView = view;
    // Debounced listener; a tap calls the activity's back handler, which finishes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onClickTips'");
    tvTipsView = view;
    // A tap calls onClickTips, which opens the search tips web page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTips();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarphoneModelActivity target = this.target;
    // Target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;

    // Listeners are removed so these views stop holding references to the activity through the
    // handler closures.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
  }
}
