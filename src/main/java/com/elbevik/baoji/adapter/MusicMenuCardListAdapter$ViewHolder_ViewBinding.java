/*
 * Fills the fifteen view fields of a MusicMenuCardListAdapter.ViewHolder from one card row, and
 * later clears them. The constructor runs on the UI thread and looks up each child of source by
 * id, casting it to the field's type. ButterKnife's required lookup fails at once if the layout
 * lacks the id or holds another view type, so the layout and the fields must stay in step. unbind
 * reverses this, nulling every field so the holder no longer refers to the row's views.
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

public class MusicMenuCardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private MusicMenuCardListAdapter.ViewHolder target;

  @UiThread
  public MusicMenuCardListAdapter$ViewHolder_ViewBinding(MusicMenuCardListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so the first missing view stops the constructor and leaves every
    // later field unset.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mLyNew = Utils.findRequiredViewAsType(source, R.id.ly_new, "field 'mLyNew'", LinearLayout.class);
    target.mCountNew = Utils.findRequiredViewAsType(source, R.id.tv_count_new, "field 'mCountNew'", TextView.class);
    // The avatar is bound as PolygonImageView, so the row layout must declare that class under
    // iv_avatar.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mMore'", TextView.class);
    target.mImgAblum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mImgAblum'", RoundedImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mLyPlay = Utils.findRequiredViewAsType(source, R.id.ly_play, "field 'mLyPlay'", RLinearLayout.class);
    target.mLyFollow = Utils.findRequiredViewAsType(source, R.id.ly_follow, "field 'mLyFollow'", LinearLayout.class);
    target.mCountPlay = Utils.findRequiredViewAsType(source, R.id.tv_count_play, "field 'mCountPlay'", TextView.class);
    target.mCountCollect = Utils.findRequiredViewAsType(source, R.id.tv_count_collect, "field 'mCountCollect'", TextView.class);
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mImgLove'", ImageView.class);
    target.mLyAdd = Utils.findRequiredViewAsType(source, R.id.ly_add, "field 'mLyAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicMenuCardListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling a holder
    // that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mLyNew = null;
    target.mCountNew = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTime = null;
    target.mMore = null;
    target.mImgAblum = null;
    target.mContent = null;
    target.mLyPlay = null;
    target.mLyFollow = null;
    target.mCountPlay = null;
    target.mCountCollect = null;
    target.mImgLove = null;
    target.mLyAdd = null;
  }
}
