/*
 * Wires UserHomeActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id under a root view, casts it to the field's type and stores it on
 * the activity. It also attaches debounced listeners that forward to onClick for the back button
 * and both follow buttons. unbind reverses this once, clearing the fields and the listeners; a
 * second call throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private UserHomeActivity target;

  /**
   * Kept so unbind can remove the btn_focus listener.
   */
  private View view2131296402;

  /**
   * Kept so unbind can remove the btn_focus_big listener.
   */
  private View view2131296403;

  /**
   * Holds the back button, which has no field on the activity and is kept only so its listener can
   * be removed.
   */
  private View view2131296416;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mAuthInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'mAuthInfo'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickname'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", ElbevikThemeButton.class);
    target.fyHeader = Utils.findRequiredViewAsType(source, R.id.fy_header, "field 'fyHeader'", FrameLayout.class);
    target.ryHeader = Utils.findRequiredViewAsType(source, R.id.ry_header, "field 'ryHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", ElbevikThemeButton.class);
    view2131296402 = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.fyMain = Utils.findRequiredViewAsType(source, R.id.fy_main, "field 'fyMain'", FrameLayout.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'lyMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_focus_big, "field 'btnFocusBig' and method 'onClick'");
    target.btnFocusBig = Utils.castView(view, R.id.btn_focus_big, "field 'btnFocusBig'", ElbevikThemeButton.class);
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyFocus = Utils.findRequiredViewAsType(source, R.id.ly_header_focus, "field 'lyFocus'", LinearLayout.class);
    target.tvCountFocus = Utils.findRequiredViewAsType(source, R.id.tv_count_focus, "field 'tvCountFocus'", TextView.class);
    target.tvCountFans = Utils.findRequiredViewAsType(source, R.id.tv_count_fans, "field 'tvCountFans'", TextView.class);
    target.mAvatarSm = Utils.findRequiredViewAsType(source, R.id.iv_avatar_sm, "field 'mAvatarSm'", RoundedImageView.class);
    target.tvNameSm = Utils.findRequiredViewAsType(source, R.id.tv_name_sm, "field 'tvNameSm'", TextView.class);
    // Looked up without a cast, since only the listener is needed.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    view2131296416 = view;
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
    UserHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuthInfo = null;
    target.mAvatar = null;
    target.mNickname = null;
    target.mSignature = null;
    target.tvTag = null;
    target.fyHeader = null;
    target.ryHeader = null;
    target.btnFocus = null;
    target.tvCount = null;
    target.mScrollView = null;
    target.fyMain = null;
    target.lyMain = null;
    target.btnFocusBig = null;
    target.lyFocus = null;
    target.tvCountFocus = null;
    target.tvCountFans = null;
    target.mAvatarSm = null;
    target.tvNameSm = null;

    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
