/*
 * Binds HourMinDialog's cancel and confirm text views and its two number pickers to views in the
 * dialog's window. unbind nulls those four fields and fails if called a second time.
 */
package com.elbevik.baoji.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class HourMinDialog_ViewBinding implements Unbinder {
  private HourMinDialog target;

  public HourMinDialog_ViewBinding(HourMinDialog target) {
    // Looks inside the decor view, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HourMinDialog_ViewBinding(HourMinDialog target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.mHourPicker = Utils.findRequiredViewAsType(source, R.id.hour_picker, "field 'mHourPicker'", NumberPicker.class);
    target.mMinPicker = Utils.findRequiredViewAsType(source, R.id.min_picker, "field 'mMinPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    HourMinDialog target = this.target;
    // A cleared target shows the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnConfirm = null;
    target.mHourPicker = null;
    target.mMinPicker = null;
  }
}
