/*
 * Binds TestActivity's two buttons and forwards their clicks to onClick() and onClickUp(), both
 * called without the clicked view. Each button is also held in a private field so unbind() can
 * clear the activity's button fields and detach the listeners. A second unbind() throws
 * IllegalStateException.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view2131296439;

  private View view2131296440;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Both button ids must exist in the layout; a missing one makes findRequiredView throw and
    // binding abort.
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClick'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the button's identity comes from which listener fired.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_up, "field 'btnTestUp' and method 'onClickUp'");
    target.btnTestUp = Utils.castView(view, R.id.btn_test_up, "field 'btnTestUp'", Button.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Guards against unbinding twice, which would otherwise dereference already-cleared listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTest = null;
    target.btnTestUp = null;

    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
