/*
 * Binds SystemSettingActivity's version text and push switch as plain fields, and attaches click
 * handlers to the back button and three setting rows. Each handler calls its own no-argument
 * method on the activity. The back button and rows are not stored on the activity; their views
 * live only in this binding's private fields so unbind() can detach the listeners. unbind() clears
 * the two activity fields, removes all four listeners, and throws if called a second time.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  private View view2131296416;

  private View view2131297120;

  private View view2131297122;

  private View view2131297124;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Looks views up under the window's decor view, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both requires the id and checks the type, so a mismatched layout
    // fails here instead of at first use.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // No listener is attached to the switch here; only the reference is handed to the activity.
    target.mSwitchJpush = Utils.findRequiredViewAsType(source, R.id.switch_jpush, "field 'mSwitchJpush'", SwitchCompat.class);
    // No activity field exists for this view, so the error text for a missing id names only the
    // handler method.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBack'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The row views are kept in binding fields solely so unbind() can remove their listeners
    // later.
    view = Utils.findRequiredView(source, R.id.ry_theme, "method 'onClickThemeRow'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThemeRow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_privacy, "method 'onClickPrivacyRow'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyRow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_version, "method 'onClickVersionRow'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersionRow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Clearing target first makes any repeat call hit this check and throw instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.mSwitchJpush = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
  }
}
