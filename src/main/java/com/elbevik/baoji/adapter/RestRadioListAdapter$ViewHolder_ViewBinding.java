/*
 * Connects each view field of a RestRadioListAdapter.ViewHolder to the matching view inside an
 * inflated row, and clears those fields again on unbind. The constructor looks up each view by id
 * under the given root and assigns it to the holder. unbind drops the stored holder reference and
 * nulls every field the constructor set. The only state is the reference to the target holder, so
 * unbind works once per binding and a second call throws.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class RestRadioListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private RestRadioListAdapter.ViewHolder target;

  @UiThread
  public RestRadioListAdapter$ViewHolder_ViewBinding(RestRadioListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source's view tree for the id and casts the view to the given class; if
    // the view is missing, it throws, and the quoted description names the field in the message.
    target.mFyContainer = Utils.findRequiredViewAsType(source, R.id.fy_container, "field 'mFyContainer'", FrameLayout.class);
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
    target.mMeta = Utils.findRequiredViewAsType(source, R.id.tv_meta, "field 'mMeta'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mMonth'", TextView.class);
    target.mSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'mSong'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mArtist'", TextView.class);
    target.mRyOperate = Utils.findRequiredViewAsType(source, R.id.ry_operate, "field 'mRyOperate'", RelativeLayout.class);
    target.mImgEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mImgEdit'", ImageView.class);
    target.mImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mImgDelete'", ImageView.class);
    target.mImgReject = Utils.findRequiredViewAsType(source, R.id.iv_reject, "field 'mImgReject'", ImageView.class);
    target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'mImgAlbum'", ImageView.class);
    target.mImgLove = Utils.findRequiredViewAsType(source, R.id.img_love, "field 'mImgLove'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestRadioListAdapter.ViewHolder target = this.target;
    // The holder is copied to a local before this.target is cleared, so its fields can still be
    // nulled after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same sixteen fields the constructor assigned, so the holder no longer references
    // the row's views after unbind.
    target.mFyContainer = null;
    target.mLyMain = null;
    target.mMeta = null;
    target.mDate = null;
    target.mMonth = null;
    target.mSong = null;
    target.mArtist = null;
    target.mRyOperate = null;
    target.mImgEdit = null;
    target.mImgDelete = null;
    target.mImgReject = null;
    target.mImgAlbum = null;
    target.mImgLove = null;
    target.mCount = null;
    target.mContent = null;
    target.mBtnStart = null;
  }
}
