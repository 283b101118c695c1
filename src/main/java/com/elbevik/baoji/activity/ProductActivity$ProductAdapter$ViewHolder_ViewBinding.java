/*
 * Looks up the four views of one product grid cell by resource id in a given view and stores them
 * in a ViewHolder's fields. unbind clears those fields and can run only once, because it nulls its
 * own target reference and throws if that reference is already null.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ProductActivity$ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductActivity.ProductAdapter.ViewHolder target;

  @UiThread
  public ProductActivity$ProductAdapter$ViewHolder_ViewBinding(
      ProductActivity.ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the cell
    // layout or the view has another type.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ly_product, "field 'mLayout'", LinearLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'mMarketPrice'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity.ProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mPrice = null;
    target.mMarketPrice = null;
    target.mName = null;
  }
}
