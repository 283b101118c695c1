/*
 * Attaches RestMusicActivity's view fields and its back-button handler to views found under a root
 * view, and detaches them in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required, so a missing id or a view of the wrong type fails
 * during construction.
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

public class RestMusicActivity_ViewBinding implements Unbinder {
  private RestMusicActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnNavBackView;

  @UiThread
  public RestMusicActivity_ViewBinding(RestMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestMusicActivity_ViewBinding(final RestMusicActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // A single lookup serves both the btnNavBack field and the onBack click handler.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onBack'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestMusicActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to the views.
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.btnNavBack = null;
    target.mTitle = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
