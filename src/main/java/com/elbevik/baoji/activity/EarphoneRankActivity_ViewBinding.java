/*
 * Wires EarphoneRankActivity's annotated fields to views found by id under a root view, and
 * connects the back button and the three top-entry blocks to the activity's onClick. Binding needs
 * the layout already set, because every lookup is required. unbind undoes each step by nulling the
 * fields and removing the click listeners, and it may be called only once.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarphoneRankActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this and uses it to detect a second call.
   */
  private EarphoneRankActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners set on them.
   */
  private View btnNavBackView;

  private View lyMain1View;

  private View lyMain2View;

  private View lyMain3View;

  @UiThread
  public EarphoneRankActivity_ViewBinding(EarphoneRankActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarphoneRankActivity_ViewBinding(final EarphoneRankActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description when the id is missing, so a layout without one of
    // these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // The debouncing listener drops repeat clicks that arrive right after one another, so a double
    // tap does not finish twice or start two theme requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMain2 = Utils.findRequiredViewAsType(source, R.id.iv_main_2, "field 'ivMain2'", RoundedImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvScore2 = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'tvScore2'", TextView.class);
    target.ivMain1 = Utils.findRequiredViewAsType(source, R.id.iv_main_1, "field 'ivMain1'", RoundedImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvScore1 = Utils.findRequiredViewAsType(source, R.id.tv_score_1, "field 'tvScore1'", TextView.class);
    target.ivMain3 = Utils.findRequiredViewAsType(source, R.id.iv_main_3, "field 'ivMain3'", RoundedImageView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.tvScore3 = Utils.findRequiredViewAsType(source, R.id.tv_score_3, "field 'tvScore3'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Only a listener is attached here, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ly_main_1, "method 'onClick'");
    lyMain1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_main_2, "method 'onClick'");
    lyMain2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_main_3, "method 'onClick'");
    lyMain3View = view;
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
    EarphoneRankActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.tvTitle = null;
    target.ivMain2 = null;
    target.tvName2 = null;
    target.tvScore2 = null;
    target.ivMain1 = null;
    target.tvName1 = null;
    target.tvScore1 = null;
    target.ivMain3 = null;
    target.tvName3 = null;
    target.tvScore3 = null;
    // After this the activity's mRecyclerView is null, which is the state its response handler
    // checks before touching views.
    target.mRecyclerView = null;
    target.mLyMain = null;
    target.smartRefreshLayout = null;

    // Dropping the listeners releases their references to the activity.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    lyMain1View.setOnClickListener(null);
    lyMain1View = null;
    lyMain2View.setOnClickListener(null);
    lyMain2View = null;
    lyMain3View.setOnClickListener(null);
    lyMain3View = null;
  }
}
