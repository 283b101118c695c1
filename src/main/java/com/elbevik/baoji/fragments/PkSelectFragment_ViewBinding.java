/*
 * Connects PkSelectFragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's bound fields and attaches a debouncing click listener that forwards
 * to the matching handler. Views that carry listeners are also kept in this object's own fields so
 * unbind can detach them. unbind clears the fragment's fields and every listener, and may run only
 * once.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class PkSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here means the bindings have already
   * been cleared.
   */
  private PkSelectFragment target;

  /**
   * Views that carry click listeners, kept only so that unbind can remove those listeners.
   */
  private View view2131296738;

  private View view2131296739;

  private View view2131296740;

  private View view2131296421;

  private View view2131296427;

  private View view2131296766;

  private View view2131296776;

  @UiThread
  public PkSelectFragment_ViewBinding(final PkSelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source, and the description text names the
    // field and method in its error. castView then checks the view's type before the field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_earphone_1, "field 'ivEarphone1' and method 'onEarphone1Click'");
    target.ivEarphone1 = Utils.castView(view, R.id.iv_earphone_1, "field 'ivEarphone1'", RoundedImageView.class);
    view2131296738 = view;
    // Each click reaches doClick through the debouncing listener, and doClick calls the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEarphone1Click();
      }
    });
    // The text views get no listener, so each is only a typed lookup.
    target.tvEarphone1 = Utils.findRequiredViewAsType(source, R.id.tv_earphone_1, "field 'tvEarphone1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_earphone_2, "field 'ivEarphone2' and method 'onEarphone2Click'");
    target.ivEarphone2 = Utils.castView(view, R.id.iv_earphone_2, "field 'ivEarphone2'", RoundedImageView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEarphone2Click();
      }
    });
    target.tvEarphone2 = Utils.findRequiredViewAsType(source, R.id.tv_earphone_2, "field 'tvEarphone2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_earphone_3, "field 'ivEarphone3' and method 'onEarphone3Click'");
    target.ivEarphone3 = Utils.castView(view, R.id.iv_earphone_3, "field 'ivEarphone3'", RoundedImageView.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEarphone3Click();
      }
    });
    target.tvEarphone3 = Utils.findRequiredViewAsType(source, R.id.tv_earphone_3, "field 'tvEarphone3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pk, "field 'btnPk' and method 'onBtnPkClick'");
    target.btnPk = Utils.castView(view, R.id.btn_pk, "field 'btnPk'", Button.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onBtnResetClick'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnResetClick();
      }
    });
    // The rank icon and the my-PK icon share the fragment's onClick, which tells them apart by
    // view id. iv_mypk has no field in the fragment, so it is kept only here.
    view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onClick'");
    target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mypk, "method 'onClick'");
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws. The fragment's fields are nulled so it stops holding the views, and each
   * listener is removed so the views stop holding the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    PkSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEarphone1 = null;
    target.tvEarphone1 = null;
    target.ivEarphone2 = null;
    target.tvEarphone2 = null;
    target.ivEarphone3 = null;
    target.tvEarphone3 = null;
    target.btnPk = null;
    target.btnReset = null;
    target.ivRank = null;

    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
  }
}
