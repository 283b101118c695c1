/*
 * Holds the view bindings for one row of the follow list. The constructor finds the avatar, name,
 * count and button views by id and stores them in the ViewHolder. unbind() clears them and may run
 * only once.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FollowListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowListAdapter.ViewHolder target;

  @UiThread
  public FollowListAdapter$ViewHolder_ViewBinding(FollowListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or wrong view type stops binding with an error that names the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImage'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListAdapter.ViewHolder target = this.target;
    // The target field is null after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mCount = null;
    target.mBtn = null;
  }
}
