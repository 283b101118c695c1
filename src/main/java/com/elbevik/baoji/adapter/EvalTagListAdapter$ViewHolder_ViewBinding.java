/*
 * Binds the name text and tag flow layout of an evaluation-tag row holder, and nulls both on
 * unbind; ButterKnife.bind in the holder finds this class by its name and assigns the
 * package-private fields directly.
 */
package com.elbevik.baoji.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvalTagListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvalTagListAdapter.ViewHolder target;

  @UiThread
  public EvalTagListAdapter$ViewHolder_ViewBinding(EvalTagListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalTagListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mFlowLayout = null;
  }
}
