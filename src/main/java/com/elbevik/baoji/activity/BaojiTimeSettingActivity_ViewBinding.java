/*
 * Connects BaojiTimeSettingActivity to its layout. It looks up the grid view by id into mGridView
 * and wires the back button to onClickBack, and unbind undoes both. Call unbind only once: a
 * second call throws IllegalStateException because target has already been cleared.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BaojiTimeSettingActivity_ViewBinding implements Unbinder {
  private BaojiTimeSettingActivity target;

  private View btnNavBackView;

  @UiThread
  public BaojiTimeSettingActivity_ViewBinding(BaojiTimeSettingActivity target) {
    // With no root given, the lookup starts from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaojiTimeSettingActivity_ViewBinding(final BaojiTimeSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no grid_view, this throws, and the message names the field.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBack'");
    btnNavBackView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaojiTimeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;

    // Removing the listener drops the anonymous class's hold on the activity held in target.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
