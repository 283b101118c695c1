/*
 * Connects an FmFragment to the views of its inflated layout: the constructor looks up each
 * required view by id, stores it in the fragment's matching field and attaches debounced click
 * listeners that forward to the fragment's onClick, onClickRowIcon or sendComment methods. The
 * clickable views are also kept in this object's own fields so that unbind can later detach those
 * listeners. unbind is meant to be called once, after which every fragment field set here is null
 * again.
 */
package com.elbevik.baoji.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.ruffian.library.widget.REditText;
import com.youku.rrtoyewx.barragelibrary.BarrageView;

public class FmFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private FmFragment target;

  /**
   * Held only so unbind can remove the listener installed on each clickable view; the fragment's
   * typed fields are nulled separately.
   */
  private View btnNextView;
  private View btnDetailView;
  private View btnLoveView;
  private View btnCommentView;
  private View btnDotView;
  private View btnSendView;

  @UiThread
  public FmFragment_ViewBinding(final FmFragment target, View source) {
    this.target = target;

    target.tagCloud3d = Utils.findRequiredViewAsType(source, R.id.tag_cloud_3d, "field 'tagCloud3d'", TagCloudView.class);
    // Clickable views are fetched as a plain View first so the same instance can both be cast into
    // the fragment field and receive the listener.
    View btnNextView = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(btnNextView, R.id.btn_next, "field 'btnNext'", ImageView.class);
    this.btnNextView = btnNextView;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a fast double tap reaches the fragment once.
    btnNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View btnDetailView = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail' and method 'onClick'");
    target.btnDetail = Utils.castView(btnDetailView, R.id.btn_detail, "field 'btnDetail'", ImageView.class);
    this.btnDetailView = btnDetailView;
    btnDetailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lyMainList = Utils.findRequiredViewAsType(source, R.id.ly_main_list, "field 'lyMainList'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.fyMainDetail = Utils.findRequiredViewAsType(source, R.id.fy_main_detail, "field 'fyMainDetail'", FrameLayout.class);
    // The love, comment and dot buttons share onClickRowIcon, which receives the clicked view so
    // the receiver can tell them apart.
    View btnLoveView = Utils.findRequiredView(source, R.id.btn_love, "field 'btnLove' and method 'onClickRowIcon'");
    target.btnLove = Utils.castView(btnLoveView, R.id.btn_love, "field 'btnLove'", ImageView.class);
    this.btnLoveView = btnLoveView;
    btnLoveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRowIcon(p0);
      }
    });
    View btnCommentView = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onClickRowIcon'");
    target.btnComment = Utils.castView(btnCommentView, R.id.btn_comment, "field 'btnComment'", ImageView.class);
    this.btnCommentView = btnCommentView;
    btnCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRowIcon(p0);
      }
    });
    View btnDotView = Utils.findRequiredView(source, R.id.btn_dot, "field 'btnDot' and method 'onClickRowIcon'");
    target.btnDot = Utils.castView(btnDotView, R.id.btn_dot, "field 'btnDot'", ImageView.class);
    this.btnDotView = btnDotView;
    btnDotView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRowIcon(p0);
      }
    });
    target.imgRadio = Utils.findRequiredViewAsType(source, R.id.img_radio, "field 'imgRadio'", RoundedImageView.class);
    target.mBarrageView = Utils.findRequiredViewAsType(source, R.id.barrageview, "field 'mBarrageView'", BarrageView.class);
    target.lyOperate = Utils.findRequiredViewAsType(source, R.id.ly_operate, "field 'lyOperate'", LinearLayout.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", REditText.class);
    View btnSendView = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendComment'");
    target.btnSend = Utils.castView(btnSendView, R.id.btn_send, "field 'btnSend'", TextView.class);
    this.btnSendView = btnSendView;
    // Unlike the other handlers, sendComment gets no view argument.
    btnSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    target.lyEdit = Utils.findRequiredViewAsType(source, R.id.ly_edit, "field 'lyEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmFragment target = this.target;
    // Clearing target before anything else makes a second call fail fast here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagCloud3d = null;
    target.btnNext = null;
    target.btnDetail = null;
    target.lyMainList = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.fyMainDetail = null;
    target.btnLove = null;
    target.btnComment = null;
    target.btnDot = null;
    target.imgRadio = null;
    target.mBarrageView = null;
    target.lyOperate = null;
    target.edComment = null;
    target.btnSend = null;
    target.lyEdit = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // referencing it after unbinding.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnDetailView.setOnClickListener(null);
    btnDetailView = null;
    btnLoveView.setOnClickListener(null);
    btnLoveView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnDotView.setOnClickListener(null);
    btnDotView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
