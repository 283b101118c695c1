/*
 * Looks up the title text and nested RecyclerView of a DrawerListAdapter row holder, and sets both
 * to null on unbind. Both lookups are required, so the drawer row layout must contain both ids or
 * building the holder fails.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class DrawerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawerListAdapter.ViewHolder target;

  @UiThread
  public DrawerListAdapter$ViewHolder_ViewBinding(DrawerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_link, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerListAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
  }
}
