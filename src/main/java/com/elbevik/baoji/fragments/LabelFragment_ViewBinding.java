// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills a LabelFragment's two TagFlowLayout fields, flowlayoutHot and flowlayoutMine, and its
 * SmartRefreshLayout from views found by id under source, then empties them on unbind.
 */
public class LabelFragment_ViewBinding implements Unbinder {
  private LabelFragment target;

  @UiThread
  public LabelFragment_ViewBinding(LabelFragment target, View source) {
    this.target = target;

    // The lookups run in field order, so a failure at flowlayout_mine leaves flowlayoutHot already
    // set while smartRefreshLayout stays untouched.
    target.flowlayoutHot = Utils.findRequiredViewAsType(source, R.id.flowlayout_hot, "field 'flowlayoutHot'", TagFlowLayout.class);
    target.flowlayoutMine = Utils.findRequiredViewAsType(source, R.id.flowlayout_mine, "field 'flowlayoutMine'", TagFlowLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelFragment target = this.target;
    // A binding is single use: once target is null, any further unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowlayoutHot = null;
    target.flowlayoutMine = null;
    target.smartRefreshLayout = null;
  }
}
