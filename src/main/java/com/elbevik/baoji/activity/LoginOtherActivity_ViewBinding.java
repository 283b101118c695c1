/*
 * Connects LoginOtherActivity to its layout. It looks up the phone and password fields and the
 * login button, and attaches debounced click listeners that forward taps on the login button, the
 * forgot-password link, two image views and the back button to activity methods. Each clicked view
 * is kept in its own field so that unbind can later detach its listener and clear the activity's
 * view fields. Construct it once per activity and call unbind once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;

public class LoginOtherActivity_ViewBinding implements Unbinder {
  private LoginOtherActivity target;

  private View view2131230948;

  private View view2131231099;

  private View view2131231181;

  private View view2131231085;

  private View view2131230881;

  @UiThread
  public LoginOtherActivity_ViewBinding(LoginOtherActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginOtherActivity_ViewBinding(final LoginOtherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so a
    // layout without these views fails here rather than later.
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'txtMobile'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'txtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", ElbevikThemeButton.class);
    view2131230948 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap does not call onLoginClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onForgetPwdClick'");
    view2131231181 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qq, "method 'onViewClicked'");
    view2131231099 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo, "method 'onClickWeiBo'");
    view2131231085 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeiBo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'goBack'");
    view2131230881 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOtherActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtMobile = null;
    target.txtPassword = null;
    target.btnLogin = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the activity
    // through the captured target.
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
