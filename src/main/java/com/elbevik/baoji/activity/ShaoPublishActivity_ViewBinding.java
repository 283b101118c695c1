/*
 * Binds ShaoPublishActivity's seven view fields to views under a root view. It routes clicks on
 * the close, publish and theme views to the activity's onClick, and unbind reverses all of this.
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
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class ShaoPublishActivity_ViewBinding implements Unbinder {
  private ShaoPublishActivity target;

  /**
   * The three fields keep the clickable views so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View view2131296724;

  private View view2131297462;

  private View view2131297508;

  @UiThread
  public ShaoPublishActivity_ViewBinding(ShaoPublishActivity target) {
    // Searches from the window's decor view, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoPublishActivity_ViewBinding(final ShaoPublishActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent, so every listed view must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296724 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", RTextView.class);
    view2131297462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_theme, "field 'tvTheme' and method 'onClick'");
    target.tvTheme = Utils.castView(view, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    view2131297508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", REditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.flTheme = Utils.findRequiredViewAsType(source, R.id.fl_theme, "field 'flTheme'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoPublishActivity target = this.target;
    // A second unbind call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPublish = null;
    target.tvTheme = null;
    target.tvCount = null;
    target.edContent = null;
    target.mRecyclerView = null;
    target.flTheme = null;

    // Clearing the listeners stops the views from keeping the activity reachable through target.
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131297508.setOnClickListener(null);
    view2131297508 = null;
  }
}
