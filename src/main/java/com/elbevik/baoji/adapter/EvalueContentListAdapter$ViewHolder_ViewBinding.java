/*
 * Fills the avatar, name, score and content views of an evaluation-comment row holder and nulls
 * them on unbind. ButterKnife.bind in the holder locates this class by the holder's binary name
 * plus _ViewBinding and writes its package-private fields directly.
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

public class EvalueContentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvalueContentListAdapter.ViewHolder target;

  @UiThread
  public EvalueContentListAdapter$ViewHolder_ViewBinding(EvalueContentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScore'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalueContentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat unbind throws above.
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
    target.mScore = null;
    target.mContent = null;
  }
}
