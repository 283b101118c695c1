/*
 * Binds the register screen's views into a RegisterUserActivity's fields and wires four clickable
 * views to its handler methods; unbind later reverses this. The constructor looks up each id under
 * one source view and stores it in the target. It also keeps the four clickable views in its own
 * fields, because unbind needs them to detach listeners even after the target's fields are nulled.
 * Binding happens once, after the layout is in place, and unbind may run only once.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;

public class RegisterUserActivity_ViewBinding implements Unbinder {
  private RegisterUserActivity target;

  /**
   * Holds the send-SMS view only so unbind can remove its click listener; the other three view
   * fields do the same for the register button, the next-image view and the back button.
   */
  private View view7f08010a;

  private View view7f0800e7;

  private View view7f080068;

  private View view7f080133;

  @UiThread
  public RegisterUserActivity_ViewBinding(RegisterUserActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterUserActivity_ViewBinding(final RegisterUserActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordView'", EditText.class);
    target.mSmsCodeView = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeView'", EditText.class);
    target.etImageCode = Utils.findRequiredViewAsType(source, R.id.etImageCode, "field 'etImageCode'", EditText.class);
    // The quoted text names the field and method for the library's error message; tv_send_sms is
    // both stored in mSendSmsView and routed to onSendSmsViewClick.
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mSendSmsView' and method 'onSendSmsViewClick'");
    target.mSendSmsView = Utils.castView(view, R.id.tv_send_sms, "field 'mSendSmsView'", TextView.class);
    view7f08010a = view;
    // The debouncing listener ignores taps that arrive before its reset has run, which keeps a
    // double tap from calling onSendSmsViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendSmsViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'mRegView' and method 'onRegViewClick'");
    target.mRegView = Utils.castView(view, R.id.btn_reg, "field 'mRegView'", ElbevikThemeButton.class);
    view7f0800e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegViewClick();
      }
    });
    target.webImageCode = Utils.findRequiredViewAsType(source, R.id.webImageCode, "field 'webImageCode'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvNextImage, "field 'tvNextImage' and method 'onClickNextImage'");
    target.tvNextImage = Utils.castView(view, R.id.tvNextImage, "field 'tvNextImage'", TextView.class);
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextImage();
      }
    });
    // The back button is bound for its click only, with no field in the target, so unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBackSpaceClick'");
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackSpaceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterUserActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind hit the null check and throw
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPhoneView = null;
    target.mPasswordView = null;
    target.mSmsCodeView = null;
    target.etImageCode = null;
    target.mSendSmsView = null;
    target.mRegView = null;
    target.webImageCode = null;
    target.tvNextImage = null;

    // Each anonymous listener captured the target, so removing them stops the views from keeping
    // the activity reachable after unbinding.
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
    view7f0800e7.setOnClickListener(null);
    view7f0800e7 = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
