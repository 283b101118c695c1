package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ArcHeaderView;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.elbevik.baoji.widget.ElbevikThemeNumberView;
import com.elbevik.baoji.widget.ElbevikThemeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RLinearLayout;

/**
 * ButterKnife binding for TabUsercenterFragment: fills its view fields and sends the clicks of the
 * profile, VIP, message, setting and copy views to onClickView.
 */
public class TabUsercenterFragment_ViewBinding implements Unbinder {
  private TabUsercenterFragment target;
  private View lyDurationView;
  private View tvSignatureView;
  private View ibSettingView;
  private View imgMineAvatarView;
  private View ivMessageView;
  private View tvMineMemberView;
  private View tvCopyView;
  private View lyVipView;

  @UiThread
  public TabUsercenterFragment_ViewBinding(final TabUsercenterFragment target, View source) {
    this.target = target;

    View view;
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
    target.tvMineUser = Utils.findRequiredViewAsType(source, R.id.tvMineUser, "field 'tvMineUser'", TextView.class);
    target.mArcHeaderView = Utils.findRequiredViewAsType(source, R.id.arc_header, "field 'mArcHeaderView'", ArcHeaderView.class);
    target.imgMineAvatar = Utils.findRequiredViewAsType(source, R.id.imgMineAvatar, "field 'imgMineAvatar'", RoundedImageView.class);
    target.imgVipBaoji = Utils.findRequiredViewAsType(source, R.id.imgVipBaoji, "field 'imgVipBaoji'", ImageView.class);
    target.tvMineMember = Utils.findRequiredViewAsType(source, R.id.tvMineMember, "field 'tvMineMember'", ElbevikThemeButton.class);
    target.lyProfile = Utils.findRequiredViewAsType(source, R.id.ly_profile, "field 'lyProfile'", LinearLayout.class);
    target.lyBanner = Utils.findRequiredViewAsType(source, R.id.ly_banner, "field 'lyBanner'", RLinearLayout.class);
    target.lyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBanner'", BGABanner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    target.lyVip = Utils.findRequiredViewAsType(source, R.id.ly_vip, "field 'lyVip'", LinearLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvCountBaoji = Utils.findRequiredViewAsType(source, R.id.tv_count_baoji, "field 'tvCountBaoji'", ElbevikThemeNumberView.class);
    target.tvLabelBaoji = Utils.findRequiredViewAsType(source, R.id.tv_label_baoji, "field 'tvLabelBaoji'", ElbevikThemeTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_duration, "method 'onClickView'");
    lyDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature, "method 'onClickView'");
    tvSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_setting, "method 'onClickView'");
    ibSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMineAvatar, "method 'onClickView'");
    imgMineAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClickView'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineMember, "method 'onClickView'");
    tvMineMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onClickView'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_vip, "method 'onClickView'");
    lyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabUsercenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyMain = null;
    target.tvMineUser = null;
    target.mArcHeaderView = null;
    target.imgMineAvatar = null;
    target.imgVipBaoji = null;
    target.tvMineMember = null;
    target.lyProfile = null;
    target.lyBanner = null;
    target.lyMenu = null;
    target.mBanner = null;
    target.mRecyclerView = null;
    target.mCount = null;
    target.lyVip = null;
    target.tvSignature = null;
    target.tvCountBaoji = null;
    target.tvLabelBaoji = null;
    target.tvInfo = null;

    lyDurationView.setOnClickListener(null);
    lyDurationView = null;
    tvSignatureView.setOnClickListener(null);
    tvSignatureView = null;
    ibSettingView.setOnClickListener(null);
    ibSettingView = null;
    imgMineAvatarView.setOnClickListener(null);
    imgMineAvatarView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvMineMemberView.setOnClickListener(null);
    tvMineMemberView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    lyVipView.setOnClickListener(null);
    lyVipView = null;
  }
}
