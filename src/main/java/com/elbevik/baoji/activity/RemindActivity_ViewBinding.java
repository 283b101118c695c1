/*
 * Binds RemindActivity's notice image and two row layouts into its fields. It routes clicks on the
 * message row, the question row and the back button to a single onClick method, passing the
 * clicked view so the handler receives which one was tapped. The three clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;

  private View view7f080133;

  private View view7f080152;

  private View view7f08015b;

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindActivity_ViewBinding(final RemindActivity target, View source) {
    this.target = target;

    View view;
    // The notice image is only stored; it gets no click listener and needs no cleanup beyond
    // nulling the field.
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_message, "field 'lyMessage' and method 'onClick'");
    target.lyMessage = Utils.castView(view, R.id.ly_message, "field 'lyMessage'", LinearLayout.class);
    view7f080152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_question, "field 'lyQuestion' and method 'onClick'");
    target.lyQuestion = Utils.castView(view, R.id.ly_question, "field 'lyQuestion'", LinearLayout.class);
    view7f08015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f080133 = view;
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
    RemindActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNotice = null;
    target.lyMessage = null;
    target.lyQuestion = null;

    // Each listener captured the activity, so clearing them keeps the views from holding it after
    // unbind.
    view7f080152.setOnClickListener(null);
    view7f080152 = null;
    view7f08015b.setOnClickListener(null);
    view7f08015b = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
