/*
 * Fills the view fields of a MusicMenuListAdapter.ViewHolder from an inflated row, and unbind
 * clears them again. ButterKnife.bind, called in the holder's constructor, finds this class by the
 * holder's class name plus "_ViewBinding" and runs its constructor. That constructor looks up each
 * field by resource id. The quoted field names only feed the library's error messages, so a
 * missing id or a view of the wrong type fails when the row is created, not on first use in
 * onBindViewHolder.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class MusicMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which marks the binding as spent so that a
   * second unbind can be detected.
   */
  private MusicMenuListAdapter.ViewHolder target;

  /**
   * Must run on the main thread, as the annotation states. Each lookup throws
   * IllegalStateException when source has no view with that id or the view cannot be cast to the
   * given class. The layout listitem_music_menu must therefore contain all fourteen ids before any
   * row can be created.
   */
  @UiThread
  public MusicMenuListAdapter$ViewHolder_ViewBinding(MusicMenuListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRyMine = Utils.findRequiredViewAsType(source, R.id.ry_mine, "field 'mRyMine'", RelativeLayout.class);
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", RoundedImageView.class);
    target.mLyNew = Utils.findRequiredViewAsType(source, R.id.ly_new, "field 'mLyNew'", LinearLayout.class);
    target.mCountNew = Utils.findRequiredViewAsType(source, R.id.tv_count_new, "field 'mCountNew'", TextView.class);
    target.mImgEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mImgEdit'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", PolygonImageView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", RTextView.class);
    target.mLyFollow = Utils.findRequiredViewAsType(source, R.id.ly_follow, "field 'mLyFollow'", RLinearLayout.class);
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mImgLove'", ImageView.class);
    target.mCountCollect = Utils.findRequiredViewAsType(source, R.id.tv_count_collect, "field 'mCountCollect'", TextView.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicMenuListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyMine = null;
    target.mImgMain = null;
    target.mLyNew = null;
    target.mCountNew = null;
    target.mImgEdit = null;
    target.mName = null;
    target.mCount = null;
    target.mContent = null;
    target.mAvatar = null;
    target.mTvAdd = null;
    target.mLyFollow = null;
    target.mImgLove = null;
    target.mCountCollect = null;
    target.mCollect = null;
  }
}
