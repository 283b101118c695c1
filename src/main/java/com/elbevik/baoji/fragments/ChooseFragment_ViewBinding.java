/*
 * Connects ChooseFragment's bound fields and click handlers to the views of its inflated layout.
 * The constructor looks up layout_main, layout_web and btn_good for fields, and btn_good,
 * tv_instruction and layout_share for clicks, each forwarding to a handler method on the fragment.
 * It keeps references to the clickable views so that unbind can detach their listeners and null
 * the fragment fields. unbind may run once; a second call throws.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;

public class ChooseFragment_ViewBinding implements Unbinder {
  private ChooseFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View mBtnGoodView;

  private View mTvInstructionView;

  private View mLayoutShareView;

  @UiThread
  public ChooseFragment_ViewBinding(final ChooseFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id or the view has a different
    // type.
    target.mLyMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mLyMain'", LinearLayout.class);
    target.mLyWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLyWeb'", LinearLayout.class);
    // btn_good is looked up once and serves both as the mBtnGood field and as the source of
    // onClickBtn clicks.
    view = Utils.findRequiredView(source, R.id.btn_good, "field 'mBtnGood' and method 'onClickBtn'");
    target.mBtnGood = Utils.castView(view, R.id.btn_good, "field 'mBtnGood'", ElbevikThemeButton.class);
    mBtnGoodView = view;
    // Debouncing listeners collapse rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    // tv_instruction and layout_share have no field on the fragment; only their click handlers are
    // wired.
    view = Utils.findRequiredView(source, R.id.tv_instruction, "method 'onClickInstruction'");
    mTvInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstruction();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClickShare'");
    mLayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyMain = null;
    target.mLyWeb = null;
    target.mBtnGood = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // handlers.
    mBtnGoodView.setOnClickListener(null);
    mBtnGoodView = null;
    mTvInstructionView.setOnClickListener(null);
    mTvInstructionView = null;
    mLayoutShareView.setOnClickListener(null);
    mLayoutShareView = null;
  }
}
