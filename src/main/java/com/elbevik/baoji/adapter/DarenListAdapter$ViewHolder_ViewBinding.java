/*
 * Fills the six view fields of a DarenListAdapter row holder from ids under the row view and
 * clears them on unbind. Every lookup is required, so this may only run on views inflated from the
 * normal row layout. The holder skips it for the header view, which need not contain these ids.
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
import com.ruffian.library.widget.RTextView;

public class DarenListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DarenListAdapter.ViewHolder target;

  @UiThread
  public DarenListAdapter$ViewHolder_ViewBinding(DarenListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.mVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mVip'", RTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mInfo'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarenListAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCount = null;
    target.mVip = null;
    target.mName = null;
    target.mContent = null;
    target.mInfo = null;
    target.mImage = null;
  }
}
