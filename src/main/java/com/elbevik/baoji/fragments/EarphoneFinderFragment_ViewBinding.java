/*
 * Connects EarphoneFinderFragment's view fields to views found by id in the inflated layout.
 * Clicks on tv_ear and tv_find go to onClick, and clicks on ly_search go to shouldSearch, each
 * through a DebouncingOnClickListener. The views carrying listeners are kept in the view7f… fields
 * so unbind can detach them. unbind works once; a second call throws IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public class EarphoneFinderFragment_ViewBinding implements Unbinder {
  private EarphoneFinderFragment target;

  private View view7f090458;

  private View view7f0902af;

  private View view7f090463;

  @UiThread
  public EarphoneFinderFragment_ViewBinding(final EarphoneFinderFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is absent from the layout or the view is not of
    // the requested type.
    target.tvEarName = Utils.findRequiredViewAsType(source, R.id.tv_ear_name, "field 'tvEarName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.lyProgress = Utils.findRequiredViewAsType(source, R.id.ly_progress, "field 'lyProgress'", LinearLayout.class);
    // tv_ear is both a field and a click source, so it is looked up once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_ear, "field 'tvEar' and method 'onClick'");
    target.tvEar = Utils.castView(view, R.id.tv_ear, "field 'tvEar'", RTextView.class);
    view7f090458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_search, "field 'lySearch' and method 'shouldSearch'");
    target.lySearch = Utils.castView(view, R.id.ly_search, "field 'lySearch'", RLinearLayout.class);
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shouldSearch();
      }
    });
    // tv_find has no field on the fragment; it is looked up only to attach the click listener and
    // is held in view7f090463 so that listener can be removed.
    view = Utils.findRequiredView(source, R.id.tv_find, "method 'onClick'");
    view7f090463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarphoneFinderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the
    // IllegalStateException above.
    this.target = null;

    target.tvEarName = null;
    target.mProgressBar = null;
    target.lyProgress = null;
    target.tvEar = null;
    target.flowLayout = null;
    target.lySearch = null;

    // Removing the listeners stops these views from keeping references to the fragment after
    // unbind.
    view7f090458.setOnClickListener(null);
    view7f090458 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f090463.setOnClickListener(null);
    view7f090463 = null;
  }
}
