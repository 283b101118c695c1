// Generated code from Butter Knife. Do not modify!
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calviren.elbevik.R;
import com.ruffian.library.widget.RTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AdTabFragment's views from the view tree passed in and wires the get button to refreshAd;
 * unbind undoes both.
 */
public class AdTabFragment_ViewBinding implements Unbinder {
  private AdTabFragment target;

  private View view2131427963;

  @UiThread
  public AdTabFragment_ViewBinding(final AdTabFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the ID is missing or the view has
    // another type.
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    // The button is found once as a plain View and then cast to RTextView for the field; the same
    // View gets the click listener and is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'refreshAd'");
    target.btnGet = Utils.castView(view, R.id.btn_get, "field 'btnGet'", RTextView.class);
    view2131427963 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so quick taps do not queue
    // several refreshAd calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshAd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProgress = null;
    target.tvName = null;
    target.tvContent = null;
    target.imgIcon = null;
    target.container = null;
    target.btnGet = null;

    // Detaching the listener stops a later click from calling refreshAd on a fragment whose bound
    // fields are now null.
    view2131427963.setOnClickListener(null);
    view2131427963 = null;
  }
}
