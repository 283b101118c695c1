/*
 * Connects SetScoreDialog's views to its fields and sends clicks on the toggle and submit buttons
 * to the dialog's shared onClick handler, which tells them apart by view id. The constructor
 * resolves each id in the source view and keeps its own references to the two click targets.
 * unbind nulls the dialog's fields and detaches both listeners. It may run only once.
 */
package com.elbevik.baoji.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class SetScoreDialog_ViewBinding implements Unbinder {
  private SetScoreDialog target;

  /**
   * Mirrors the dialog's btnToggle field, but it is still held when unbind nulls that field, so
   * the listener can be removed afterwards.
   */
  private View btnToggle;

  /**
   * Submit has no dialog field, so this is the only handle for removing its listener.
   */
  private View btnSubmit;

  @UiThread
  public SetScoreDialog_ViewBinding(SetScoreDialog target) {
    // Binding from the decor view needs setContentView to have run first, as
    // SetScoreDialog.initDialog does before it calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetScoreDialog_ViewBinding(final SetScoreDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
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
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mImgMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mImgMain'", ImageView.class);
    // Found once as a View so that the same instance becomes both the typed field and the click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_toggle, "field 'btnToggle' and method 'onClick'");
    target.btnToggle = Utils.castView(view, R.id.btn_toggle, "field 'btnToggle'", TextView.class);
    btnToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that onClick can tell the toggle from submit by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetScoreDialog target = this.target;
    // A repeated unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mName = null;
    target.mImgMain = null;
    // Fields are cleared before the listeners are removed. The binding's own references keep the
    // views reachable for the removal below.
    target.btnToggle = null;

    btnToggle.setOnClickListener(null);
    btnToggle = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
