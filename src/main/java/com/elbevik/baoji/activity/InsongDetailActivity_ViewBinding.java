/*
 * Connects InsongDetailActivity to its layout: the constructor looks up the title and content
 * TextViews by id and stores them in the activity's fields, and sets a click listener on the back
 * button that calls the activity's onClick; unbind reverses both.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class InsongDetailActivity_ViewBinding implements Unbinder {
  private InsongDetailActivity target;

  private View btnNavBackClickView;

  @UiThread
  public InsongDetailActivity_ViewBinding(InsongDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsongDetailActivity_ViewBinding(final InsongDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsongDetailActivity target = this.target;
    // A second unbind fails here rather than touching the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    btnNavBackClickView.setOnClickListener(null);
    btnNavBackClickView = null;
  }
}
