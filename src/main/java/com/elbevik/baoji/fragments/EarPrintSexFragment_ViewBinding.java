/*
 * Binds the next button of EarPrintSexFragment and sends its clicks to the fragment's onClick
 * through a DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the field and
 * detaches the listener, and it works only once; a second call throws IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.RTextView;

public class EarPrintSexFragment_ViewBinding implements Unbinder {
  private EarPrintSexFragment target;

  /**
   * Kept apart from target.tvNext so that unbind can still remove the listener after the target
   * reference has been cleared.
   */
  private View tvNextView;

  @UiThread
  public EarPrintSexFragment_ViewBinding(final EarPrintSexFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; findRequiredView throws if the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RTextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarPrintSexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;

    // Removing the listener stops a later tap from calling into a fragment that has been unbound.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
