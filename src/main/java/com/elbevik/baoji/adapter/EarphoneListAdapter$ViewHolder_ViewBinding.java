/*
 * Fills the five view fields of an earphone row holder from its row view, and nulls them on
 * unbind. The holder's ButterKnife.bind call finds this class by the holder's binary name plus
 * _ViewBinding, and writes its package-private fields directly.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class EarphoneListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EarphoneListAdapter.ViewHolder target;

  @UiThread
  public EarphoneListAdapter$ViewHolder_ViewBinding(EarphoneListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if source lacks the id or the view
    // found there is of another type.
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", ImageView.class);
    target.mModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'mModel'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScore'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'mCommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarphoneListAdapter.ViewHolder target = this.target;
    // Unbinding a second time reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMain = null;
    target.mModel = null;
    target.mScore = null;
    target.mPrice = null;
    target.mCommend = null;
  }
}
