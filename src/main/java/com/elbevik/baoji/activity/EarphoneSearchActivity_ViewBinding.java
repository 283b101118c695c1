/*
 * Binds EarphoneSearchActivity's title, container and tips views to its fields, sends clicks on
 * the tips text and the back button to its onClick, and undoes all of it in unbind. Each required
 * lookup fails with the quoted description if the id is missing from the source view or has the
 * wrong type. The two click views are kept in fields so their listeners can be detached later.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class EarphoneSearchActivity_ViewBinding implements Unbinder {
  private EarphoneSearchActivity target;

  private View tvTipsView;

  private View btnNavBackView;

  @UiThread
  public EarphoneSearchActivity_ViewBinding(EarphoneSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarphoneSearchActivity_ViewBinding(final EarphoneSearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLyMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is found only to receive clicks; the activity holds no field for it, so
    // nothing is cast or cleared on the target.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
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
    EarphoneSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mLyMain = null;
    target.tvTips = null;

    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
