/*
 * Binds the earphone screen's title view to the activity and connects its four clickable views.
 * The instructions link goes to onClickInstruction, and the add-earphone, add-box and back buttons
 * all go to onClick. unbind() clears the title field, removes each listener, and throws if called
 * twice.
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

public class MyEarphoneActivity_ViewBinding implements Unbinder {
  private MyEarphoneActivity target;

  /**
   * Clickable views are kept here so unbind() can remove their listeners. None of them is stored
   * in an activity field.
   */
  private View tvInstructionView;

  private View btnAddEarphoneView;

  private View btnAddBoxView;

  private View btnNavBackView;

  @UiThread
  public MyEarphoneActivity_ViewBinding(MyEarphoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEarphoneActivity_ViewBinding(final MyEarphoneActivity target, View source) {
    this.target = target;

    View view;
    // The title is the only view bound to a field, and it gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_instruction, "method 'onClickInstruction'");
    tvInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstruction();
      }
    });
    // The description says only "method" because this view is needed just for its click. onClick
    // tells this button from the other two by its id.
    view = Utils.findRequiredView(source, R.id.btn_add_earphone, "method 'onClick'");
    btnAddEarphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_box, "method 'onClick'");
    btnAddBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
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
    MyEarphoneActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching listeners drops the anonymous classes that capture the activity.
    tvInstructionView.setOnClickListener(null);
    tvInstructionView = null;
    btnAddEarphoneView.setOnClickListener(null);
    btnAddEarphoneView = null;
    btnAddBoxView.setOnClickListener(null);
    btnAddBoxView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
