/*
 * Generated ButterKnife binding for UpdateNickNameDialog. It looks up the name field and the two
 * buttons, then wires each button to the dialog's click method through a debouncing listener.
 * unbind clears these references and listeners, and it may be called only once.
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

public class UpdateNickNameDialog_ViewBinding implements Unbinder {
  private UpdateNickNameDialog target;

  private View btnEnsureView;
  private View btnCloseView;

  @UiThread
  public UpdateNickNameDialog_ViewBinding(UpdateNickNameDialog target) {
    // Uses the decor view as the search root, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickNameDialog_ViewBinding(final UpdateNickNameDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field or method it was looking for.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onDownloadViewClick'");
    btnEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseViewClick'");
    btnCloseView = view;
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
    // target is set to null on the first call, so a second unbind reaches the throw.
    UpdateNickNameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;

    btnEnsureView.setOnClickListener(null);
    btnEnsureView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
