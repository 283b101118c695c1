/*
 * Connects SQPulishActivity's content, save and title fields to views under a root view, the
 * window's decor view by default, and routes taps on the save and back buttons to onClick. unbind
 * clears the fields and both listeners. Lookups are required, so a missing view or a wrong type
 * fails during construction.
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
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class SQPulishActivity_ViewBinding implements Unbinder {
  private SQPulishActivity target;

  /**
   * This reference and btnNavBackView are kept only so unbind can remove their listeners.
   */
  private View btnSaveView;

  private View btnNavBackView;

  @UiThread
  public SQPulishActivity_ViewBinding(SQPulishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQPulishActivity_ViewBinding(final SQPulishActivity target, View source) {
    this.target = target;

    View view;
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", REditText.class);
    // One lookup supplies both the btnSave field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", RTextView.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Back has no field and shares onClick with save; the view id decides which action runs.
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
    SQPulishActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.btnSave = null;
    target.tvTitle = null;

    // Removing the listeners stops stray clicks from reaching the released activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
