/*
 * Binds each view field of the ShaoListAdapter row holder to its view in the inflated row, and
 * clears those fields again when unbound. ShaoListAdapter.ViewHolder calls ButterKnife.bind in its
 * constructor, and ButterKnife finds this binder by class name and builds it with the holder and
 * its item view. The constructor resolves all twenty-four views in one pass. unbind nulls the same
 * fields and may run only once per binder instance.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShaoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind; a null value means the bindings were
   * already cleared, and that is how a second unbind is detected.
   */
  private ShaoListAdapter.ViewHolder target;

  @UiThread
  public ShaoListAdapter$ViewHolder_ViewBinding(ShaoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it to the given class. It
    // throws IllegalStateException if the id is absent or the view has another type, and the
    // quoted field name goes into that message.
    target.mLyAvatar = Utils.findRequiredViewAsType(source, R.id.ly_avatar, "field 'mLyAvatar'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    target.mAvatarMine = Utils.findRequiredViewAsType(source, R.id.iv_avatar_mine, "field 'mAvatarMine'", ImageView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    // The avatar is the app's own PolygonImageView, so the row layout must declare that class at
    // iv_avatar or the cast fails.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mLyComment = Utils.findRequiredViewAsType(source, R.id.ly_comment, "field 'mLyComment'", LinearLayout.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mComment'", TextView.class);
    target.mCommentTips = Utils.findRequiredViewAsType(source, R.id.tv_comment_tips, "field 'mCommentTips'", TextView.class);
    target.mLyAdd = Utils.findRequiredViewAsType(source, R.id.ly_add, "field 'mLyAdd'", LinearLayout.class);
    target.mLyCommentSm = Utils.findRequiredViewAsType(source, R.id.ly_comment_sm, "field 'mLyCommentSm'", LinearLayout.class);
    target.mLyCollect = Utils.findRequiredViewAsType(source, R.id.ly_collect, "field 'mLyCollect'", LinearLayout.class);
    target.mLyAgree = Utils.findRequiredViewAsType(source, R.id.ly_agree, "field 'mLyAgree'", LinearLayout.class);
    target.mCountAgree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'mCountAgree'", TextView.class);
    // This FlowLayout is from the cy flow layout library. The TagFlowLayout bound below comes from
    // a different library, and the holder must declare each field with the matching type.
    target.mFlTheme = Utils.findRequiredViewAsType(source, R.id.fl_theme, "field 'mFlTheme'", FlowLayout.class);
    target.mImgCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mImgCollect'", ImageView.class);
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mImgLove'", ImageView.class);
    target.mCountCollect = Utils.findRequiredViewAsType(source, R.id.tv_count_collect, "field 'mCountCollect'", TextView.class);
    target.flowlayoutLink = Utils.findRequiredViewAsType(source, R.id.flowlayout_link, "field 'flowlayoutLink'", TagFlowLayout.class);
    target.mImgVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mImgVideo'", ImageView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mImgShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled. The method can still clear the
    // holder's fields, while any later unbind call sees null and throws.
    ShaoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views of its row.
    target.mLyAvatar = null;
    target.mName = null;
    target.mSignature = null;
    target.mBanner = null;
    target.mAvatarMine = null;
    target.mTime = null;
    target.mAvatar = null;
    target.mContent = null;
    target.mCount = null;
    target.mLyComment = null;
    target.mComment = null;
    target.mCommentTips = null;
    target.mLyAdd = null;
    target.mLyCommentSm = null;
    target.mLyCollect = null;
    target.mLyAgree = null;
    target.mCountAgree = null;
    target.mFlTheme = null;
    target.mImgCollect = null;
    target.mImgLove = null;
    target.mCountCollect = null;
    target.flowlayoutLink = null;
    target.mImgVideo = null;
    target.mImgShare = null;
  }
}
