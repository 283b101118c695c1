/*
 * Connects BaojiSettingActivity to its layout using ButterKnife's Utils helpers. The constructor
 * assigns the RecyclerView, earphone image, name, model, main layout and run button to the
 * activity's fields. Run-button taps go to onBtnRunClick without the view, and back-button taps go
 * to onClickBack with the tapped view. Both use debouncing listeners, which drop rapid repeat
 * taps. The two clickable views are kept so that unbind can remove their listeners and null every
 * bound field. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class BaojiSettingActivity_ViewBinding implements Unbinder {
  private BaojiSettingActivity target;

  /**
   * Holds the run button so unbind can detach its listener; view2131296416 does the same for the
   * back button.
   */
  private View view2131296428;

  private View view2131296416;

  @UiThread
  public BaojiSettingActivity_ViewBinding(BaojiSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaojiSettingActivity_ViewBinding(final BaojiSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws if the id is missing from the layout or the view is not of the
    // stated type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivEarphone = Utils.findRequiredViewAsType(source, R.id.iv_earphone, "field 'ivEarphone'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
    // The run button is both stored in a field and clicked, so it is found once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.btn_run, "field 'btnRun' and method 'onBtnRunClick'");
    // castView throws if btn_run is not a ElbevikThemeButton, so the layout and the field type must
    // agree.
    target.btnRun = Utils.castView(view, R.id.btn_run, "field 'btnRun'", ElbevikThemeButton.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRunClick();
      }
    });
    // The back button is only clicked, never stored in a field.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClickBack'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaojiSettingActivity target = this.target;
    // Guards against a second unbind, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivEarphone = null;
    target.tvName = null;
    target.tvModel = null;
    target.lyMain = null;
    target.btnRun = null;

    // Detaching the listeners drops their references to the activity.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
