/*
 * Binds LoginActivity to its layout. The constructor looks up the tag cloud, title and slogan
 * views and stores them in the activity's fields. It also attaches debouncing click listeners to
 * the WeChat row, the back button and the "other" link, all of which call the activity's onClick.
 * The clicked views are kept so that unbind can detach their listeners later.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.moxun.tagcloudlib.view.TagCloudView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131297446;

  private View view2131296416;

  private View view2131296969;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set. The
   * required-view lookups throw if an id is missing.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tagCloud3d = Utils.findRequiredViewAsType(source, R.id.tag_cloud_3d, "field 'tagCloud3d'", TagCloudView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'mSlogan'", TextView.class);
    // Each clickable view is kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ly_wechat, "method 'onClick'");
    view2131296969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onClick'");
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. It then nulls the
   * activity's bound fields and removes each click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagCloud3d = null;
    target.mTitle = null;
    target.mSlogan = null;

    view2131296969.setOnClickListener(null);
    view2131296969 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
  }
}
