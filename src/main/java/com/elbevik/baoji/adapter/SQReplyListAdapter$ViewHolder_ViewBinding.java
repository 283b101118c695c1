/*
 * Connects the nine view fields of an SQReplyListAdapter.ViewHolder to their views in an inflated
 * reply row, and clears them on unbind. The constructor looks up each view by id under the given
 * root and assigns it to the holder. unbind nulls the stored holder and each field, so it can run
 * only once per binding.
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

public class SQReplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null here makes a second unbind throw.
   */
  private SQReplyListAdapter.ViewHolder target;

  @UiThread
  public SQReplyListAdapter$ViewHolder_ViewBinding(SQReplyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the given class.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mLyAgree = Utils.findRequiredViewAsType(source, R.id.ly_agree, "field 'mLyAgree'", LinearLayout.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'mTvAgree'", TextView.class);
    target.mImgAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mImgAgree'", ImageView.class);
    target.mImgDisagree = Utils.findRequiredViewAsType(source, R.id.iv_disagree, "field 'mImgDisagree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SQReplyListAdapter.ViewHolder target = this.target;
    // Clearing the stored reference first makes any later unbind call fail at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, so the holder stops referencing the row's views.
    target.mName = null;
    target.mSignature = null;
    target.mTime = null;
    target.mAvatar = null;
    target.mContent = null;
    target.mLyAgree = null;
    target.mTvAgree = null;
    target.mImgAgree = null;
    target.mImgDisagree = null;
  }
}
