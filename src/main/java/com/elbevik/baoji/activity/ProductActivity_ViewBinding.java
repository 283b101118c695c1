/*
 * Connects ProductActivity to its layout. It finds each annotated view by id, casts it to the
 * field's type, stores it on the activity, and attaches click listeners that forward to
 * onClickView, useActivityCode and showPayModal. The one-argument constructor searches from the
 * window's decor view, so it works only once setContentView has run. unbind nulls the activity's
 * view fields and removes every listener added here. It can run only once; a second call throws.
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
import com.elbevik.baoji.widget.MyGridView;
import com.gongwen.marqueen.MarqueeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import pl.droidsonroids.gif.GifImageView;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * Views that received a listener are kept in these fields so unbind can detach them. Views
   * without a listener are held only by the activity's fields.
   */
  private View btnNavBackView;

  private View viewHifiMusicView;

  private View imgMainView;

  private View lyTipsView;

  private View btnUseView;

  private View btnPayView;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    // The decor view is the window's root, so lookups cover everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout, and
    // castView throws the same way if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClickView'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one is handled and the
    // main thread moves on, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewHifiMusic, "field 'viewHifiMusic' and method 'onClickView'");
    target.viewHifiMusic = Utils.castView(view, R.id.viewHifiMusic, "field 'viewHifiMusic'", GifImageView.class);
    viewHifiMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvNavTitle = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tvNavTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_main, "field 'imgMain' and method 'onClickView'");
    target.imgMain = Utils.castView(view, R.id.img_main, "field 'imgMain'", RoundedImageView.class);
    imgMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_tips, "field 'lyTips' and method 'onClickView'");
    target.lyTips = Utils.castView(view, R.id.ly_tips, "field 'lyTips'", LinearLayout.class);
    lyTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_products, "field 'mGridView'", MyGridView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'mMarqueeView'", MarqueeView.class);
    target.lyMainBaoji = Utils.findRequiredViewAsType(source, R.id.ly_main_baoji, "field 'lyMainBaoji'", LinearLayout.class);
    target.lyEdit = Utils.findRequiredViewAsType(source, R.id.ly_edit, "field 'lyEdit'", LinearLayout.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", REditText.class);
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'btnUse' and method 'useActivityCode'");
    target.btnUse = Utils.castView(view, R.id.btn_use, "field 'btnUse'", RTextView.class);
    btnUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.useActivityCode();
      }
    });
    // btn_pay has a listener but no field on the activity, so only the View is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'showPayModal'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPayModal();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail the null check above and
    // throw.
    this.target = null;

    target.btnNavBack = null;
    target.viewHifiMusic = null;
    target.tvNavTitle = null;
    target.imgMain = null;
    target.lyTips = null;
    target.mGridView = null;
    target.mMarqueeView = null;
    target.lyMainBaoji = null;
    target.lyEdit = null;
    target.edCode = null;
    target.btnUse = null;

    // The listeners are removed so the views stop holding callbacks that reference the activity
    // after unbind.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    viewHifiMusicView.setOnClickListener(null);
    viewHifiMusicView = null;
    imgMainView.setOnClickListener(null);
    imgMainView = null;
    lyTipsView.setOnClickListener(null);
    lyTipsView = null;
    btnUseView.setOnClickListener(null);
    btnUseView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
