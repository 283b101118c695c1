// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a TabUsercenterFragment to its layout and routes its clicks. The constructor looks up each
 * view in source by id and assigns it to a fragment field. Eight views also get a debounced click
 * listener, and every one of those listeners calls the same target.onClickView with the clicked
 * view. The clicked views are kept in this class's own fields so unbind can detach the listeners
 * as well as nulling the fragment's fields. Construction must precede unbind, and unbind works
 * once.
 */
public class TabUsercenterFragment_ViewBinding implements Unbinder {
  private TabUsercenterFragment target;

  /**
   * This field and the seven like it below hold the views that get click listeners in the
   * constructor, so unbind can detach each listener and drop the reference.
   */
  private View view2131296573;

  private View view2131296575;

  private View view2131296577;

  private View view2131296425;

  private View view2131296580;

  private View view2131296572;

  private View view2131296571;

  private View view2131296576;

  @UiThread
  public TabUsercenterFragment_ViewBinding(final TabUsercenterFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView gets it, castView types it for a
    // fragment field where one exists, and the same instance is kept for unbind.
    View view;
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.ly_main, "field 'lyMain'", LinearLayout.class);
    target.tvMineUser = Utils.findRequiredViewAsType(source, R.id.tvMineUser, "field 'tvMineUser'", TextView.class);
    target.mArcHeaderView = Utils.findRequiredViewAsType(source, R.id.arc_header, "field 'mArcHeaderView'", ArcHeaderView.class);
    // The error text names both the field and the onClickView method, so a missing view reports
    // every binding that needed it.
    view = Utils.findRequiredView(source, R.id.imgMineAvatar, "field 'imgMineAvatar' and method 'onClickView'");
    target.imgMineAvatar = Utils.castView(view, R.id.imgMineAvatar, "field 'imgMineAvatar'", RoundedImageView.class);
    view2131296573 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; one fragment
    // handler serves all eight targets and gets the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.imgVipBaoji = Utils.findRequiredViewAsType(source, R.id.imgVipBaoji, "field 'imgVipBaoji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvMineMember, "field 'tvMineMember' and method 'onClickView'");
    target.tvMineMember = Utils.castView(view, R.id.tvMineMember, "field 'tvMineMember'", ElbevikThemeButton.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.lyProfile = Utils.findRequiredViewAsType(source, R.id.ly_profile, "field 'lyProfile'", LinearLayout.class);
    target.lyBanner = Utils.findRequiredViewAsType(source, R.id.ly_banner, "field 'lyBanner'", RLinearLayout.class);
    target.lyMenu = Utils.findRequiredViewAsType(source, R.id.ly_menu, "field 'lyMenu'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBanner'", BGABanner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_vip, "field 'lyVip' and method 'onClickView'");
    target.lyVip = Utils.castView(view, R.id.ly_vip, "field 'lyVip'", LinearLayout.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tvSignature' and method 'onClickView'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvCountBaoji = Utils.findRequiredViewAsType(source, R.id.tv_count_baoji, "field 'tvCountBaoji'", ElbevikThemeNumberView.class);
    target.tvLabelBaoji = Utils.findRequiredViewAsType(source, R.id.tv_label_baoji, "field 'tvLabelBaoji'", ElbevikThemeTextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // ly_duration and the three views after it have no fragment field; they are looked up only to
    // attach the click handler, so the viewNNN field is their sole reference here.
    view = Utils.findRequiredView(source, R.id.ly_duration, "method 'onClickView'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_setting, "method 'onClickView'");
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClickView'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onClickView'");
    view2131296576 = view;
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
    // Copying target and clearing this.target first means a second unbind throws at the null check
    // instead of touching views again.
    TabUsercenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, including the four clickable views that also have
    // fragment fields.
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

    // Listeners are removed from the views themselves, not just the references, so a view that
    // outlives this binding can no longer call onClickView on the released fragment.
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
  }
}
