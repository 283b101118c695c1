/*
 * Connects EvaluateDetailActivity's annotated fields and its click handler to the views of its
 * layout. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. It also gives the back button and the rate button a debouncing listener that forwards to
 * target.onClick. unbind reverses this once: it clears the fields and detaches both listeners, and
 * a second call fails.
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

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  private EvaluateDetailActivity target;

  /**
   * The two clickable views are kept here, apart from the target's fields, so unbind can still
   * remove their listeners after the fields are nulled.
   */
  private View btnNavBackView;
  private View tvEval1View;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailActivity_ViewBinding(final EvaluateDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // has another type. The description strings only serve to name the field and method in those
    // error messages.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // Clicks pass through the debouncing listener, so rapid repeated taps are not all delivered to
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.ivEarphone = Utils.findRequiredViewAsType(source, R.id.iv_earphone, "field 'ivEarphone'", RoundedImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.lyAgree = Utils.findRequiredViewAsType(source, R.id.ly_agree, "field 'lyAgree'", LinearLayout.class);
    target.tvCountDisagree = Utils.findRequiredViewAsType(source, R.id.tv_count_disagree, "field 'tvCountDisagree'", TextView.class);
    target.tvCountAgree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'tvCountAgree'", TextView.class);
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
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_eval_1, "field 'tvEval1' and method 'onClick'");
    target.tvEval1 = Utils.castView(view, R.id.tv_eval_1, "field 'tvEval1'", RTextView.class);
    tvEval1View = view;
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
    // The target is read into a local and the field is nulled first. A repeated unbind therefore
    // sees null and throws instead of clearing twice.
    EvaluateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbinding is done.
    target.btnNavBack = null;
    target.ivEarphone = null;
    target.tvBrand = null;
    target.tvModel = null;
    target.tvScore = null;
    target.lyAgree = null;
    target.tvCountDisagree = null;
    target.tvCountAgree = null;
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
    target.tvTips = null;
    target.tvEval1 = null;

    // Listeners are detached before the saved views are dropped; otherwise the views would keep
    // callbacks that point at the activity.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    tvEval1View.setOnClickListener(null);
    tvEval1View = null;
  }
}
