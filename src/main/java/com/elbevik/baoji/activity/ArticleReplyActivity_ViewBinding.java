/*
 * Connects ArticleReplyActivity's annotated fields to views in its layout, routes four click
 * targets to its onClick, and undoes all of this in unbind. The constructor looks up each view
 * under the given root, assigns the fields and attaches debouncing click listeners. The clickable
 * views are also kept in private fields so that unbind can detach their listeners. unbind may run
 * only once: a second call throws because the target has already been cleared.
 */
package com.elbevik.baoji.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calviren.elbevik.R;
import com.elbevik.baoji.widget.ElbevikThemeButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleReplyActivity_ViewBinding implements Unbinder {
  private ArticleReplyActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners; the other views need
   * no such reference.
   */
  private View btnAddView;
  private View ivAvatarView;
  private View btnNavBackView;
  private View lyMainView;

  @UiThread
  public ArticleReplyActivity_ViewBinding(ArticleReplyActivity target) {
    // Without an explicit root the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleReplyActivity_ViewBinding(final ArticleReplyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when a view is missing or of another
    // type, instead of leaving the field null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", ElbevikThemeButton.class);
    btnAddView = view;
    // Debouncing drops a click that follows another too closely, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mAvatar'", RoundedImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTag'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    // btn_nav_back and ly_main bind no field; they are looked up only to attach their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_nav_back, "method 'onClick'");
    btnNavBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_main, "method 'onClick'");
    lyMainView = view;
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
    ArticleReplyActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once instead of running a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.nestedScrollView = null;
    target.mRecyclerView = null;
    target.mBtnAdd = null;
    target.mAvatar = null;
    target.mName = null;
    target.mTag = null;
    target.mSignature = null;
    target.mContent = null;
    target.mTime = null;

    // The listeners reach the activity through target, so removing them drops those references
    // from the views.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btnNavBackView.setOnClickListener(null);
    btnNavBackView = null;
    lyMainView.setOnClickListener(null);
    lyMainView = null;
  }
}
