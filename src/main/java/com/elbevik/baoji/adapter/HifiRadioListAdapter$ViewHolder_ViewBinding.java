/*
 * Fills the view fields of a HifiRadioListAdapter.ViewHolder with the child views of one inflated
 * radio row, matched by resource id, and later clears them. ButterKnife.bind in the holder's
 * constructor creates this binding, and its constructor looks up all eighteen fields at once.
 * unbind nulls the same eighteen fields and works a single time, because it drops the stored
 * holder on its first call.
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

public class HifiRadioListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HifiRadioListAdapter.ViewHolder target;

  /**
   * Runs on the UI thread while the row is being created, so every field is set before the adapter
   * binds any data to the holder.
   */
  @UiThread
  public HifiRadioListAdapter$ViewHolder_ViewBinding(HifiRadioListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view there is not of the requested class. A layout change that drops or retypes one of
    // these views therefore breaks row creation instead of leaving a null field.
    target.mFyContainer = Utils.findRequiredViewAsType(source, R.id.fy_container, "field 'mFyContainer'", FrameLayout.class);
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mMonth'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeek'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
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

  /**
   * Releases the row's views so the holder no longer keeps them reachable. Subclasses overriding
   * it must call through, as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    HifiRadioListAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored holder marks this binding as spent, so any later unbind throws at the
    // check above.
    this.target = null;

    target.mFyContainer = null;
    target.mLyMain = null;
    target.mName = null;
    target.mDate = null;
    target.mMonth = null;
    target.mWeek = null;
    target.mTime = null;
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
