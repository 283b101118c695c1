/*
 * Fills a ShaoDisReplyListAdapter.ViewHolder with the seven child views of a reply row, found by
 * resource id, and clears them again on unbind. Each lookup throws if an id is missing or holds
 * the wrong view type. unbind works only once, because the nulled target marks it as done.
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

public class ShaoDisReplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShaoDisReplyListAdapter.ViewHolder target;

  @UiThread
  public ShaoDisReplyListAdapter$ViewHolder_ViewBinding(
      ShaoDisReplyListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // Here mTag is a plain TextView, unlike the article row's tag button, so the view at tv_tag in
    // the reply layout must be a TextView.
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTag'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoDisReplyListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the row's views be released even if the holder object stays
    // referenced.
    target.mAvatar = null;
    target.mName = null;
    target.mTag = null;
    target.mSignature = null;
    target.mContent = null;
    target.mTime = null;
    target.mCount = null;
  }
}
