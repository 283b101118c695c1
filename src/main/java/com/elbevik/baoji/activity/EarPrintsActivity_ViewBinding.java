/*
 * Connects EarPrintsActivity to its layout. The constructors find the back button, the title text
 * and the MyViewPager by id, put them in the activity's fields, and forward back-button clicks to
 * onClick. unbind clears these fields and the listener, and a second call throws.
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
import com.elbevik.baoji.widget.MyViewPager;

public class EarPrintsActivity_ViewBinding implements Unbinder {
  private EarPrintsActivity target;

  private View btnNavBackView;

  @UiThread
  public EarPrintsActivity_ViewBinding(EarPrintsActivity target) {
    // Uses the window's decor view as the search root, so the layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarPrintsActivity_ViewBinding(final EarPrintsActivity target, View source) {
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
    // findRequiredViewAsType checks the found view against MyViewPager, so the layout's pager must
    // be of that class or binding fails.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarPrintsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.mViewPager = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
