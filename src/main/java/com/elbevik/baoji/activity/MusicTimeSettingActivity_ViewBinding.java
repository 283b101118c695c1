/*
 * Binds the time-setting screen: it finds the grid into the activity's mGridView and sends
 * back-button clicks to onClickBack through a debounced listener. unbind clears the grid field and
 * detaches the listener, and it can succeed only once.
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

public class MusicTimeSettingActivity_ViewBinding implements Unbinder {
  private MusicTimeSettingActivity target;

  private View btnNavBackView;

  @UiThread
  public MusicTimeSettingActivity_ViewBinding(MusicTimeSettingActivity target) {
    // The decor view holds the layout only after setContentView, so the views are not found before
    // then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicTimeSettingActivity_ViewBinding(final MusicTimeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // The back button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBack'");
    btnNavBackView = view;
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
    MusicTimeSettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;

    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
