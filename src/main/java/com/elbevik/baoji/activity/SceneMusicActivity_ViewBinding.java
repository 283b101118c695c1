/*
 * Binds SceneMusicActivity's back button, title, RecyclerView and SmartRefreshLayout through
 * ButterKnife. Debounced clicks from the back button and the add text go to the activity's
 * onClick, which tells them apart by view id. unbind clears every bound field, detaches both
 * listeners, and throws if it is called a second time.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneMusicActivity_ViewBinding implements Unbinder {
  private SceneMusicActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; view7f090405 does the same for the
   * add text.
   */
  private View view7f090120;

  private View view7f090405;

  @UiThread
  public SceneMusicActivity_ViewBinding(SceneMusicActivity target) {
    // The decor view is the lookup root, so each required id must exist in the activity content or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneMusicActivity_ViewBinding(final SceneMusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_add has no field in the activity, only a click handler, so it is looked up as a plain
    // view.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view7f090405 = view;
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
    SceneMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // released activity.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090405.setOnClickListener(null);
    view7f090405 = null;
  }
}
