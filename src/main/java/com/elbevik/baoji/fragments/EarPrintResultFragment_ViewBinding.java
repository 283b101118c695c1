/*
 * Binds the save button of EarPrintResultFragment and routes its clicks to the fragment's onClick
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

public class EarPrintResultFragment_ViewBinding implements Unbinder {
  private EarPrintResultFragment target;

  /**
   * Kept apart from target.tvSave so that unbind can still remove the listener after the target
   * reference has been cleared.
   */
  private View tvSaveView;

  @UiThread
  public EarPrintResultFragment_ViewBinding(final EarPrintResultFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; findRequiredView throws if the id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", RTextView.class);
    tvSaveView = view;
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
    EarPrintResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;

    // Removing the listener stops a later tap from calling into a fragment that has been unbound.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
