/*
 * Binds the skin preview image and the VIP badge of a skin row into SkinListAdapter.ViewHolder.
 * unbind nulls both and clears the target, so a second call throws.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SkinListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SkinListAdapter.ViewHolder target;

  @UiThread
  public SkinListAdapter$ViewHolder_ViewBinding(SkinListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The preview must be a RoundedImageView and the badge an ImageView. A missing id or another
    // type throws when the row is created, naming the quoted field.
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", RoundedImageView.class);
    target.mIconVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIconVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMain = null;
    target.mIconVip = null;
  }
}
