// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LinkDialog's mRecyclerView to the recycler_view view and clears it on unbind.
 */
public class LinkDialog_ViewBinding implements Unbinder {
  private LinkDialog target;

  @UiThread
  public LinkDialog_ViewBinding(LinkDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkDialog_ViewBinding(LinkDialog target, View source) {
    this.target = target;

    // Throws an exception naming the field if the ID is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
