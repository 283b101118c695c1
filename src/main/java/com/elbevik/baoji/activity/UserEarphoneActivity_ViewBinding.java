/*
 * Fills UserEarphoneActivity's title TextView and RecyclerView fields from a root view for
 * ButterKnife and sends back-button taps to onClickBackBtn. The back button itself is kept only in
 * view2131296416. The one-argument constructor searches the window's decor view, so the content
 * view must be set before binding. unbind nulls both fields, removes the listener and throws on a
 * second call.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class UserEarphoneActivity_ViewBinding implements Unbinder {
  private UserEarphoneActivity target;

  private View view2131296416;

  @UiThread
  public UserEarphoneActivity_ViewBinding(UserEarphoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEarphoneActivity_ViewBinding(final UserEarphoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBackBtn'");
    view2131296416 = view;
    // Taps that arrive before the previous one has been handled on the main thread are dropped, so
    // a quick double tap reaches onClickBackBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserEarphoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
