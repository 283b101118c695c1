/*
 * Fills the image, title and content views of an evaluation-link row holder from its row view and
 * nulls them on unbind; the holder's ButterKnife.bind call finds this class by name and assigns
 * its package-private fields.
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

public class EvalueLinkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvalueLinkListAdapter.ViewHolder target;

  @UiThread
  public EvalueLinkListAdapter$ViewHolder_ViewBinding(EvalueLinkListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the id is absent or the view's type
    // differs.
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvalueLinkListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMain = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
