/*
 * Binds ShaoGoodSearchActivity's views and click handlers from a view tree and releases them again
 * in unbind. The constructor looks up each view by id, assigns the typed ones to the activity's
 * fields, and gives five clickable views a debouncing listener that forwards to target.onClick.
 * Each clickable view is also kept in a field of its own so unbind can detach its listener later.
 * unbind can succeed only once; a second call throws.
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

public class ShaoGoodSearchActivity_ViewBinding implements Unbinder {
  private ShaoGoodSearchActivity target;

  private View view2131297313;

  private View view2131296723;

  private View view2131296416;

  private View view2131296781;

  private View view2131296749;

  @UiThread
  public ShaoGoodSearchActivity_ViewBinding(ShaoGoodSearchActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must already
    // be set; the findRequired calls throw if an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoGoodSearchActivity_ViewBinding(final ShaoGoodSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", REditText.class);
    // tv_clear is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131297313 = view;
    // The debouncing listener ignores a click that comes right after another debounced click, so a
    // double tap does not run onClick twice.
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
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_nav_back, iv_search and iv_history are click targets only; no activity field is set for
    // them, just the field that keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onClick'");
    view2131296749 = view;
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
    ShaoGoodSearchActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding views once the bindings are gone.
    target.edSearch = null;
    target.tvClear = null;
    target.lyHistory = null;
    target.mFlowLayout = null;
    target.ivClear = null;

    // Each listener holds the target, so it is removed from its view before the reference is
    // dropped.
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
  }
}
