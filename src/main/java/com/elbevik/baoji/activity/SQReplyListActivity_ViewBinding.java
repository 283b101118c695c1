/*
 * Connects SQReplyListActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up the recycler, the swipe layout, the back button and both title views,
 * assigns them to the activity, and installs debouncing listeners so btn_nav_back and tv_answer
 * taps both reach the activity's onClick, which tells them apart by view id. unbind clears the
 * fields and detaches both listeners, and may run only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SQReplyListActivity_ViewBinding implements Unbinder {
  private SQReplyListActivity target;

  private View view2131296416;

  private View view2131297298;

  @UiThread
  public SQReplyListActivity_ViewBinding(SQReplyListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQReplyListActivity_ViewBinding(final SQReplyListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // btn_nav_back is both stored in a field and wired to onClick, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    // tv_answer only gets a click listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_answer, "method 'onClick'");
    view2131297298 = view;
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
    SQReplyListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.btnNavBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
  }
}
