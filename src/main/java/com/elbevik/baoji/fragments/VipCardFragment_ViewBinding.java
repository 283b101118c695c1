/*
 * Wires VipCardFragment to its layout: it finds twelve views by id, keeps the three card
 * containers, and puts a debouncing click listener on each that calls the fragment's onClick with
 * the tapped view. unbind clears the fragment's fields, removes the listeners and drops the held
 * containers. A second unbind throws IllegalStateException.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public class VipCardFragment_ViewBinding implements Unbinder {
  private VipCardFragment target;

  /**
   * The containers are kept here so unbind can remove their listeners after the fragment's own
   * fields have been set to null.
   */
  private View cyBaojiView;
  private View cyHifiView;
  private View cyCacheView;

  @UiThread
  public VipCardFragment_ViewBinding(final VipCardFragment target, View source) {
    this.target = target;

    View view;
    target.imgBaoji = Utils.findRequiredViewAsType(source, R.id.img_baoji, "field 'imgBaoji'", RoundedImageView.class);
    target.tvBaojiTime = Utils.findRequiredViewAsType(source, R.id.tv_time_baoji, "field 'tvBaojiTime'", TextView.class);
    // The container is looked up once and used both for the field and for the listener; the
    // message names the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.cy_baoji, "field 'cyBaoji' and method 'onClick'");
    target.cyBaoji = Utils.castView(view, R.id.cy_baoji, "field 'cyBaoji'", ConstraintLayout.class);
    cyBaojiView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not open
    // ProductActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onClick can switch on its id and pick the product_type.
        target.onClick(p0);
      }
    });
    target.imgHifi = Utils.findRequiredViewAsType(source, R.id.img_hifi, "field 'imgHifi'", RoundedImageView.class);
    target.tvHifiTime = Utils.findRequiredViewAsType(source, R.id.tv_hifi_time, "field 'tvHifiTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cy_hifi, "field 'cyHifi' and method 'onClick'");
    target.cyHifi = Utils.castView(view, R.id.cy_hifi, "field 'cyHifi'", ConstraintLayout.class);
    cyHifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCache = Utils.findRequiredViewAsType(source, R.id.img_cache, "field 'imgCache'", RoundedImageView.class);
    target.tvCacheCount = Utils.findRequiredViewAsType(source, R.id.tv_cache_count, "field 'tvCacheCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cy_cache, "field 'cyCache' and method 'onClick'");
    target.cyCache = Utils.castView(view, R.id.cy_cache, "field 'cyCache'", ConstraintLayout.class);
    cyCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup is independent, so binding the buttons last changes nothing; any missing or
    // mistyped id throws at this point.
    target.btnBaoji = Utils.findRequiredViewAsType(source, R.id.btn_baoji, "field 'btnBaoji'", RTextView.class);
    target.btnHifi = Utils.findRequiredViewAsType(source, R.id.btn_hifi, "field 'btnHifi'", RTextView.class);
    target.btnCache = Utils.findRequiredViewAsType(source, R.id.btn_cache, "field 'btnCache'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a second unbind fails the guard above rather than running again.
    this.target = null;

    target.imgBaoji = null;
    target.tvBaojiTime = null;
    target.cyBaoji = null;
    target.imgHifi = null;
    target.tvHifiTime = null;
    target.cyHifi = null;
    target.imgCache = null;
    target.tvCacheCount = null;
    target.cyCache = null;
    target.btnBaoji = null;
    target.btnHifi = null;
    target.btnCache = null;

    // Listeners are removed through the views held here, because the fragment's matching fields
    // were already set to null above.
    cyBaojiView.setOnClickListener(null);
    cyBaojiView = null;
    cyHifiView.setOnClickListener(null);
    cyHifiView = null;
    cyCacheView.setOnClickListener(null);
    cyCacheView = null;
  }
}
