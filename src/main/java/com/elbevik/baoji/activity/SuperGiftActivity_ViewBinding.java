/*
 * Binds three views of SuperGiftActivity and wires their clicks. The back button and the animated
 * music view both forward to the activity's onClick(View), and the pay button calls doPay(). Each
 * view is stored both in the activity's field and in a private field here. That lets unbind()
 * later clear the activity's references and detach every listener, and unbind() may run only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.RTextView;

import pl.droidsonroids.gif.GifImageView;

public class SuperGiftActivity_ViewBinding implements Unbinder {
  private SuperGiftActivity target;

  /**
   * Kept only so unbind() can remove the back button's click listener; the other two view fields
   * serve the same purpose for their views.
   */
  private View view2131296416;

  private View view2131297546;

  private View view2131296420;

  @UiThread
  public SuperGiftActivity_ViewBinding(SuperGiftActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperGiftActivity_ViewBinding(final SuperGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all three ids or
    // construction fails here.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until a re-enable posted
    // to the main thread runs, which stops double taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets one onClick method tell the back button from the music
        // view by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClick'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'doPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", RTextView.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperGiftActivity target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.viewHifiMusic = null;
    target.btnPay = null;

    // Listeners are removed as well as fields cleared, so the views stop holding anonymous
    // listeners that reference the activity.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
