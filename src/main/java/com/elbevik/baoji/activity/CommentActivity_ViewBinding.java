/*
 * Connects CommentActivity to its layout. It fills five view fields by id and routes clicks on the
 * back and add buttons to the shared onClick, which tells them apart by view id. unbind sets every
 * field to null and removes both listeners. Calling it a second time throws IllegalStateException,
 * because target has already been cleared.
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

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View btnNavBackView;

  private View btnAddView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The default root is the activity window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnNavBack field and its click handler. The message names both in
    // case the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    // castView checks that the found view really is an ImageView and fails with the field name if
    // it is not.
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // Debouncing drops extra taps while one click is being handled, so finish or the dialog fires
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The add button gets the same treatment: it is bound as a TextView field and sent to the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvInfo is looked up last; every lookup here throws if its id is missing from
    // activity_comment.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null keeps the activity from holding views after unbind.
    target.btnNavBack = null;
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.btnAdd = null;
    target.tvInfo = null;

    // Both listeners are removed because each anonymous listener keeps the activity referenced.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
