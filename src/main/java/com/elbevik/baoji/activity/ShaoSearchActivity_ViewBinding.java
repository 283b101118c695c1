/*
 * Connects a ShaoSearchActivity to its layout. The constructor looks up each required view under a
 * root view and assigns five of them to the activity's fields. It also attaches a debounced click
 * listener to five clickable views, and all of them forward to the activity's single
 * onClick(View). Those clickable views are saved in this object's own fields so that unbind can
 * detach the listeners again; unbind can succeed only once.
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

public class ShaoSearchActivity_ViewBinding implements Unbinder {
  private ShaoSearchActivity target;

  /**
   * Each of these View fields holds one clickable view found in the constructor, so that unbind
   * can remove its listener. The back, search and history buttons have no activity field, so these
   * are the only references kept to them.
   */
  private View view2131297313;

  private View view2131296723;

  private View view2131296416;

  private View view2131296781;

  private View view2131296749;

  @UiThread
  public ShaoSearchActivity_ViewBinding(ShaoSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set. Any required id missing from that hierarchy makes findRequiredView throw, and the
    // quoted description appears in the message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoSearchActivity_ViewBinding(final ShaoSearchActivity target, View source) {
    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", REditText.class);
    // The one local is reused for every clickable view, so each view is saved into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    view2131297313 = view;
    // The debouncing listener ignores a tap that arrives before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. The anonymous class captures target,
    // which is why unbind must detach it.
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
    ShaoSearchActivity target = this.target;
    // The target is nulled before anything else, so a second unbind call fails here with
    // IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.tvClear = null;
    target.lyHistory = null;
    target.mFlowLayout = null;
    target.ivClear = null;

    // Removing each listener drops the view's captured reference to the activity.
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
