/*
 * Connects JdCouponSearchActivity to its layout. The constructor finds each required view by id
 * under the source view and stores the ones the activity keeps as fields. It also gives five views
 * a debounced click listener that forwards the clicked view to the activity's onClick, which
 * switches on its id. unbind clears those fields, detaches every listener and drops the
 * references, and may be called only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.ruffian.library.widget.REditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class JdCouponSearchActivity_ViewBinding implements Unbinder {
  private JdCouponSearchActivity target;

  private View tvClearClickView;

  private View ivClearClickView;

  private View btnNavBackClickView;

  private View ivSearchClickView;

  private View ivHistoryClickView;

  @UiThread
  public JdCouponSearchActivity_ViewBinding(JdCouponSearchActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JdCouponSearchActivity_ViewBinding(final JdCouponSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", REditText.class);
    // tv_clear is both a field and a click target, so it is found once, cast to TextView for the
    // field and kept so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearClickView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyHistory = Utils.findRequiredViewAsType(source, R.id.ly_history, "field 'lyHistory'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, search and history buttons only take clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onClick'");
    ivHistoryClickView = view;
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
    JdCouponSearchActivity target = this.target;
    // A second unbind fails here instead of acting on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.tvClear = null;
    target.lyHistory = null;
    target.mFlowLayout = null;
    target.ivClear = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    tvClearClickView.setOnClickListener(null);
    tvClearClickView = null;
    ivClearClickView.setOnClickListener(null);
    ivClearClickView = null;
    btnNavBackClickView.setOnClickListener(null);
    btnNavBackClickView = null;
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
    ivHistoryClickView.setOnClickListener(null);
    ivHistoryClickView = null;
  }
}
