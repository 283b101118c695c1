/*
 * Binds SendContentDialog's three view fields by id and routes taps on the send view to
 * onClickSend through a debouncing listener. The one-argument constructor searches the dialog
 * window's decor view. unbind clears everything once, and the send view is kept only so its click
 * listener can be removed.
 */
package com.elbevik.baoji.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.REditText;

public class SendContentDialog_ViewBinding implements Unbinder {
  private SendContentDialog target;

  private View tvSendView;

  public SendContentDialog_ViewBinding(SendContentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendContentDialog_ViewBinding(final SendContentDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw, using the quoted description, if the id is missing from the
    // layout or the view has the wrong type.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", REditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClickSend'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SendContentDialog target = this.target;
    // A second unbind call fails here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.tvSend = null;
    target.tvTitle = null;

    // Removing the listener drops the anonymous class's hold on target.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
