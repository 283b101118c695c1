/*
 * Looks up the name text and square image of a DrawerLinkListAdapter row holder under the row
 * view, and sets both to null on unbind. Both lookups are required, so a row layout missing either
 * id fails when the holder is built.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.SquareImage;

public class DrawerLinkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawerLinkListAdapter.ViewHolder target;

  @UiThread
  public DrawerLinkListAdapter$ViewHolder_ViewBinding(DrawerLinkListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", SquareImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerLinkListAdapter.ViewHolder target = this.target;
    // unbind works only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mImgMain = null;
  }
}
