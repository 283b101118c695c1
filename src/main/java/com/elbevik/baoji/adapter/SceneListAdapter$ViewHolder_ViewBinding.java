/*
 * Connects the image, title and love-icon fields of a SceneListAdapter.ViewHolder to their views
 * in an inflated scene row, and nulls them again on unbind, which may run only once per binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class SceneListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneListAdapter.ViewHolder target;

  @UiThread
  public SceneListAdapter$ViewHolder_ViewBinding(SceneListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing from source or the view is not of the
    // given class.
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mImgLove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneListAdapter.ViewHolder target = this.target;
    // A cleared target means this binding has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMain = null;
    target.mTitle = null;
    target.mImgLove = null;
  }
}
