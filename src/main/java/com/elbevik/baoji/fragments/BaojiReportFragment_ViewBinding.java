/*
 * Binds the report fragment's WebView field to the view with id web_baojireport, and unbind clears
 * it again. Because unbind sets target to null, a second call throws an IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BaojiReportFragment_ViewBinding implements Unbinder {
  private BaojiReportFragment target;

  @UiThread
  public BaojiReportFragment_ViewBinding(BaojiReportFragment target, View source) {
    this.target = target;

    target.viewPagerReport = Utils.findRequiredViewAsType(source, R.id.web_baojireport, "field 'viewPagerReport'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaojiReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerReport = null;
  }
}
