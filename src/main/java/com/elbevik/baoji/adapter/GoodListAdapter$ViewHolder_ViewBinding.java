/*
 * Attaches the four views of one goods card holder by id and clears them on unbind: root layout,
 * card, square image and title. Each lookup needs the id to exist in source with the stated type,
 * and fails with an error naming the field. unbind throws if the bindings were already cleared.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.SquareImage;

public class GoodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodListAdapter.ViewHolder target;

  @UiThread
  public GoodListAdapter$ViewHolder_ViewBinding(GoodListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRyMain = Utils.findRequiredViewAsType(source, R.id.ry_main, "field 'mRyMain'", RelativeLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", SquareImage.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mRyMain = null;
    target.mCardView = null;
    target.ivMain = null;
    target.mTitle = null;
  }
}
