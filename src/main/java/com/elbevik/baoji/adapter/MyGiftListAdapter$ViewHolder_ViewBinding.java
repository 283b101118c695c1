/*
 * Binds the five view fields of a MyGiftListAdapter.ViewHolder by resource id from an inflated
 * gift row, and unbind clears them. ButterKnife finds and constructs this class from the holder's
 * constructor. A missing id or a mismatched view type throws while the row is being created.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public class MyGiftListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyGiftListAdapter.ViewHolder target;

  @UiThread
  public MyGiftListAdapter$ViewHolder_ViewBinding(MyGiftListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both image fields are cast to RoundedImageView, so iv_main and iv_icon must both be that
    // widget in listitem_user_ugift.
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", RoundedImageView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mImgIcon'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mBtnMain = Utils.findRequiredViewAsType(source, R.id.btn_main, "field 'mBtnMain'", RTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.mImgMain = null;
    target.mImgIcon = null;
    target.mTitle = null;
    target.mBtnMain = null;
    target.mTime = null;
  }
}
