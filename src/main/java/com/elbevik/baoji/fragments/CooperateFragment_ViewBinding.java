/*
 * Connects a CooperateFragment to its views: the constructor looks up btn_buy and layout_main in
 * the source view, stores them in the fragment's fields, and routes btn_buy clicks to onClickBtn
 * through a DebouncingOnClickListener. unbind reverses this once by clearing those fields and the
 * click listener, and it throws if called again.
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

public class CooperateFragment_ViewBinding implements Unbinder {
  private CooperateFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button view.
   */
  private View view2131296384;

  @UiThread
  public CooperateFragment_ViewBinding(final CooperateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClickBtn'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", ElbevikThemeButton.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn(p0);
      }
    });
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLyMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBuy = null;
    target.mLyMain = null;

    // Removing the listener drops the anonymous listener and with it its reference to the
    // fragment.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
