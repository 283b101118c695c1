/*
 * Connects a ProductListAdapter.ViewHolder to a product row. The constructor looks up the row
 * layout and the price, name and tips views by id and stores them in the holder, and unbind sets
 * them back to null.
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
import com.ruffian.library.widget.RTextView;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ViewHolder target;

  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target, View source) {
    this.target = target;

    // mLayout is the view whose background marks the selected product, so ly_product must exist as
    // a LinearLayout or this lookup throws.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ly_product, "field 'mLayout'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTvSvipTips = Utils.findRequiredViewAsType(source, R.id.tv_svip_tips, "field 'mTvSvipTips'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mPrice = null;
    target.mName = null;
    target.mTvSvipTips = null;
  }
}
