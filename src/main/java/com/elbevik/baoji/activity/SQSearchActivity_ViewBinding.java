/*
 * Connects SQSearchActivity to its layout through ButterKnife. The constructor looks up the search
 * box, the flow layout and the history container and assigns them to the activity's fields. It
 * then hooks the back button, the search icon and the clear text to the activity's single onClick,
 * which has to tell them apart by view id. Each click listener is a DebouncingOnClickListener, so
 * rapid repeat taps are collapsed before they reach onClick. unbind undoes all of this and may run
 * only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.ruffian.library.widget.REditText;

public class SQSearchActivity_ViewBinding implements Unbinder {
  private SQSearchActivity target;

  /**
   * Holds the back button so unbind can detach its listener; the other two view fields do the same
   * for the search icon and the clear text.
   */
  private View view7f090120;

  private View view7f090299;

  private View view7f090401;

  @UiThread
  public SQSearchActivity_ViewBinding(SQSearchActivity target) {
    // The window's decor view is the lookup root, so every id is searched for across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQSearchActivity_ViewBinding(final SQSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", REditText.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FlowLayout.class);
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view7f090401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SQSearchActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.flSearch = null;
    target.lyHistory = null;

    // Listeners are removed before the references are dropped, so later taps no longer reach the
    // released activity.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
  }
}
