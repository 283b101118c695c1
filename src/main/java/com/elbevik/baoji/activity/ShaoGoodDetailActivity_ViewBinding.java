/*
 * Connects ShaoGoodDetailActivity to its layout. The constructor looks up eight required views by
 * id and stores them in the activity's fields. It also attaches debounced click listeners on
 * btn_nav_back and fy_link that call the activity's onClick. unbind clears the fields and the
 * listeners and may run only once, since target becomes null.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;

public class ShaoGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private ShaoGoodDetailActivity target;

  /**
   * Kept so unbind can detach the listener from the back button.
   */
  private View view7f0b0029;

  private View view7f0b02c7;

  @UiThread
  public ShaoGoodDetailActivity_ViewBinding(ShaoGoodDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaoGoodDetailActivity_ViewBinding(final ShaoGoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted field name appears in
    // that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webView'", WebView.class);
    target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", ImageView.class);
    target.btnMain = Utils.findRequiredViewAsType(source, R.id.btn_main, "field 'btnMain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view7f0b0029 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, which
    // limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fy_link, "method 'onClick'");
    view7f0b02c7 = view;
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
    ShaoGoodDetailActivity target = this.target;
    // A second call throws instead of failing on the already-nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivMain = null;
    target.tvRead = null;
    target.tvClick = null;
    target.webView = null;
    target.ivLove = null;
    target.btnMain = null;

    // Detaches the listeners so the views no longer hold the activity through them.
    view7f0b0029.setOnClickListener(null);
    view7f0b0029 = null;
    view7f0b02c7.setOnClickListener(null);
    view7f0b02c7 = null;
  }
}
