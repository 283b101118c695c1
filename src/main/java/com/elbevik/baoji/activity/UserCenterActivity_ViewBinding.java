// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind clears it so that a second call can be detected.
   */
  private UserCenterActivity target;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // Only layoutMain is bound; the lookup throws with this description when layout_main is
    // missing or is not a LinearLayout.
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field lets the layout be released even while the activity object is still
    // referenced.
    target.layoutMain = null;
  }
}
