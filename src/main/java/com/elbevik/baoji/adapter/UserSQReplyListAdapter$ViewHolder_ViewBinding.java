/*
 * Binds each view field of a reply-list row holder to the matching view in a row and clears those
 * fields again. The constructor looks up each id under the source view and casts it to the field's
 * type. ButterKnife's required lookup throws if an id is absent or its view has another class, so
 * a layout missing any of these ten views fails at bind time. unbind nulls the same ten fields so
 * the holder stops referring to the row's views, and a second unbind call throws.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ExpandableTextView;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;

public class UserSQReplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private UserSQReplyListAdapter.ViewHolder target;

  @UiThread
  public UserSQReplyListAdapter$ViewHolder_ViewBinding(UserSQReplyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", ExpandableTextView.class);
    target.mLyAgree = Utils.findRequiredViewAsType(source, R.id.ly_agree, "field 'mLyAgree'", LinearLayout.class);
    target.mImgDisagree = Utils.findRequiredViewAsType(source, R.id.iv_disagree, "field 'mImgDisagree'", ImageView.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'mTvAgree'", TextView.class);
    target.mImgAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mImgAgree'", ImageView.class);
    target.mImgEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mImgEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSQReplyListAdapter.ViewHolder target = this.target;
    // Unbinding twice is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that this binding also releases the holder.
    this.target = null;

    target.mName = null;
    target.mSignature = null;
    target.mTime = null;
    target.mAvatar = null;
    target.mContent = null;
    target.mLyAgree = null;
    target.mImgDisagree = null;
    target.mTvAgree = null;
    target.mImgAgree = null;
    target.mImgEdit = null;
  }
}
