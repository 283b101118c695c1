// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PointsActivity_ViewBinding implements Unbinder {
  private PointsActivity target;

  /**
   * The back button, kept so that unbind can detach its click listener.
   */
  private View view2131427518;

  @UiThread
  public PointsActivity_ViewBinding(PointsActivity target) {
    // Finds the views under the window's decor view, so setContentView must have been called
    // before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsActivity_ViewBinding(final PointsActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming tvTitle in the message, if the layout lacks tv_title or it is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBack'");
    view2131427518 = view;
    // Back button taps are routed to onClickBack on the activity captured as target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsActivity target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Clearing the listener removes the button's route back to the activity through the captured
    // target.
    view2131427518.setOnClickListener(null);
    view2131427518 = null;
  }
}
