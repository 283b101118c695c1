/*
 * Binds the detail activity's header views and its two buttons: the constructor looks up each
 * required view in the given root and fills the activity's fields. The main and back buttons get
 * debouncing listeners that forward to onClick, and both views are kept here so unbind can detach
 * them. unbind clears every field and listener and throws if called twice.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShaoDrawerDetailActivity_ViewBinding implements Unbinder {
  private ShaoDrawerDetailActivity target;

  /**
   * Holds btn_main, and the next field btn_nav_back, so their listeners can be removed in unbind.
   */
  private View view2131296414;

  private View view2131296416;

  @UiThread
  public ShaoDrawerDetailActivity_ViewBinding(ShaoDrawerDetailActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoDrawerDetailActivity_ViewBinding(final ShaoDrawerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.ly_header, "field 'lyHeader'", LinearLayout.class);
    // btn_main is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'onClick'");
    target.btnMain = Utils.castView(view, R.id.btn_main, "field 'btnMain'", ElbevikThemeButton.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", RoundedImageView.class);
    target.ryHeader = Utils.findRequiredViewAsType(source, R.id.ry_header, "field 'ryHeader'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back button is bound only for clicks and has no field.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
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
    ShaoDrawerDetailActivity target = this.target;
    // Setting target to null before clearing makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyHeader = null;
    target.btnMain = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ivMain = null;
    target.ryHeader = null;
    target.tvTitle = null;

    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
