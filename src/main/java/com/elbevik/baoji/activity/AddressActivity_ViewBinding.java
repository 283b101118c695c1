/*
 * Connects an AddressActivity to its layout. The constructor looks up the refresh layout and the
 * recycler view into the activity's fields and routes the two buttons' clicks to onBtnMainClick
 * and onClickBack; unbind reverses each step. Lookups use the required-view helpers, so a missing
 * id or wrong view type fails at bind time rather than later.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View btnMain;

  private View btnNavBack;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // With no source view given, every lookup starts from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_main, "method 'onBtnMainClick'");
    btnMain = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMainClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBack'");
    btnNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;

    btnMain.setOnClickListener(null);
    btnMain = null;
    btnNavBack.setOnClickListener(null);
    btnNavBack = null;
  }
}
