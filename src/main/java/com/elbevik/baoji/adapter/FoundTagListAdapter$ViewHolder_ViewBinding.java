/*
 * Attaches the title TextView and TagFlowLayout of one FoundTagListAdapter row holder to their
 * views by id, and detaches them again on unbind; the holder reaches it through ButterKnife.bind.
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

public class FoundTagListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoundTagListAdapter.ViewHolder target;

  @UiThread
  public FoundTagListAdapter$ViewHolder_ViewBinding(FoundTagListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from source or the
    // view there has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundTagListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFlowLayout = null;
  }
}
