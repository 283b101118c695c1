/*
 * Binds a PayDialog to its layout by finding each view in the dialog's decor view and writing it
 * into the matching field. The two pay buttons and the coupon and address rows are stored in
 * fields and also given debouncing click listeners that call the dialog's onClick. Each of these
 * four views is also kept in a private field so that unbind can detach its listener. unbind nulls
 * every bound field and listener, and a second call throws.
 */
package com.elbevik.baoji.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.ElbevikThemeTextView;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  private View view2131296443;

  private View view2131296380;

  private View view2131296881;

  private View view2131296859;

  @UiThread
  public PayDialog_ViewBinding(PayDialog target) {
    // All lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must supply every id used below.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // One lookup serves both the field and the click listener, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onClick'");
    // castView throws if the view is not a ElbevikThemeButton.
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", ElbevikThemeButton.class);
    // Saved only so that unbind can remove this listener.
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alipay, "field 'btnAlipay' and method 'onClick'");
    target.btnAlipay = Utils.castView(view, R.id.btn_alipay, "field 'btnAlipay'", ElbevikThemeButton.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handler need just a single typed lookup.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    // The whole coupon row is clickable, so a tap on it reaches onClick with this row's id.
    view = Utils.findRequiredView(source, R.id.ly_coupon, "field 'mLyCoupon' and method 'onClick'");
    target.mLyCoupon = Utils.castView(view, R.id.ly_coupon, "field 'mLyCoupon'", LinearLayout.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_address, "field 'mLyAddress' and method 'onClick'");
    target.mLyAddress = Utils.castView(view, R.id.ly_address, "field 'mLyAddress'", LinearLayout.class);
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These address views get no listeners, and setAddressItem fills them in.
    target.mRyAddress = Utils.findRequiredViewAsType(source, R.id.ry_address, "field 'mRyAddress'", RelativeLayout.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickname'", ElbevikThemeTextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobile'", ElbevikThemeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDialog target = this.target;
    // The target is cleared before the fields, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to its views.
    target.mGridView = null;
    target.btnWechat = null;
    target.btnAlipay = null;
    target.mName = null;
    target.mPrice = null;
    target.mLyCoupon = null;
    target.mLyAddress = null;
    target.mRyAddress = null;
    target.mNickname = null;
    target.mAddress = null;
    target.mMobile = null;

    // Detaching each listener removes its reference to the dialog, since every listener calls
    // target.onClick.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
