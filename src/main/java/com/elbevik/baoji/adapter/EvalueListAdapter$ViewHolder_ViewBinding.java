/*
 * Looks up each view of an evaluation list row by resource id and stores it in the matching field
 * of an EvalueListAdapter.ViewHolder, then clears those fields on unbind. The constructor does
 * every lookup at once through Utils.findRequiredViewAsType, which fails with an error naming the
 * field if a view is missing or of another type. The target reference is the only state. Because
 * unbind nulls it before the fields, a binding can be unbound once and a second call throws.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.RTextView;

public class EvalueListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. The constructor sets it and unbind nulls it, so null
   * means the bindings are already cleared.
   */
  private EvalueListAdapter.ViewHolder target;

  @UiThread
  public EvalueListAdapter$ViewHolder_ViewBinding(EvalueListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text only labels the field in the failure message; the id and class arguments
    // decide which view is found and how it is cast.
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", ImageView.class);
    target.mModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mModel'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScore'", TextView.class);
    target.mImgEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mImgEdit'", ImageView.class);
    target.mRyCommend = Utils.findRequiredViewAsType(source, R.id.ry_commend, "field 'mRyCommend'", RelativeLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'mCommend'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mLyScore = Utils.findRequiredViewAsType(source, R.id.ly_score, "field 'mLyScore'", LinearLayout.class);
    target.mPbLow = Utils.findRequiredViewAsType(source, R.id.pb_low, "field 'mPbLow'", ProgressBar.class);
    target.mPbMid = Utils.findRequiredViewAsType(source, R.id.pb_mid, "field 'mPbMid'", ProgressBar.class);
    target.mPbHigh = Utils.findRequiredViewAsType(source, R.id.pb_high, "field 'mPbHigh'", ProgressBar.class);
    target.mPbSound = Utils.findRequiredViewAsType(source, R.id.pb_sound, "field 'mPbSound'", ProgressBar.class);
    target.mPbImage = Utils.findRequiredViewAsType(source, R.id.pb_image, "field 'mPbImage'", ProgressBar.class);
    target.mScoreLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mScoreLow'", TextView.class);
    target.mScoreMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'mScoreMid'", TextView.class);
    target.mScoreHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'mScoreHigh'", TextView.class);
    target.mScoreSound = Utils.findRequiredViewAsType(source, R.id.tv_sound, "field 'mScoreSound'", TextView.class);
    target.mScoreImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'mScoreImage'", TextView.class);
    // Both the collect and PK views are cast to RTextView, so the row layout must declare that
    // library class at tv_collect and tv_add or this lookup fails.
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mCollect'", RTextView.class);
    target.mAddPk = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddPk'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalueListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mImgMain = null;
    target.mModel = null;
    target.mScore = null;
    target.mImgEdit = null;
    target.mRyCommend = null;
    target.mPrice = null;
    target.mCommend = null;
    target.mContent = null;
    target.mLyScore = null;
    target.mPbLow = null;
    target.mPbMid = null;
    target.mPbHigh = null;
    target.mPbSound = null;
    target.mPbImage = null;
    target.mScoreLow = null;
    target.mScoreMid = null;
    target.mScoreHigh = null;
    target.mScoreSound = null;
    target.mScoreImage = null;
    target.mCollect = null;
    target.mAddPk = null;
  }
}
