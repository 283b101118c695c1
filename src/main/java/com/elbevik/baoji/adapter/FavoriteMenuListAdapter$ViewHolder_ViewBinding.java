/*
 * Holds the view bindings for one favorite-menu list item, backed by Butter Knife's Unbinder. The
 * constructor looks up each view in the item layout by id and stores it in the matching field of
 * the ViewHolder. unbind() later clears those same fields and the stored target, so it can run
 * only once per binding. The holder reaches this constructor through ButterKnife.bind, which finds
 * the binding class by name.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;

public class FavoriteMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get set; null after unbind(), and unbind() uses that null as its
   * already-cleared marker.
   */
  private FavoriteMenuListAdapter.ViewHolder target;

  @UiThread
  public FavoriteMenuListAdapter$ViewHolder_ViewBinding(FavoriteMenuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the field (the string argument) if the id is
    // missing from the layout or its view is not the requested type, so the layout must define all
    // thirteen ids.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mLyScene = Utils.findRequiredViewAsType(source, R.id.ly_scene, "field 'mLyScene'", RLinearLayout.class);
    target.mScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'mScene'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    // mImgAblum is filled from the iv_album view, a RoundedImageView.
    target.mImgAblum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mImgAblum'", RoundedImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mLyPlay = Utils.findRequiredViewAsType(source, R.id.ly_play, "field 'mLyPlay'", LinearLayout.class);
    target.mLyFollow = Utils.findRequiredViewAsType(source, R.id.ly_follow, "field 'mLyFollow'", LinearLayout.class);
    target.mCountPlay = Utils.findRequiredViewAsType(source, R.id.tv_count_play, "field 'mCountPlay'", TextView.class);
    target.mCountCollect = Utils.findRequiredViewAsType(source, R.id.tv_count_collect, "field 'mCountCollect'", TextView.class);
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mImgLove'", ImageView.class);
    target.mTogglePlay = Utils.findRequiredViewAsType(source, R.id.iv_toggle_play, "field 'mTogglePlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteMenuListAdapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so the binding stops pointing at the
    // holder even if a later step fails.
    this.target = null;

    // Dropping each view reference lets the item's view tree be collected while the holder object
    // lives on.
    target.mCardView = null;
    target.mLyScene = null;
    target.mScene = null;
    target.mAvatar = null;
    target.mName = null;
    target.mImgAblum = null;
    target.mContent = null;
    target.mLyPlay = null;
    target.mLyFollow = null;
    target.mCountPlay = null;
    target.mCountCollect = null;
    target.mImgLove = null;
    target.mTogglePlay = null;
  }
}
