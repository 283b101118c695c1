/*
 * Fills the comment row's view fields on a ShaoDiscussListAdapter.ViewHolder by looking up each
 * child view by id in the row view, and clears them again on unbind. The constructor must run
 * before the fields are used, and unbind may run only once per binding.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShaoDiscussListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShaoDiscussListAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class; a missing or
   * mismatched view fails at once, with the quoted field name in the error.
   */
  @UiThread
  public ShaoDiscussListAdapter$ViewHolder_ViewBinding(ShaoDiscussListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTag'", ElbevikThemeButton.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before its fields, so a second unbind call finds null and throws
    // instead of silently clearing again.
    ShaoDiscussListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mTag = null;
    target.mSignature = null;
    target.mContent = null;
    target.mTime = null;
    target.mCount = null;
  }
}
