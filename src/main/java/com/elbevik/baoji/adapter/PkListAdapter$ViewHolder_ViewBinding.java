/*
 * Connects a PkListAdapter.ViewHolder to its row views. The constructor looks up the six earphone
 * image and text views by id in the inflated row and stores them in the holder's fields, and
 * unbind clears them again. ButterKnife.bind in the holder's constructor leads here, so every id
 * must exist in the row layout.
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

public class PkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PkListAdapter.ViewHolder target;

  @UiThread
  public PkListAdapter$ViewHolder_ViewBinding(PkListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // broken layout shows up as soon as a holder is created.
    target.ivEarphone1 = Utils.findRequiredViewAsType(source, R.id.iv_earphone_1, "field 'ivEarphone1'", ImageView.class);
    target.tvEarphone1 = Utils.findRequiredViewAsType(source, R.id.tv_earphone_1, "field 'tvEarphone1'", TextView.class);
    target.ivEarphone2 = Utils.findRequiredViewAsType(source, R.id.iv_earphone_2, "field 'ivEarphone2'", ImageView.class);
    target.tvEarphone2 = Utils.findRequiredViewAsType(source, R.id.tv_earphone_2, "field 'tvEarphone2'", TextView.class);
    target.ivEarphone3 = Utils.findRequiredViewAsType(source, R.id.iv_earphone_3, "field 'ivEarphone3'", ImageView.class);
    target.tvEarphone3 = Utils.findRequiredViewAsType(source, R.id.tv_earphone_3, "field 'tvEarphone3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkListAdapter.ViewHolder target = this.target;
    // The target is cleared just below, so a second unbind finds null here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEarphone1 = null;
    target.tvEarphone1 = null;
    target.ivEarphone2 = null;
    target.tvEarphone2 = null;
    target.ivEarphone3 = null;
    target.tvEarphone3 = null;
  }
}
