// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import com.etsy.android.grid.StaggeredGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a TabShaoCollectFragment to its layout by looking up the SmartRefreshLayout and
 * StaggeredGridView in source and assigning them to the fragment's fields. unbind reverses this by
 * nulling both fields, so the fragment keeps no view references after its view is gone.
 * Construction comes first, and unbind may run once.
 */
public class TabShaoCollectFragment_ViewBinding implements Unbinder {
  private TabShaoCollectFragment target;

  @UiThread
  public TabShaoCollectFragment_ViewBinding(TabShaoCollectFragment target, View source) {
    this.target = target;

    // The view lookup fails fast: a missing id or a view of another class throws during binding,
    // not later on use.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.staggeredView = Utils.findRequiredViewAsType(source, R.id.staggered_view, "field 'staggeredView'", StaggeredGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabShaoCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.staggeredView = null;
  }
}
