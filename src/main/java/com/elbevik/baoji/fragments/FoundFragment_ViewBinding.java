/*
 * Connects FoundFragment's annotated fields and click handlers to views in its inflated layout.
 * The constructor looks up each required view by id and casts it to the field's type. It also
 * installs debouncing click listeners that call onBtnMainClick and onInstructionClick. unbind
 * reverses this by clearing the fields and the listeners.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FoundFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private FoundFragment target;

  /**
   * Kept so that unbind can detach the listeners from the same views it set them on.
   */
  private View btnMainView;
  private View ivQuestionView;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is missing or the view has
    // another type, so layout mismatches surface at bind time.
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'mLyMain'", LinearLayout.class);
    target.mineTagsLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_mine, "field 'mineTagsLayout'", TagFlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.edPriceMin = Utils.findRequiredViewAsType(source, R.id.ed_price_min, "field 'edPriceMin'", EditText.class);
    target.edPriceMax = Utils.findRequiredViewAsType(source, R.id.ed_price_max, "field 'edPriceMax'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_main, "field 'btnMain' and method 'onBtnMainClick'");
    target.btnMain = Utils.castView(view, R.id.btn_main, "field 'btnMain'", Button.class);
    btnMainView = view;
    // DebouncingOnClickListener drops clicks that arrive in the same frame as an accepted one, so
    // rapid taps don't start the count request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMainClick();
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onInstructionClick'");
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstructionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind throws instead of passing silently, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyMain = null;
    target.mineTagsLayout = null;
    target.mRecyclerView = null;
    target.edPriceMin = null;
    target.edPriceMax = null;
    target.btnMain = null;
    target.layoutMain = null;

    btnMainView.setOnClickListener(null);
    btnMainView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
  }
}
