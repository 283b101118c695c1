/*
 * Binds the evaluation-publish screen's views into fields of an EvaluatePublishActivity and sends
 * clicks on five of them to its single onClick method. The constructor looks up each id under the
 * given root view and casts it to the declared widget type. Each clickable view is also kept in a
 * private field of this class so that unbind can detach its listener. unbind clears the activity's
 * fields and then the listeners, and it can run only once: a second call finds target already null
 * and throws.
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
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public class EvaluatePublishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is what marks the bindings as cleared.
   */
  private EvaluatePublishActivity target;

  /**
   * The raw view is kept here because unbind nulls the activity's btnNavBack first and still needs
   * this view to remove its listener.
   */
  private View btnNavBackView;

  private View ivEarphoneView;

  private View lyAgreeView;

  private View ivDisagreeView;

  private View tvPublishView;

  @UiThread
  public EvaluatePublishActivity_ViewBinding(EvaluatePublishActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatePublishActivity_ViewBinding(final EvaluatePublishActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife puts the description string into the exception it raises when the id is missing,
    // so the error names both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the activity's onClick must branch
        // on the view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_earphone, "field 'ivEarphone' and method 'onClick'");
    target.ivEarphone = Utils.castView(view, R.id.iv_earphone, "field 'ivEarphone'", RoundedImageView.class);
    ivEarphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no copy is kept for unbind.
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_agree, "field 'lyAgree' and method 'onClick'");
    target.lyAgree = Utils.castView(view, R.id.ly_agree, "field 'lyAgree'", LinearLayout.class);
    lyAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_disagree, "field 'ivDisagree' and method 'onClick'");
    target.ivDisagree = Utils.castView(view, R.id.iv_disagree, "field 'ivDisagree'", ImageView.class);
    ivDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", RTextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    // The five rating bars pair with the five progress labels by their suffix, 1 to 5.
    target.simpleRating1 = Utils.findRequiredViewAsType(source, R.id.simple_rating_1, "field 'simpleRating1'", SimpleRatingBar.class);
    target.tvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_1, "field 'tvProgress1'", TextView.class);
    target.simpleRating2 = Utils.findRequiredViewAsType(source, R.id.simple_rating_2, "field 'simpleRating2'", SimpleRatingBar.class);
    target.tvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_2, "field 'tvProgress2'", TextView.class);
    target.simpleRating3 = Utils.findRequiredViewAsType(source, R.id.simple_rating_3, "field 'simpleRating3'", SimpleRatingBar.class);
    target.tvProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress_3, "field 'tvProgress3'", TextView.class);
    target.simpleRating4 = Utils.findRequiredViewAsType(source, R.id.simple_rating_4, "field 'simpleRating4'", SimpleRatingBar.class);
    target.tvProgress4 = Utils.findRequiredViewAsType(source, R.id.tv_progress_4, "field 'tvProgress4'", TextView.class);
    target.simpleRating5 = Utils.findRequiredViewAsType(source, R.id.simple_rating_5, "field 'simpleRating5'", SimpleRatingBar.class);
    target.tvProgress5 = Utils.findRequiredViewAsType(source, R.id.tv_progress_5, "field 'tvProgress5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatePublishActivity target = this.target;
    // A second unbind call, or any call after the bindings were cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call.
    this.target = null;

    target.btnNavBack = null;
    target.ivEarphone = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.lyAgree = null;
    target.ivDisagree = null;
    target.tvPublish = null;
    target.ivAgree = null;
    target.simpleRating1 = null;
    target.tvProgress1 = null;
    target.simpleRating2 = null;
    target.tvProgress2 = null;
    target.simpleRating3 = null;
    target.tvProgress3 = null;
    target.simpleRating4 = null;
    target.tvProgress4 = null;
    target.simpleRating5 = null;
    target.tvProgress5 = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from the
    // views.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    ivEarphoneView.setOnClickListener(null);
    ivEarphoneView = null;
    lyAgreeView.setOnClickListener(null);
    lyAgreeView = null;
    ivDisagreeView.setOnClickListener(null);
    ivDisagreeView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
