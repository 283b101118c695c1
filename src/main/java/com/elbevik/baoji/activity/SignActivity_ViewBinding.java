/*
 * Connects SignActivity's annotated fields and click methods to views in its layout, and removes
 * that wiring again. The constructor looks up each required view by id and casts it to the field's
 * type. For the three clickable views it also attaches a listener and keeps a reference so unbind
 * can detach it later. unbind clears every field on the target and every listener, and may run
 * only once per instance.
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
import com.ruffian.library.widget.RLinearLayout;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SignActivity target;

  /**
   * Kept only so unbind can remove the click listener from the check-in view.
   */
  private View view2131296387;

  private View view2131296412;

  private View view2131296416;

  /**
   * Uses the window's decor view as the lookup root, so it finds only views already in place and
   * must run after setContentView has inflated the layout.
   */
  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // field description is used in the error message.
    target.tvTipsSign = Utils.findRequiredViewAsType(source, R.id.tv_tips_sign, "field 'tvTipsSign'", TextView.class);
    // Looked up untyped first because the same view feeds both the field and a click listener;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.btn_checkin, "field 'btnCheckin' and method 'dailySign'");
    target.btnCheckin = Utils.castView(view, R.id.btn_checkin, "field 'btnCheckin'", TextView.class);
    view2131296387 = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not start
    // two check-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailySign();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lottery, "field 'btnLottery' and method 'onClick'");
    target.btnLottery = Utils.castView(view, R.id.btn_lottery, "field 'btnLottery'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Lottery and back both call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date views get no listeners; SignActivity wraps them into its slot list after they are
    // bound.
    target.ivDate1 = Utils.findRequiredViewAsType(source, R.id.iv_date1, "field 'ivDate1'", ImageView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.ivDate2 = Utils.findRequiredViewAsType(source, R.id.iv_date2, "field 'ivDate2'", ImageView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.ivDate3 = Utils.findRequiredViewAsType(source, R.id.iv_date3, "field 'ivDate3'", ImageView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    target.ivDate4 = Utils.findRequiredViewAsType(source, R.id.iv_date4, "field 'ivDate4'", ImageView.class);
    target.tvDate4 = Utils.findRequiredViewAsType(source, R.id.tv_date4, "field 'tvDate4'", TextView.class);
    target.ivDate5 = Utils.findRequiredViewAsType(source, R.id.iv_date5, "field 'ivDate5'", ImageView.class);
    target.tvDate5 = Utils.findRequiredViewAsType(source, R.id.tv_date5, "field 'tvDate5'", TextView.class);
    target.ivDate6 = Utils.findRequiredViewAsType(source, R.id.iv_date6, "field 'ivDate6'", ImageView.class);
    target.tvDate6 = Utils.findRequiredViewAsType(source, R.id.tv_date6, "field 'tvDate6'", TextView.class);
    target.ivDate7 = Utils.findRequiredViewAsType(source, R.id.iv_date7, "field 'ivDate7'", ImageView.class);
    target.tvDate7 = Utils.findRequiredViewAsType(source, R.id.tv_date7, "field 'tvDate7'", TextView.class);
    target.lyCheck = Utils.findRequiredViewAsType(source, R.id.ly_check, "field 'lyCheck'", RLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignActivity target = this.target;
    // A second call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipsSign = null;
    target.btnCheckin = null;
    target.btnLottery = null;
    target.btnNavBack = null;
    target.ivDate1 = null;
    target.tvDate1 = null;
    target.ivDate2 = null;
    target.tvDate2 = null;
    target.ivDate3 = null;
    target.tvDate3 = null;
    target.ivDate4 = null;
    target.tvDate4 = null;
    target.ivDate5 = null;
    target.tvDate5 = null;
    target.ivDate6 = null;
    target.tvDate6 = null;
    target.ivDate7 = null;
    target.tvDate7 = null;
    target.lyCheck = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
