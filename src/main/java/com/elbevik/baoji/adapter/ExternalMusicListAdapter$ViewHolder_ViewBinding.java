/*
 * Finds each view of an external-music row by resource id and assigns it to the matching
 * ExternalMusicListAdapter.ViewHolder field, then nulls those fields on unbind. Every lookup is
 * required, so a missing or mistyped view fails in the constructor with a message naming the
 * field. The stored target is the only state and is cleared first in unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ExpandableTextView;

public class ExternalMusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a cleared binding.
   */
  private ExternalMusicListAdapter.ViewHolder target;

  @UiThread
  public ExternalMusicListAdapter$ViewHolder_ViewBinding(ExternalMusicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'mImgLove'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mImgAlbum'", ImageView.class);
    // mBtnStart is the start icon the adapter hides on the row that is playing.
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", ImageView.class);
    target.mSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'mSong'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mArtist'", TextView.class);
    // The music area is cast to FrameLayout and the description below to the app's
    // ExpandableTextView, so the layout must use types compatible with these.
    target.mFyMusic = Utils.findRequiredViewAsType(source, R.id.fy_music, "field 'mFyMusic'", FrameLayout.class);
    target.mLyLove = Utils.findRequiredViewAsType(source, R.id.ly_love, "field 'mLyLove'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", ExpandableTextView.class);
    target.mLyOperate = Utils.findRequiredViewAsType(source, R.id.ly_operate, "field 'mLyOperate'", LinearLayout.class);
    target.mImgEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mImgEdit'", ImageView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mImgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalMusicListAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views after unbind.
    target.mName = null;
    target.mTime = null;
    target.mImgLove = null;
    target.mCount = null;
    target.mImgAvatar = null;
    target.mImgAlbum = null;
    target.mBtnStart = null;
    target.mSong = null;
    target.mArtist = null;
    target.mFyMusic = null;
    target.mLyLove = null;
    target.mContent = null;
    target.mLyOperate = null;
    target.mImgEdit = null;
    target.mImgDelete = null;
  }
}
