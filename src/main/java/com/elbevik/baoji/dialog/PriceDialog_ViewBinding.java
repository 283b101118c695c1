/*
 * Binds PriceDialog's annotated fields to views found under a root view and wires the confirm and
 * close buttons to its click methods; unbind reverses all of it. The one-argument constructor uses
 * the dialog window's decor view as root, so the content view must be set before binding. Each
 * lookup is required and typed, so a missing id or a wrong view type fails at bind time instead of
 * leaving a null field.
 */
package com.elbevik.baoji.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.REditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PriceDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private PriceDialog target;

  /**
   * Both button views are kept only so unbind can detach their listeners.
   */
  private View view2131296400;
  private View view2131296388;

  @UiThread
  public PriceDialog_ViewBinding(PriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDialog_ViewBinding(final PriceDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edPriceMin = Utils.findRequiredViewAsType(source, R.id.ed_price_min, "field 'edPriceMin'", REditText.class);
    target.edPriceMax = Utils.findRequiredViewAsType(source, R.id.ed_price_max, "field 'edPriceMax'", REditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onCLick'");
    view2131296400 = view;
    // A debouncing listener suppresses rapid repeat clicks, so a quick double tap does not run
    // onCLick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseViewClick'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDialog target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edPriceMin = null;
    target.edPriceMax = null;
    target.mFlowLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the dialog.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
