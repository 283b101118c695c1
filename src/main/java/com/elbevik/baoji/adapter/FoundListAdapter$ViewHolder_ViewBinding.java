/*
 * Holds the view bindings for one "found" list row. The constructor finds the main image, name,
 * count, price, brand and tag flow layout by id and stores them in FoundListAdapter.ViewHolder.
 * unbind() releases them and clears the target, so a second call throws.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class FoundListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoundListAdapter.ViewHolder target;

  @UiThread
  public FoundListAdapter$ViewHolder_ViewBinding(FoundListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row layout or
    // its view has another type.
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'imgMain'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mBrand'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all six references lets the row's views be freed while the holder object remains.
    target.imgMain = null;
    target.mName = null;
    target.mCount = null;
    target.mPrice = null;
    target.mBrand = null;
    target.mFlowLayout = null;
  }
}
