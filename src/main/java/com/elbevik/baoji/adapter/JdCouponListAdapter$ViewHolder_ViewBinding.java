/*
 * Binds the image, name, price and discount fields of a JdCouponListAdapter.ViewHolder to the
 * views with matching ids in one coupon row, and clears them again on unbind.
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

public class JdCouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JdCouponListAdapter.ViewHolder target;

  @UiThread
  public JdCouponListAdapter$ViewHolder_ViewBinding(JdCouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field name imgMain differs from the id iv_main. The third argument is the field name
    // used in the error if the view is missing or of the wrong class.
    target.imgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'imgMain'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mDiscount'", TextView.class);
  }

  /**
   * Callable once only: the null check on the stored holder makes a second call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    JdCouponListAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imgMain = null;
    target.mName = null;
    target.mPrice = null;
    target.mDiscount = null;
  }
}
