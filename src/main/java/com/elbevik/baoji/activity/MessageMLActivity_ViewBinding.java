// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MessageMLActivity's back button and title, and routes back-button clicks to target.onClick
 * through a debouncing listener. unbind clears both fields and removes the listener.
 */
public class MessageMLActivity_ViewBinding implements Unbinder {
  private MessageMLActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131427504;

  @UiThread
  public MessageMLActivity_ViewBinding(MessageMLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageMLActivity_ViewBinding(final MessageMLActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    // One lookup serves both the field and the click handler: the view is found once, then cast to
    // ImageView.
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131427504 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which the
    // field resets alone would not.
    view2131427504.setOnClickListener(null);
    view2131427504 = null;
  }
}
