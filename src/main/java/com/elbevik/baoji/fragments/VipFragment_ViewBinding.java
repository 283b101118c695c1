/*
 * Binds VipFragment's buy button and main layout from its inflated view, and clears them again.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. Taps on the buy button reach onClickBtn through a debouncing listener. unbind drops
 * the target, nulls both fields and removes the click listener; a second call throws
 * IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  /**
   * Kept here so unbind can still remove the click listener after the target's field has been
   * cleared.
   */
  private View btnBuyView;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View btnBuy;
    btnBuy = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClickBtn'");
    target.btnBuy = Utils.castView(btnBuy, R.id.btn_buy, "field 'btnBuy'", ElbevikThemeButton.class);
    btnBuyView = btnBuy;
    btnBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBtn(clickedView);
      }
    });
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLyMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBuy = null;
    target.mLyMain = null;

    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
