/*
 * Connects AccountInfoActivity's annotated fields and click handlers to its layout views. The
 * constructor looks up each required view by id, stores it in the activity's field where one
 * exists, and attaches a debouncing listener that calls the matching handler. Each clicked view is
 * also kept here, because some have no field on the activity and unbind needs them to detach
 * listeners. unbind clears every field and listener and may run only once per binding.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AccountInfoActivity target;

  /**
   * Views with click handlers are kept so unbind can remove their listeners; the nickname,
   * signature, back and password views have no activity field, so these are their only references
   * here.
   */
  private View avatarClickView;
  private View phoneClickView;
  private View logoutClickView;
  private View nickNameClickView;
  private View signatureClickView;
  private View backClickView;
  private View pwdClickView;
  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Binds against the window's decor view, so it works only after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'mAvatarView' and method 'onAvatarViewClick'");
    target.mAvatarView = Utils.castView(view, R.id.img_avatar, "field 'mAvatarView'", RoundedImageView.class);
    avatarClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not start the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarViewClick();
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickNameView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    target.mLyPwd = Utils.findRequiredViewAsType(source, R.id.ly_pwd, "field 'mLyPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'mLyPhone' and method 'onPhoneViewClick'");
    target.mLyPhone = Utils.castView(view, R.id.ll_phone, "field 'mLyPhone'", LinearLayout.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onLogoutClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", ElbevikThemeButton.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    // This view only carries a click handler, so it is stored in the binding and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ly_nick_name, "method 'onNickNameViewClick'");
    nickNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickNameViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_signature, "method 'onClickSignature'");
    signatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignature();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onPwdViewClick'");
    pwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwdViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind call fails instead of silently dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no view references after unbind.
    target.mAvatarView = null;
    target.mNickNameView = null;
    target.mPhoneView = null;
    target.mLyPwd = null;
    target.mLyPhone = null;
    target.btnLogout = null;
    target.mSignature = null;

    // Each listener captures the target, so it is removed before the view reference is dropped.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    signatureClickView.setOnClickListener(null);
    signatureClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    pwdClickView.setOnClickListener(null);
    pwdClickView = null;
  }
}
