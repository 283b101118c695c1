/*
 * Binds an EditConfirmDialog's title text, content edit field and confirm button to the views in
 * its window. It also sends clicks on the confirm and close buttons to the dialog's
 * onSureViewClick and onCloseViewClick through debouncing listeners. The constructor does every
 * lookup and wiring step. unbind clears the dialog's fields and detaches both listeners, and it
 * can succeed only once.
 */
package com.elbevik.baoji.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;

public class EditConfirmDialog_ViewBinding implements Unbinder {
  private EditConfirmDialog target;

  private View view7f090077;

  private View view7f09006d;

  public EditConfirmDialog_ViewBinding(EditConfirmDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditConfirmDialog_ViewBinding(final EditConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    // The confirm button is looked up once as a plain View so the same reference can be cast into
    // the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onSureViewClick'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", ElbevikThemeButton.class);
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseViewClick'");
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditConfirmDialog target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of touching
    // the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edContent = null;
    target.btnEnsure = null;

    // Removing the listeners stops the views from calling into a dialog whose fields are now null.
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
  }
}
