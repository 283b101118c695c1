/*
 * Binds the single image view of a tile into ShaoUriAdapter.ViewHolder and nulls it on unbind.
 * Because target is cleared first, a second unbind throws.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ShaoUriAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShaoUriAdapter.ViewHolder target;

  @UiThread
  public ShaoUriAdapter$ViewHolder_ViewBinding(ShaoUriAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at row creation if the row has no iv_main or that view is not an ImageView.
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoUriAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMain = null;
  }
}
