/*
 * Binds MobileEditDialog's title, edit field and confirm button to the views in its window. Clicks
 * on the confirm button go to onSureViewClick through a debouncing listener. unbind clears the
 * fields and the listener and can run only once.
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

public class MobileEditDialog_ViewBinding implements Unbinder {
  private MobileEditDialog target;

  private View view7f090077;

  public MobileEditDialog_ViewBinding(MobileEditDialog target) {
    // Searches the window's decor view, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MobileEditDialog_ViewBinding(final MobileEditDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    // A single lookup serves both the field cast and the stored reference used by unbind.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onSureViewClick'");
    target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", ElbevikThemeButton.class);
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSureViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileEditDialog target = this.target;
    // A second call throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edContent = null;
    target.btnEnsure = null;

    // Detaching the listener stops further clicks from reaching the dialog after its fields are
    // nulled.
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
  }
}
