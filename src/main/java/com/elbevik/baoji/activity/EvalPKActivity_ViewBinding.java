/*
 * Connects an EvalPKActivity to its views. The constructor looks up each required view by id under
 * a root view and stores it in the activity's matching field. It also attaches click listeners to
 * the two earphone images, the back button and the two name areas, and each listener forwards to
 * the activity's single onClick. The clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners. unbind may run only once; it clears the activity's view
 * fields and the listeners.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

/**
 * Holds the bindings for one activity instance; create it after the layout is set, and call unbind
 * at most once.
 */
public class EvalPKActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private EvalPKActivity target;

  /**
   * These five View fields hold only the views that received a listener, so unbind can remove each
   * listener without another lookup.
   */
  private View ivEarphone1View;

  private View ivEarphone2View;

  private View btnNavBackView;

  private View lyName1View;

  private View lyName2View;

  @UiThread
  public EvalPKActivity_ViewBinding(EvalPKActivity target) {
    // Searches from the window's decor view, which contains the content set by setContentView, so
    // this constructor must run after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvalPKActivity_ViewBinding(final EvalPKActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as a field and as a click target, so the description names both
    // uses for the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_earphone_1, "field 'ivEarphone1' and method 'onClick'");
    target.ivEarphone1 = Utils.castView(view, R.id.iv_earphone_1, "field 'ivEarphone1'", ImageView.class);
    ivEarphone1View = view;
    // Each listener captures the final target. The debouncing base class drops rapid repeat taps
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound by type without listeners; a view of another class under this
    // id makes the lookup throw.
    target.tvBrand1 = Utils.findRequiredViewAsType(source, R.id.tv_brand_1, "field 'tvBrand1'", TextView.class);
    target.tvModel1 = Utils.findRequiredViewAsType(source, R.id.tv_model_1, "field 'tvModel1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_earphone_2, "field 'ivEarphone2' and method 'onClick'");
    target.ivEarphone2 = Utils.castView(view, R.id.iv_earphone_2, "field 'ivEarphone2'", ImageView.class);
    ivEarphone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBrand2 = Utils.findRequiredViewAsType(source, R.id.tv_brand_2, "field 'tvBrand2'", TextView.class);
    target.tvModel2 = Utils.findRequiredViewAsType(source, R.id.tv_model_2, "field 'tvModel2'", TextView.class);
    // The order of these lookups has no effect, because each assignment is independent of the
    // others.
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
    target.tvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score_1, "field 'tvScore1'", TextView.class);
    target.pbLow1 = Utils.findRequiredViewAsType(source, R.id.pb_low_1, "field 'pbLow1'", ProgressBar.class);
    target.tvLow1 = Utils.findRequiredViewAsType(source, R.id.tv_low_1, "field 'tvLow1'", TextView.class);
    target.pbMid1 = Utils.findRequiredViewAsType(source, R.id.pb_mid_1, "field 'pbMid1'", ProgressBar.class);
    target.tvMid1 = Utils.findRequiredViewAsType(source, R.id.tv_mid_1, "field 'tvMid1'", TextView.class);
    target.pbHigh1 = Utils.findRequiredViewAsType(source, R.id.pb_high_1, "field 'pbHigh1'", ProgressBar.class);
    target.tvHigh1 = Utils.findRequiredViewAsType(source, R.id.tv_high_1, "field 'tvHigh1'", TextView.class);
    target.pbSound1 = Utils.findRequiredViewAsType(source, R.id.pb_sound_1, "field 'pbSound1'", ProgressBar.class);
    target.tvSound1 = Utils.findRequiredViewAsType(source, R.id.tv_sound_1, "field 'tvSound1'", TextView.class);
    target.pbImage1 = Utils.findRequiredViewAsType(source, R.id.pb_image_1, "field 'pbImage1'", ProgressBar.class);
    target.tvImage1 = Utils.findRequiredViewAsType(source, R.id.tv_image_1, "field 'tvImage1'", TextView.class);
    target.lyScore1 = Utils.findRequiredViewAsType(source, R.id.ly_score_1, "field 'lyScore1'", LinearLayout.class);
    target.tvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'tvScore2'", TextView.class);
    target.pbLow2 = Utils.findRequiredViewAsType(source, R.id.pb_low_2, "field 'pbLow2'", ProgressBar.class);
    target.tvLow2 = Utils.findRequiredViewAsType(source, R.id.tv_low_2, "field 'tvLow2'", TextView.class);
    target.pbMid2 = Utils.findRequiredViewAsType(source, R.id.pb_mid_2, "field 'pbMid2'", ProgressBar.class);
    target.tvMid2 = Utils.findRequiredViewAsType(source, R.id.tv_mid_2, "field 'tvMid2'", TextView.class);
    target.pbHigh2 = Utils.findRequiredViewAsType(source, R.id.pb_high_2, "field 'pbHigh2'", ProgressBar.class);
    target.tvHigh2 = Utils.findRequiredViewAsType(source, R.id.tv_high_2, "field 'tvHigh2'", TextView.class);
    target.pbSound2 = Utils.findRequiredViewAsType(source, R.id.pb_sound_2, "field 'pbSound2'", ProgressBar.class);
    target.tvSound2 = Utils.findRequiredViewAsType(source, R.id.tv_sound_2, "field 'tvSound2'", TextView.class);
    target.pbImage2 = Utils.findRequiredViewAsType(source, R.id.pb_image_2, "field 'pbImage2'", ProgressBar.class);
    target.tvImage2 = Utils.findRequiredViewAsType(source, R.id.tv_image_2, "field 'tvImage2'", TextView.class);
    target.lyScore2 = Utils.findRequiredViewAsType(source, R.id.ly_score_2, "field 'lyScore2'", LinearLayout.class);
    // The recommendation and count texts for both slots are required too, so the layout must
    // define every one of these ids.
    target.tvCommend1 = Utils.findRequiredViewAsType(source, R.id.tv_commend_1, "field 'tvCommend1'", TextView.class);
    target.tvCountAgree1 = Utils.findRequiredViewAsType(source, R.id.tv_count_agree_1, "field 'tvCountAgree1'", TextView.class);
    target.tvCountDisagree1 = Utils.findRequiredViewAsType(source, R.id.tv_count_disagree_1, "field 'tvCountDisagree1'", TextView.class);
    target.tvCommend2 = Utils.findRequiredViewAsType(source, R.id.tv_commend_2, "field 'tvCommend2'", TextView.class);
    target.tvCountAgree2 = Utils.findRequiredViewAsType(source, R.id.tv_count_agree_2, "field 'tvCountAgree2'", TextView.class);
    target.tvCountDisagree2 = Utils.findRequiredViewAsType(source, R.id.tv_count_disagree_2, "field 'tvCountDisagree2'", TextView.class);
    // The back button has no field in the activity, so this object is the only holder of the view
    // and uses it to detach the listener later.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
    // Back taps reach onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name areas also exist only as click targets; the activity checks the stored model id
    // before acting on them.
    view = Utils.findRequiredView(source, R.id.ly_name_1, "method 'onClick'");
    lyName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_name_2, "method 'onClick'");
    lyName2View = view;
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
    EvalPKActivity target = this.target;
    // The target is cleared first, so a second call finds null and throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field that the constructor set is nulled here, so activity code that runs after
    // unbind finds nulls.
    target.ivEarphone1 = null;
    target.tvBrand1 = null;
    target.tvModel1 = null;
    target.ivEarphone2 = null;
    target.tvBrand2 = null;
    target.tvModel2 = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvScore1 = null;
    target.pbLow1 = null;
    target.tvLow1 = null;
    target.pbMid1 = null;
    target.tvMid1 = null;
    target.pbHigh1 = null;
    target.tvHigh1 = null;
    target.pbSound1 = null;
    target.tvSound1 = null;
    target.pbImage1 = null;
    target.tvImage1 = null;
    target.lyScore1 = null;
    target.tvScore2 = null;
    target.pbLow2 = null;
    target.tvLow2 = null;
    target.pbMid2 = null;
    target.tvMid2 = null;
    target.pbHigh2 = null;
    target.tvHigh2 = null;
    target.pbSound2 = null;
    target.tvSound2 = null;
    target.pbImage2 = null;
    target.tvImage2 = null;
    target.lyScore2 = null;
    target.tvCommend1 = null;
    target.tvCountAgree1 = null;
    target.tvCountDisagree1 = null;
    target.tvCommend2 = null;
    target.tvCountAgree2 = null;
    target.tvCountDisagree2 = null;

    // Removing the listeners drops each view's reference to a listener object that captures the
    // activity.
    ivEarphone1View.setOnClickListener(null);
    ivEarphone1View = null;
    ivEarphone2View.setOnClickListener(null);
    ivEarphone2View = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    lyName1View.setOnClickListener(null);
    lyName1View = null;
    lyName2View.setOnClickListener(null);
    lyName2View = null;
  }
}
