/*
 * Binds TestDiscActivity's back button, title and animated music view. The back button and music
 * view both forward clicks to onClick(View), which tells them apart by id. Only those two
 * clickable views are kept in binding fields, so unbind() can remove their listeners after
 * clearing all three activity fields. A second call to unbind() throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

import pl.droidsonroids.gif.GifImageView;

public class TestDiscActivity_ViewBinding implements Unbinder {
  private TestDiscActivity target;

  private View view2131296416;

  private View view2131297546;

  @UiThread
  public TestDiscActivity_ViewBinding(TestDiscActivity target) {
    // Looks views up under the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDiscActivity_ViewBinding(final TestDiscActivity target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because this view serves as each.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no listener, so it is found with a type check only and is not kept in a
    // binding field.
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the back button; the passed view carries the id that onClick switches
        // on.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDiscActivity target = this.target;
    // Clearing target first means a repeat call throws here instead of failing on the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvNavTitle = null;
    target.viewHifiMusic = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
