/*
 * Connects an AddressDetailActivity to its layout. The constructor looks up the title, the four
 * text fields and the switch into the activity's fields and routes the two buttons to
 * onClickBtnMain and onClickBack; unbind clears all of them. Each lookup is required and typed, so
 * a missing id or a view of the wrong class fails when binding.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  private AddressDetailActivity target;

  private View btnMain;

  private View btnNavBack;

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    // The activity's window decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.edTag = Utils.findRequiredViewAsType(source, R.id.ed_tag, "field 'edTag'", EditText.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_change, "field 'mSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_main, "method 'onClickBtnMain'");
    btnMain = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending the
    // add or update request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnMain();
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
    AddressDetailActivity target = this.target;
    // target is nulled first, so a second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.edName = null;
    target.edAddress = null;
    target.edMobile = null;
    target.edTag = null;
    target.mSwitch = null;

    // The click listeners are removed from the kept button views so the views no longer hold the
    // activity after unbind.
    btnMain.setOnClickListener(null);
    btnMain = null;
    btnNavBack.setOnClickListener(null);
    btnNavBack = null;
  }
}
