/*
 * Binds the nine view fields of a WaterfallListAdapter.ViewHolder to child views of one row, and
 * later clears them. The constructor looks up each view by resource id inside the source view and
 * casts it to the field's declared type. unbind nulls every field and the target reference, so the
 * holder stops referring to the row's views. Each binding can be unbound only once.
 */
package com.elbevik.baoji.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public class WaterfallListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WaterfallListAdapter.ViewHolder target;

  public WaterfallListAdapter$ViewHolder_ViewBinding(WaterfallListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type. The quoted field description goes into that error message.
    target.mFyMain = Utils.findRequiredViewAsType(source, R.id.fy_main, "field 'mFyMain'", FrameLayout.class);
    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mIvMain'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mLyCollect = Utils.findRequiredViewAsType(source, R.id.ly_love, "field 'mLyCollect'", LinearLayout.class);
    target.mImgCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mImgCollect'", ImageView.class);
    target.mImgVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mImgVideo'", ImageView.class);
    target.mCountAgree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'mCountAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    WaterfallListAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFyMain = null;
    target.mIvMain = null;
    target.mTitle = null;
    target.mAvatar = null;
    target.mName = null;
    target.mLyCollect = null;
    target.mImgCollect = null;
    target.mImgVideo = null;
    target.mCountAgree = null;
  }
}
