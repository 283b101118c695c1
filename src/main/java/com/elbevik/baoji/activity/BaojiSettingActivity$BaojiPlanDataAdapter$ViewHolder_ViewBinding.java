/*
 * Binds the seven plan-row views of a ViewHolder and releases them again under ButterKnife's
 * Unbinder contract. The constructor looks each view up by id in the row's root view and stores it
 * in the holder's field. unbind nulls those fields and may run only once per binding.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class BaojiSettingActivity$BaojiPlanDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private BaojiSettingActivity.BaojiPlanDataAdapter.ViewHolder target;

  @UiThread
  public BaojiSettingActivity$BaojiPlanDataAdapter$ViewHolder_ViewBinding(BaojiSettingActivity.BaojiPlanDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes the helper throw,
    // naming the quoted field, rather than leave the field null.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.fyProgress = Utils.findRequiredViewAsType(source, R.id.fy_progress, "field 'fyProgress'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'btnDownload'", TextView.class);
    target.layout_main = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layout_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaojiSettingActivity.BaojiPlanDataAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_description = null;
    target.fyProgress = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.btnDownload = null;
    target.layout_main = null;
  }
}
