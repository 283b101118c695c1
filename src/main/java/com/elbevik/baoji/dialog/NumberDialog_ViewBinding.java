/*
 * Binds NumberDialog's cancel and confirm text views and its number picker to views in the
 * dialog's window. unbind nulls those fields and throws if called twice.
 */
package com.elbevik.baoji.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class NumberDialog_ViewBinding implements Unbinder {
  private NumberDialog target;

  public NumberDialog_ViewBinding(NumberDialog target) {
    // The decor view is searched, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NumberDialog_ViewBinding(NumberDialog target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    target.mPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'mPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    NumberDialog target = this.target;
    // Once target is null, unbind refuses to run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnConfirm = null;
    target.mPicker = null;
  }
}
