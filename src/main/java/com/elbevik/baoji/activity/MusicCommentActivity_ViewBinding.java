/*
 * Binds MusicCommentActivity's annotated fields to views in its layout, hooks its click methods to
 * those views, and undoes both on unbind. Each lookup is required, so a missing id or wrong view
 * type fails at bind time with a message naming the field or method. The clickable views are also
 * kept here, because unbind must detach their listeners after the activity's own references are
 * cleared.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicCommentActivity_ViewBinding implements Unbinder {
  private MusicCommentActivity target;

  private View btnAddView;
  private View ivLoveView;
  private View fyCommentView;
  private View btnNavBackView;

  @UiThread
  public MusicCommentActivity_ViewBinding(MusicCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicCommentActivity_ViewBinding(final MusicCommentActivity target, View source) {
    this.target = target;

    target.mLyFooter = Utils.findRequiredViewAsType(source, R.id.ly_footer, "field 'mLyFooter'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", ElbevikThemeButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The love icon is both a bound field and a click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.iv_love, "field 'ivLove' and method 'onClickLove'");
    target.ivLove = Utils.castView(view, R.id.iv_love, "field 'ivLove'", ImageView.class);
    ivLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLove();
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvCountAgree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'tvCountAgree'", TextView.class);
    target.lyMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'lyMain'", LinearLayout.class);
    // The comment area is only a click target, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.fy_comment, "method 'clickFyComment'");
    fyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFyComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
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
    MusicCommentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLyFooter = null;
    target.mTitle = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.mRecyclerView = null;
    target.mBtnAdd = null;
    target.ivLove = null;
    target.tvCount = null;
    target.tvCountAgree = null;
    target.lyMain = null;

    // Listeners are removed through the views kept here, since the activity's fields are already
    // nulled and the back button and comment area never had activity fields.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivLoveView.setOnClickListener(null);
    ivLoveView = null;
    fyCommentView.setOnClickListener(null);
    fyCommentView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
  }
}
