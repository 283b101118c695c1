/*
 * Connects LotteryActivity to its layout. It fills the activity's rich text, lottery, back-image
 * and main-layout fields, and it routes taps on the back image and the points view through
 * debounced listeners to the activity's single onClick(View). The two clicked views are kept in
 * fields so that unbind can remove their listeners after clearing the activity's view fields.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.LotteryView;

public class LotteryActivity_ViewBinding implements Unbinder {
  private LotteryActivity target;

  private View view2131230881;

  private View view2131231180;

  @UiThread
  public LotteryActivity_ViewBinding(LotteryActivity target) {
    // The decor view lets lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
    this.target = target;

    View view;
    target.tvRich = Utils.findRequiredViewAsType(source, R.id.tv_rich, "field 'tvRich'", TextView.class);
    target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lottery, "field 'lotteryView'", LotteryView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.btn_back, "field 'ivBack'", ImageView.class);
    view2131230881 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_points, "method 'onClick'");
    view2131231180 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryActivity target = this.target;
    // Throws on a second call. The target reference is dropped before the fields are cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvRich = null;
    target.lotteryView = null;
    target.ivBack = null;
    target.lyMain = null;

    // Detaching the listeners releases the activity captured by each anonymous listener.
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
  }
}
