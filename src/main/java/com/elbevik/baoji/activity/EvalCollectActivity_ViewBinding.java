/*
 * Binds EvalCollectActivity's back button, title and delete icon to its fields and forwards clicks
 * on the two images, each through its own debouncing listener, to the activity's onClick. The two
 * listener views are kept so unbind can detach them after it nulls the target's fields.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class EvalCollectActivity_ViewBinding implements Unbinder {
  private EvalCollectActivity target;

  private View btnNavBackView;

  private View ivDeleteView;

  @UiThread
  public EvalCollectActivity_ViewBinding(EvalCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalCollectActivity_ViewBinding(final EvalCollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Like the back button, the delete icon is needed both as a typed field and as a click source,
    // so the View is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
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
    EvalCollectActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.ivDelete = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
