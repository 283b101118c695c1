/*
 * Fills the three view fields of a ConditionListAdapter row holder by looking up their ids under
 * the row view, and clears them again on unbind. Each lookup is required, so a row layout missing
 * any of these ids fails when the holder is built instead of leaving a null field.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ConditionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConditionListAdapter.ViewHolder target;

  @UiThread
  public ConditionListAdapter$ViewHolder_ViewBinding(ConditionListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mLayout'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionListAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a second call finds it null and throws; each binding can
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyMain = null;
    target.mLayout = null;
    target.mName = null;
  }
}
