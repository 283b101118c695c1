// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds two LinearLayouts and a SmartRefreshLayout from the source view into a JdgiftFragment by
 * id. Unbind sets all three fields and the stored target to null.
 */
public class JdgiftFragment_ViewBinding implements Unbinder {
  private JdgiftFragment target;

  @UiThread
  public JdgiftFragment_ViewBinding(JdgiftFragment target, View source) {
    this.target = target;

    // Both mLyMain and mLyWeb are cast to LinearLayout. If layout_main or layout_web is absent or
    // is another view type, construction throws, and the fields after it are not set.
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLyMain'", LinearLayout.class);
    target.mLyWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLyWeb'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JdgiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mLyMain = null;
    target.mLyWeb = null;
    target.smartRefreshLayout = null;
  }
}
