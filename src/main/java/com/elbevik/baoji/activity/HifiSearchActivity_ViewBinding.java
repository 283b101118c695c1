/*
 * Binds the title text view of a HifiSearchActivity and sends debounced clicks on the back button
 * and the music view to onBack and onHifiMusicClick. The views it finds are kept so unbind can
 * remove both listeners. unbind also clears txtTitle and throws if it runs a second time.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class HifiSearchActivity_ViewBinding implements Unbinder {
  private HifiSearchActivity target;

  private View view7f0900a0;

  private View viewHifiMusicView;

  @UiThread
  public HifiSearchActivity_ViewBinding(HifiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiSearchActivity_ViewBinding(final HifiSearchActivity target, View source) {
    this.target = target;

    View view;
    // txtTitle is found by tv_title; a layout without that id makes construction fail.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBack'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "method 'onHifiMusicClick'");
    viewHifiMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHifiMusicClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable after this.target is cleared, so txtTitle can
    // still be nulled.
    HifiSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    viewHifiMusicView.setOnClickListener(null);
    viewHifiMusicView = null;
  }
}
