/*
 * Connects DailyGiftActivity to its layout. The constructors find the back button, the
 * RecyclerView and the SmartRefreshLayout by id, assign them to the activity's fields, and send
 * back-button clicks to the activity's onClick. unbind reverses this and may run only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyGiftActivity_ViewBinding implements Unbinder {
  private DailyGiftActivity target;

  private View btnNavBackView;

  @UiThread
  public DailyGiftActivity_ViewBinding(DailyGiftActivity target) {
    // Looks views up under the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyGiftActivity_ViewBinding(final DailyGiftActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an ImageView for castView, stops binding with an
    // exception naming the field.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The listener holds the final target and passes the clicked view on, so onClick can pick its
    // case by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyGiftActivity target = this.target;
    // A second unbind finds target already null and throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
