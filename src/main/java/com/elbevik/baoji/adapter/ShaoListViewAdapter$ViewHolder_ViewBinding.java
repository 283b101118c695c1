/*
 * Binds the title, cover image and video marker fields of the ShaoListViewAdapter row holder, and
 * nulls them in unbind. The holder builds this binder through ButterKnife.bind. Each lookup throws
 * if its id is missing or the view has the wrong type.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ShaoListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShaoListViewAdapter.ViewHolder target;

  @UiThread
  public ShaoListViewAdapter$ViewHolder_ViewBinding(ShaoListViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", ImageView.class);
    target.mImgVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mImgVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoListViewAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImgMain = null;
    target.mImgVideo = null;
  }
}
