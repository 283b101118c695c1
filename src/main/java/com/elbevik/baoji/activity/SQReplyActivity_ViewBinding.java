/*
 * Connects SQReplyActivity's annotated fields and click handlers to views in the layout. The
 * constructor looks up ed_content, btn_save and tv_title, assigns them to the activity, and
 * installs debouncing listeners that forward btn_save taps to onClickBtn and btn_nav_back taps to
 * onClick. unbind reverses this by clearing the fields and listeners, and may run only once.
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

public class SQReplyActivity_ViewBinding implements Unbinder {
  private SQReplyActivity target;

  private View view2131296429;

  private View view2131296416;

  @UiThread
  public SQReplyActivity_ViewBinding(SQReplyActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQReplyActivity_ViewBinding(final SQReplyActivity target, View source) {
    this.target = target;

    View view;
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", REditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickBtn'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", RTextView.class);
    // The view is kept so unbind can detach its listener later.
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back button is only wired to a click handler; the activity has no field for it.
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
    SQReplyActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.btnSave = null;
    target.tvTitle = null;

    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
