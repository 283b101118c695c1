/*
 * Connects ScoreDialog's ten annotated fields, five rating bars and five labels, to views under a
 * root view, and routes the send view's clicks to onClickSend. unbind nulls the fields again and
 * detaches the click listener. The single-argument constructor takes the dialog window's decor
 * view as root, which holds the content only after setContentView. Every lookup is required and
 * typed, so a missing or mismatched view fails immediately during binding.
 */
package com.elbevik.baoji.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ScoreDialog_ViewBinding implements Unbinder {
  private ScoreDialog target;

  /**
   * The send view is kept so unbind can remove its listener.
   */
  private View view2131297484;

  @UiThread
  public ScoreDialog_ViewBinding(ScoreDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreDialog_ViewBinding(final ScoreDialog target, View source) {
    this.target = target;

    View view;
    // Bars and labels are assigned in pairs. ScoreDialog gathers them into lists only after
    // binding has finished, so all ten are set by then.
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
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClickSend'");
    view2131297484 = view;
    // A debouncing listener suppresses rapid repeat taps, so one quick double tap does not send
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog holds no view references, and any later use of these fields meets
    // null.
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

    view2131297484.setOnClickListener(null);
    view2131297484 = null;
  }
}
