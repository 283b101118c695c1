/*
 * Attaches the seven views of one gift row holder by id and clears them again on unbind: image,
 * name, start time, join button, rob image, progress bar and progress text. The constructor needs
 * every id to be present in source with the stated type. Otherwise the lookup fails with a message
 * naming the field. unbind may run only once, as a second call finds target cleared and throws
 * IllegalStateException.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public class GiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftListAdapter.ViewHolder target;

  @UiThread
  public GiftListAdapter$ViewHolder_ViewBinding(GiftListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", RTextView.class);
    target.mBtnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'mBtnJoin'", RTextView.class);
    target.mImgRob = Utils.findRequiredViewAsType(source, R.id.iv_rob, "field 'mImgRob'", RoundedImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mImgMain = null;
    target.mName = null;
    target.mTime = null;
    target.mBtnJoin = null;
    target.mImgRob = null;
    target.progressBar = null;
    target.mProgress = null;
  }
}
