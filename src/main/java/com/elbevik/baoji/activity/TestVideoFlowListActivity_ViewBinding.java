/*
 * Connects a TestVideoFlowListActivity to its layout for ButterKnife. The constructor finds four
 * views in the given root: the back button, the title text, the nav bar and the
 * ExoPlayerRecyclerView. It assigns them to the activity's fields and sends back-button taps to
 * the activity's onClick, and unbind undoes each assignment. The one-argument constructor searches
 * the window's decor view, so the content view has to be set before binding.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ExoPlayerRecyclerView;

public class TestVideoFlowListActivity_ViewBinding implements Unbinder {
  private TestVideoFlowListActivity target;

  /**
   * Keeps the back button so unbind can still remove its click listener after the activity's field
   * has been cleared.
   */
  private View view2131296416;

  @UiThread
  public TestVideoFlowListActivity_ViewBinding(TestVideoFlowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestVideoFlowListActivity_ViewBinding(final TestVideoFlowListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has finished with
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ryNav = Utils.findRequiredViewAsType(source, R.id.ry_nav, "field 'ryNav'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerRecyclerView, "field 'mRecyclerView'", ExoPlayerRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVideoFlowListActivity target = this.target;
    // The first unbind nulls this.target, so this check makes any later call throw instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.ryNav = null;
    target.mRecyclerView = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
