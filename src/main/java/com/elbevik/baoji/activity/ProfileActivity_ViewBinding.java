/*
 * Connects ProfileActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id under the source view and assigns it to the matching activity
 * field. If a required view is missing or has the wrong type, lookup fails with the quoted field
 * or method name. The four clickable ids also get a debouncing listener that forwards to onClick.
 * unbind undoes this once, nulling the activity's fields and detaching the listeners; a second
 * call throws.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.polygonimageview.view.PolygonImageView;
import com.ruffian.library.widget.RTextView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are assigned. It is nulled by unbind, which is how a repeated unbind
   * is detected.
   */
  private ProfileActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity
   * fields are nulled. iv_back has no activity field, so this is its only reference.
   */
  private View btnNavBackView;
  private View tvSendMsgView;
  private View tvFocusView;
  private View ivBackView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped first, then cast for the field, so the same view
    // object gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "field 'btnNavBack' and method 'onClick'");
    target.btnNavBack = Utils.castView(view, R.id.btn_nav_back, "field 'btnNavBack'", ImageView.class);
    btnNavBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", PolygonImageView.class);
    target.tvBid = Utils.findRequiredViewAsType(source, R.id.tv_bid, "field 'tvBid'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvCountFocus = Utils.findRequiredViewAsType(source, R.id.tv_count_focus, "field 'tvCountFocus'", TextView.class);
    target.tvCountFans = Utils.findRequiredViewAsType(source, R.id.tv_count_fans, "field 'tvCountFans'", TextView.class);
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.ly_header, "field 'lyHeader'", LinearLayout.class);
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.app_barlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_send_msg, "field 'tvSendMsg' and method 'onClick'");
    target.tvSendMsg = Utils.castView(view, R.id.tv_send_msg, "field 'tvSendMsg'", RTextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onClick'");
    target.tvFocus = Utils.castView(view, R.id.tv_focus, "field 'tvFocus'", RTextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvCountShao = Utils.findRequiredViewAsType(source, R.id.tv_count_shao, "field 'tvCountShao'", TextView.class);
    // iv_back is bound only for its click, so it needs no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    ProfileActivity target = this.target;
    // Clearing target first makes unbind one-shot; a second call throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNavBack = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.imgAvatar = null;
    target.tvBid = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvCountFocus = null;
    target.tvCountFans = null;
    target.lyHeader = null;
    target.appBarlayout = null;
    target.mToolbar = null;
    target.tvSendMsg = null;
    target.tvFocus = null;
    target.tvSignature = null;
    target.tvCountShao = null;

    // Removing the listeners stops these views from holding a reference back to the activity
    // through onClick.
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
