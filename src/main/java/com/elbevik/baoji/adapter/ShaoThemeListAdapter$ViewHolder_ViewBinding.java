/*
 * Binds the title and count views of a topic row into ShaoThemeListAdapter.ViewHolder and sets
 * them to null on unbind. The held target is the only state, and clearing it first makes a repeat
 * unbind throw.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ShaoThemeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShaoThemeListAdapter.ViewHolder target;

  @UiThread
  public ShaoThemeListAdapter$ViewHolder_ViewBinding(ShaoThemeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws when its id is missing or is not a TextView, naming the quoted field in
    // the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoThemeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCount = null;
  }
}
