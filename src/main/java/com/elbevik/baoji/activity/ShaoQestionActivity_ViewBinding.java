/*
 * Binds ShaoQestionActivity's title, search and add views and forwards clicks on search, add and
 * the back button to its onClick. unbind nulls the three fields and detaches all three listeners.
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

public class ShaoQestionActivity_ViewBinding implements Unbinder {
  private ShaoQestionActivity target;

  /**
   * These fields hold the clickable views so unbind can still reach them after the activity's
   * fields are cleared.
   */
  private View view2131296781;

  private View view2131296858;

  private View view2131296416;

  @UiThread
  public ShaoQestionActivity_ViewBinding(ShaoQestionActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoQestionActivity_ViewBinding(final ShaoQestionActivity target, View source) {
    this.target = target;

    View view;
    // The title is only bound, not clickable, so no view reference is kept for it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add, "field 'mLyAdd' and method 'onClick'");
    target.mLyAdd = Utils.castView(view, R.id.ly_add, "field 'mLyAdd'", LinearLayout.class);
    view2131296858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity; it is bound only for its click, so unbind
    // detaches its listener but has nothing to null.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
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
    ShaoQestionActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSearch = null;
    target.mLyAdd = null;

    // Detaching each listener drops the view's reference to the activity captured in the click
    // handler.
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
