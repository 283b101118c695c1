/*
 * Wires each view of a reply row into the matching field of a ShaoReplyListAdapter.ViewHolder, and
 * later clears those fields again. ButterKnife.bind in the holder's constructor creates this
 * object, and its constructor does every lookup in one pass over the row view. The held target is
 * the only state, and unbind needs it to still be set.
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
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;

public class ShaoReplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; set to null once unbind has run.
   */
  private ShaoReplyListAdapter.ViewHolder target;

  @UiThread
  public ShaoReplyListAdapter$ViewHolder_ViewBinding(ShaoReplyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view has another type, with
    // the quoted field name in the message, so a layout mismatch fails when the row is created
    // rather than as a later null.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mLyAgree = Utils.findRequiredViewAsType(source, R.id.ly_agree, "field 'mLyAgree'", LinearLayout.class);
    target.mImgAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mImgAgree'", ImageView.class);
    target.mLabelOther = Utils.findRequiredViewAsType(source, R.id.tv_label_other, "field 'mLabelOther'", TextView.class);
    target.mNameOther = Utils.findRequiredViewAsType(source, R.id.tv_name_other, "field 'mNameOther'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaoReplyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind fails the check above.
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mAvatar = null;
    target.mContent = null;
    target.mCount = null;
    target.mLyAgree = null;
    target.mImgAgree = null;
    target.mLabelOther = null;
    target.mNameOther = null;
  }
}
